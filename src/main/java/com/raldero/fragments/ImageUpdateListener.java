/*
 * Adds a loaded page of pictures to the grid on the main thread. It also rolls the page counter
 * back on failure and sets isEnd, which ImageScrollListener checks before loading more.
 */
package com.raldero.fragments;

import android.os.Message;
import android.view.View;

import com.raldero.bean.DataBuyCarPicList;

import lc.smart.android.app.base.BaseFragment;
import lc.smart.android.helper.DebugHelper;

/**
 * Adds a loaded page of pictures to the grid; a page shorter than pageSize is the last.
 */
class ImageUpdateListener implements BaseFragment.IUpdateData {
	/**
	 * The what code ImageDataLoader sends with a DataBuyCarPicList or null as obj.
	 */
	static final int PICTURES = 0x90;
	private final ShowImageFragment fragment;

	ImageUpdateListener(ShowImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void updateData(Message msg) {
		DebugHelper.v(ShowImageFragment.imageFragmentTag, "updateData called! what:" + msg.what);
		if (msg.what != PICTURES || fragment.getActivity() == null) {
			return;
		}
		fragment.progressBar.setVisibility(View.GONE);
		// Hiding the footer also clears ImageScrollListener's running-load flag, whether the load
		// worked or not.
		fragment.footerView.setVisibility(View.GONE);
		DataBuyCarPicList picList = (DataBuyCarPicList) msg.obj;
		if (picList == null || picList.getPicList() == null) {
			// A failed page undoes its increment, so stopping at the bottom again retries that
			// same page.
			if (fragment.pageIndex > 1) {
				fragment.pageIndex--;
			}
			fragment.showToastShort("网络连接失败，请稍后重试！");
			return;
		}
		fragment.picList = picList;
		fragment.imagePaths.addAll(picList.getPicList());
		// With pageSize 20, a page of 7 pictures sets isEnd; a full page of 20 keeps paging open.
		fragment.isEnd = picList.getPicList().size() < fragment.pageSize;
		// The toast depends on the whole grid being empty, as when the first page comes back with
		// no pictures.
		if (fragment.imagePaths.size() == 0) {
			fragment.showToastShort("暂无图片！");
		}
		fragment.setAdapter();
	}
}
