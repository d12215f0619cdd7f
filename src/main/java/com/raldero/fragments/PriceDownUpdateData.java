/*
 * Handles the CAR_TYPES message on the main thread. It stores the loaded levels in the fragment
 * before the level bar and the pages are built from them.
 */
package com.raldero.fragments;

import android.os.Message;
import android.view.View;

import com.raldero.bean.CarType;

import java.util.List;

import lc.smart.android.app.base.BaseFragment;
import lc.smart.android.helper.DebugHelper;

/**
 * Main-thread updates of the price-drop tab: with the car levels loaded it builds the level bar
 * and one page per level.
 */
class PriceDownUpdateData implements BaseFragment.IUpdateData {
	static final int CAR_TYPES = 0x40;
	private final PriceDownFragment fragment;

	PriceDownUpdateData(PriceDownFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void updateData(Message msg) {
		DebugHelper.v(PriceDownFragment.TAG7, "updateData called! what:" + msg.what);
		// Other message codes and a detached fragment are ignored, since the views used below may
		// no longer exist.
		if (msg.what != CAR_TYPES || fragment.getActivity() == null) {
			return;
		}
		fragment.progressBar.setVisibility(View.GONE);
		List<CarType> carTypes = (List<CarType>) msg.obj;
		// A null list is a failed load. The spinner is already hidden at this point and nothing is
		// built.
		if (carTypes == null) {
			fragment.showToastShort("网络连接失败，请稍后重试！");
			return;
		}
		fragment.carTypes = carTypes;
		fragment.initCarClass();
		fragment.initCarLevelView();
	}
}
