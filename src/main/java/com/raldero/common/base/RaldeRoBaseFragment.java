/*
 * Base fragment giving subclasses the city helper for their host activity and the image loader
 * singleton; neither result is stored, so each call fetches it again.
 */
package com.raldero.common.base;

import com.raldero.common.helper.AdCacheManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import lc.smart.android.app.base.BaseFragment;
import lc.smart.android.helper.DebugHelper;

public class RaldeRoBaseFragment extends BaseFragment {

    private static final String TAG = RaldeRoBaseFragment.class.getName();
    private ImageLoader imageLoader;

    public AdCacheManager getCityHelper() {
	// getActivity is null before the fragment is attached, so call this only while attached.
	return AdCacheManager.getInstance(getActivity());
    }

    public ImageLoader initImageLoader() {
	DebugHelper.v(TAG, "initImageLoad called!");
	return ImageLoader.getInstance();
    }

}
