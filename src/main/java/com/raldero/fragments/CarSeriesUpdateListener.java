package com.raldero.fragments;

import android.os.Message;
import android.view.View;

import com.raldero.bean.CarSerie;

import java.util.List;

import lc.smart.android.app.base.BaseFragment;

/**
 * Shows a loaded page of the series of the page's level: page 1 replaces the list, later pages add to it; a page shorter
 * than pageSize is the last (page becomes 0, which stops further loads).
 */
class CarSeriesUpdateListener implements BaseFragment.IUpdateData {
	private final HomeFragment_CarSeries fragment;

	CarSeriesUpdateListener(HomeFragment_CarSeries fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void updateData(Message msg) {
		if (msg.what != CarSeriesLoader.SERIES || fragment.getActivity() == null) {
			return;
		}
		fragment.progressBar.setVisibility(View.GONE);
		fragment.refreshView.onRefreshComplete();
		fragment.refreshView.onLoadMoreComplete();
		List<CarSerie> page = (List<CarSerie>) msg.obj;
		if (page == null) {
			fragment.showToastShort("网络连接失败，请稍后重试！");
			return;
		}
		if (msg.arg1 == 1) {
			fragment.carSeries.clear();
		}
		fragment.carSeries.addAll(page);
		fragment.setCarSeriesAdapter();
		if (page.size() < fragment.pageSize) {
			fragment.page = 0;
			fragment.refreshView.disableLoadMore();
		}
	}
}
