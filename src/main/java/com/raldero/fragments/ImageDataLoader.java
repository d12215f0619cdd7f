/*
 * Fetches one page of pictures for the fragment's series on a worker thread and posts it as
 * ImageUpdateListener.PICTURES. A null result travels as obj, and the listener treats it as a
 * failure.
 */
package com.raldero.fragments;

import android.os.Message;

import com.raldero.HttpHelper;

import lc.smart.android.helper.DebugHelper;

/**
 * Loads page pageIndex of the series' pictures of the fragment's category off the main thread.
 */
class ImageDataLoader implements Runnable {
	private final ShowImageFragment fragment;

	ImageDataLoader(ShowImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		DebugHelper.v(ShowImageFragment.imageFragmentTag, "ImageDataLoader run called! page:" + fragment.pageIndex);
		Message msg = new Message();
		msg.what = ImageUpdateListener.PICTURES;
		// pageIndex is read at run time, so ImageScrollListener raises it before starting the
		// load; seriesName is passed as the second argument.
		msg.obj = HttpHelper.getInstance(fragment.getActivity()).getPicList(fragment.carSerie.getId(),
				fragment.seriesName, fragment.pageIndex, fragment.pageSize);
		fragment.sendMessage(msg);
	}
}
