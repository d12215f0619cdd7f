/*
 * Opens the mobile news page of the dealer whose row was tapped in the web screen.
 */
package com.raldero.fragments;

import android.content.Intent;
import android.view.View;

import com.raldero.ShareInforActivity;
import com.raldero.bean.DealerInfor;

/**
 * A dealer's latest news opens its page in the web screen.
 */
class NewsClickListener implements View.OnClickListener {
	private final DealerShorFragment fragment;

	NewsClickListener(DealerShorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), ShareInforActivity.class);
		// The tapped view's tag must be its DealerInfor; only that dealer's getNews3gUrl address
		// is passed, under "UrlShow".
		intent.putExtra("UrlShow", ((DealerInfor) v.getTag()).getNews3gUrl());
		fragment.startActivity(intent);
	}
}
