/*
 * Base activity that wires a shared title bar and city picker into screens built on BaseActivity
 * and reports pause and resume to Umeng analytics. The base initUI runs first, then the image
 * loader is fetched, then initViews looks up the optional left button and city label. The left
 * button closes the screen; the city label shows the current city name from AdCacheManager and
 * opens CitiesActivity for a result. Helpers expose the image loader, the city helper and toast
 * shortcuts.
 */
package com.raldero.common.base;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.CitiesActivity;
import com.raldero.common.Globle;
import com.raldero.common.helper.AdCacheManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import lc.smart.android.app.base.BaseActivity;
import lc.smart.android.helper.DebugHelper;

public class RaldeRoBaseActivity extends BaseActivity {

    final String TAG = RaldeRoBaseActivity.class.getName();
    private TextView leftButton;
    private TextView rightButton;
    private TextView cityView;
    private TextView titleView;
    private ImageLoader imageLoader;

    public void setRightButton(TextView rightButton) {
        this.rightButton = rightButton;
    }

    private OnClickListener titleClickListener = new OnClickListener() {
	    @Override
	    public void onClick (View v) {
		if(v == leftButton) {
		    finish();
		}
	    }
	};

    private OnClickListener cityClickListener = new OnClickListener () {
	    @Override
	    public void onClick (View v) {
		if(v == cityView) {
		    Intent intent = new Intent ();
		    intent.setClass (RaldeRoBaseActivity.this, CitiesActivity.class);
		    // The chosen city comes back through onActivityResult with Globle.REQUEST_CITY as the
		    // request code.
		    startActivityForResult (intent, Globle.REQUEST_CITY);
		}
	    }
	};

    private void initTitle() {
	DebugHelper.v(TAG, "initTitle called!");
	// When the layout has a left button, this replaces any view given through setRightButton
	// before initUI.
	rightButton = (TextView)findViewById(R.id.rightButton);
	leftButton.setOnClickListener(titleClickListener);
    }

    public void setImageLoader(ImageLoader imageLoader) {
	this.imageLoader = imageLoader;
    }

    public void initViews() {
	leftButton = (TextView) findViewById(R.id.leftButton);
	if(leftButton != null) {
	    initTitle();
	}
	cityView = (TextView) findViewById (R.id.mycityTextView);
	if (null != cityView) {
	    cityView.setText (getCityHelper().getCityName());
	    cityView.setOnClickListener (cityClickListener);
	}
    }

    @Override
    public void initUI () {
	DebugHelper.v(TAG, "initUI called!");
	super.initUI ();
	initImageLoader ();
	initViews();
    }

    public ImageLoader getImageLoader() {
	return imageLoader;
    }

    public TextView getRightButton() {
	return rightButton;
    }

    /**
     * The title bar shows the screen's title in its right view.
     */
    public TextView getTitleView() {
	// Gives the same view as getRightButton.
	return rightButton;
    }

    @Override
    public void onPause () {
	super.onPause ();
	// Each pause reported here pairs with the resume reported in onResume, so overrides must keep
	// both calls.
	MobclickAgent.onPause (this);
    }

    @Override
    public void onResume () {
	super.onResume ();
	MobclickAgent.onResume (this);
    }

    public AdCacheManager getCityHelper () {
	return AdCacheManager.getInstance (this);
    }

    /**
     * The app's state: the store whose data version goes up when the city changes.
     */
    public AdCacheManager getAppState () {
	// Returns the same helper that getCityHelper returns for this activity.
	return getCityHelper ();
    }

    /**
     * Shows a short toast; may be called from a worker thread.
     */
    public void showToast (final String msg) {
	runOnUiThread (new Runnable () {
		@Override
		public void run () {
		    showToastShort (msg);
		}
	    });
    }

    public void showToastSuccess (String msg) {
	// Calls showToastShort on the current thread, unlike showToast, which posts to the UI thread.
	showToastShort (msg);
    }

    public void showToastBase (String msg) {
	showToastLong (msg);
    }

    public void initImageLoader () {
	DebugHelper.v (TAG, "initImageLoad called!");
	// Overwrites any loader set through setImageLoader, since initUI calls this before initViews.
	imageLoader = ImageLoader.getInstance ();
     }

}
