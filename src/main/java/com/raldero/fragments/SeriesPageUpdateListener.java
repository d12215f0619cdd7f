/*
 * Main-thread half of SeriesPageLoader. Subclasses supply the views, the shared list and the page
 * size, and this class applies each SERIES message to them.
 */
package com.raldero.fragments;

import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.raldero.bean.CarSerie;
import com.raldero.widget.ListViewHeaderPullRefresh;

import java.util.List;

import lc.smart.android.app.base.BaseFragment;

/**
 * Shows a page loaded by a SeriesPageLoader: page 1 replaces the list, later pages add to it; a page
 * shorter than pageSize is the last (lastPage stops further loads).
 */
abstract class SeriesPageUpdateListener implements BaseFragment.IUpdateData {
	private final BaseFragment fragment;

	SeriesPageUpdateListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	abstract ProgressBar progressBar();

	abstract ListViewHeaderPullRefresh refreshView();

	/** The series shown. */
	abstract List<CarSerie> carSeries();

	abstract int pageSize();

	/** Shows carSeries() in the list. */
	abstract void showSeries();

	/** Marks the last page as loaded (page 0). */
	abstract void lastPage();

	@Override
	@SuppressWarnings("unchecked")
	public void updateData(Message msg) {
		if (msg.what != SeriesPageLoader.SERIES || fragment.getActivity() == null) {
			return;
		}
		progressBar().setVisibility(View.GONE);
		refreshView().onRefreshComplete();
		refreshView().onLoadMoreComplete();
		List<CarSerie> page = (List<CarSerie>) msg.obj;
		// A null page is a failed request. The list is left as it was, and no page counter is
		// rolled back here.
		if (page == null) {
			fragment.showToastShort("网络连接失败，请稍后重试！");
			return;
		}
		if (msg.arg1 == 1) {
			carSeries().clear();
		}
		carSeries().addAll(page);
		showSeries();
		// With pageSize 20, a page of 7 ends paging: lastPage() runs first, then load more is
		// turned off on the list view.
		if (page.size() < pageSize()) {
			lastPage();
			refreshView().disableLoadMore();
		}
	}
}
