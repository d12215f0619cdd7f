/*
 * Puts a finished quote load into the quotes tab on the main thread. It ignores other messages and
 * replies that arrive after the fragment lost its activity.
 */
package com.raldero.fragments;

import android.os.Message;
import android.view.View;

import com.raldero.bean.Hq;

import java.util.List;

import lc.smart.android.app.base.BaseFragment;
import lc.smart.android.helper.DebugHelper;

/**
 * Shows the loaded market quotes of the series.
 */
class HqUpdateDataCallback implements BaseFragment.IUpdateData {
	private final HQOfCarSeriesInfroFragment fragment;

	HqUpdateDataCallback(HQOfCarSeriesInfroFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void updateData(Message msg) {
		DebugHelper.v(fragment.logTag, "updateData called! what:" + msg.what);
		// The what check lets the fragment's handler carry other messages through this same
		// callback.
		if (msg.what != HqLoadTask.HQ_DATA || fragment.getActivity() == null) {
			return;
		}
		fragment.progressBar.setVisibility(View.GONE);
		// A null list means the request failed; the spinner is already hidden, and the old quotes
		// stay.
		if (msg.obj == null) {
			fragment.showToastShort("网络连接失败，请稍后重试！");
			return;
		}
		// The first result becomes the list itself. Later results refill that same list object
		// instead of swapping the reference.
		if (fragment.hqList == null) {
			fragment.hqList = (List<Hq>) msg.obj;
		} else {
			fragment.hqList.clear();
			fragment.hqList.addAll((List<Hq>) msg.obj);
		}
		fragment.setAdapter();
	}
}
