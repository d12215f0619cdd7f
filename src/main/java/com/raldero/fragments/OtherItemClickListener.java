/*
 * Opens the screen for the tapped "More" entry, chosen only by its grid position, so reordering
 * the grid's arrays also requires changing this switch.
 */
package com.raldero.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raldero.FeedbackPage;
import com.raldero.NewCarGuideActivity;
import com.raldero.Near4SShopActivity;
import com.raldero.OtherBuyCarActivity;
import com.raldero.YaoHaoSelectActivity;

import lc.smart.android.helper.DebugHelper;

/**
 * Opens what a "More" entry names: the buy-car plan, the dealers nearby, the buying-guide
 * articles, the plate lottery lookup; "quit" closes the main screen and "feedback" opens the
 * feedback form.
 */
class OtherItemClickListener implements AdapterView.OnItemClickListener {
	private final OtherFragment fragment;

	OtherItemClickListener(OtherFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DebugHelper.v(OtherFragment.TAG, "onItemClick called! position:" + position);
		Class<?> target;
		switch (position) {
		case 0:
			target = OtherBuyCarActivity.class;
			break;
		case 1:
			target = Near4SShopActivity.class;
			break;
		case 2:
			target = NewCarGuideActivity.class;
			break;
		case 3:
			target = YaoHaoSelectActivity.class;
			break;
		case 4:
			// Position 4 finishes the hosting activity and starts nothing.
			fragment.activity.finish();
			return;
		// Any position past 4 opens the feedback form.
		default:
			target = FeedbackPage.class;
			break;
		}
		fragment.startActivity(new Intent(fragment.activity, target));
	}
}
