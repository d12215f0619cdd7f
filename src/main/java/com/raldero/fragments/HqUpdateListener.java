/*
 * Puts a finished quote load into the short quotes card on the main thread. It hides the loading
 * layout, replaces the rows, and switches the empty text and the footer row according to whether
 * any quotes came back.
 */
package com.raldero.fragments;

import android.os.Message;
import android.view.View;

import com.raldero.bean.Hq;

import java.util.List;

import lc.smart.android.app.base.BaseFragment;

/**
 * Shows the loaded quotes in the short quotes card with its "more" row, or its empty text when
 * there are none.
 */
class HqUpdateListener implements BaseFragment.IUpdateData {
	private final HQShortFragment fragment;

	HqUpdateListener(HQShortFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void updateData(Message msg) {
		if (msg.what != HqLoadTask.HQ_DATA || fragment.getActivity() == null) {
			return;
		}
		fragment.loadingLayout.setVisibility(View.GONE);
		if (msg.obj == null) {
			fragment.showToastShort("网络连接失败，请稍后重试！");
			return;
		}
		// hqList must already exist here; its contents are replaced, not added to.
		fragment.hqList.clear();
		fragment.hqList.addAll((List<Hq>) msg.obj);
		fragment.getView().findViewById(com.raldero.R.id.empty)
				.setVisibility(fragment.hqList.isEmpty() ? View.VISIBLE : View.GONE);
		fragment.setAdapter();
		// The footer row is added only when there are quotes, so an empty result shows just the
		// empty text.
		if (!fragment.hqList.isEmpty()) {
			fragment.addFooterView();
		}
	}
}
