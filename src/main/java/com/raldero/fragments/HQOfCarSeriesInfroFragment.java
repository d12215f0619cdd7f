/*
 * Shows the HQ entries for one car series in a list. On first creation the view is inflated,
 * initContentView binds the list and progress bar, and loadHqData starts an HqLoadTask on a
 * background thread. setAdapter builds the HqAdapter over hqList the first time and afterwards
 * only calls notifyDataSetChanged. There is no onStart override, so no update-version check
 * triggers a reload.
 */
package com.raldero.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.raldero.R;
import com.raldero.adapter.HqAdapter;
import com.raldero.bean.CarSerie;
import com.raldero.bean.Hq;
import com.raldero.common.base.RaldeRoBaseFragment;

import java.util.List;

import lc.smart.android.app.base.BaseFragment.IUpdateData;
import lc.smart.android.helper.DebugHelper;

public class HQOfCarSeriesInfroFragment extends RaldeRoBaseFragment {
	final String logTag = HQOfCarSeriesInfroFragment.class.getName();

	// 列表项的点击监听器
	private AdapterView.OnItemClickListener itemClickListener = new HqItemClickListener(
			this);

	private ListView hqListView;
	List<Hq> hqList;
	private HqAdapter hqAdapter;
	ProgressBar progressBar;

	private Activity activity;
	CarSerie carSerie;
	private View rootView;

	private IUpdateData updateDataListener = new HqUpdateDataCallback(this);

	public HQOfCarSeriesInfroFragment() {

	}

	/**
	 * Stores the activity and series and registers the update callback, without recording an
	 * update version.
	 */
	public HQOfCarSeriesInfroFragment(Activity mainActivity, CarSerie carSerie) {
		this.activity = mainActivity;
		this.carSerie = carSerie;
		this.setUpdateData(updateDataListener);
	}

	public void initContentView() {
		DebugHelper.v(logTag, "initContentView called!");
		hqListView = (ListView) rootView.findViewById(R.id.hq_list_view);
		hqListView.setOnItemClickListener(itemClickListener);
		progressBar = (ProgressBar) rootView.findViewById(R.id.hq_progress_bar);

	}

	public void loadHqData() {
		DebugHelper.v(logTag, "getHqData called!");

		// Every call starts another plain thread and returns at once.
		new Thread(new HqLoadTask(this)).start();

	}

	public void setAdapter() {
		// The adapter is created once from the hqList held at that time. Later calls only call
		// notifyDataSetChanged and do not pass hqList again.
		if (hqAdapter == null) {
			hqAdapter = new HqAdapter(activity, hqList);
			hqListView.setAdapter(hqAdapter);
		} else {
			hqAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Reuses the cached view, detaching it from its previous parent because a View can have
		// only one parent; inflation and the first load happen only once.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.hq_of_car_series_infor_list, container,
					false);
			initContentView();
			loadHqData();
		}
		return rootView;
	}
}
