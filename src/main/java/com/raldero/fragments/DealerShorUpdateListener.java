/*
 * Handler-side counterpart of DealerLoadTask for the short card. It fills dealerList from the
 * message and switches the more button and the empty text between them.
 */
package com.raldero.fragments;

import android.os.Message;
import android.view.View;

import com.raldero.Constants;
import com.raldero.bean.DealerInfor;

import java.util.List;

import lc.smart.android.app.base.BaseFragment;

/**
 * Shows the loaded dealers in the short dealers card, or its empty text when there are none.
 */
class DealerShorUpdateListener implements BaseFragment.IUpdateData {
	private final DealerShorFragment fragment;

	DealerShorUpdateListener(DealerShorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void updateData(Message msg) {
		// An answer that arrives after the fragment has left its activity is dropped.
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.loadingLayout.setVisibility(View.GONE);
		// Returns before the list is cleared, so a failed reload keeps the dealers already shown.
		if (msg.what == Constants.BUSINESS_FAIL) {
			fragment.showToastShort("网络连接失败，请稍后重试！");
			return;
		}
		// obj is never null past the failure check, because DealerLoadTask sends null only with
		// BUSINESS_FAIL.
		fragment.dealerList.clear();
		fragment.dealerList.addAll((List<DealerInfor>) msg.obj);
		// The more button and the empty text are opposites: with 0 dealers the button hides and
		// the text shows, with 1 or 2 it is the other way round.
		fragment.moreButton.setVisibility(fragment.dealerList.isEmpty() ? View.GONE : View.VISIBLE);
		fragment.getView().findViewById(com.raldero.R.id.empty)
				.setVisibility(fragment.dealerList.isEmpty() ? View.VISIBLE : View.GONE);
		fragment.setAdapter();
	}
}
