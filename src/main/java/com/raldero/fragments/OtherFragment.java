/*
 * Shows a grid of six entries and sends item taps to a listener built with this fragment. Each
 * cell pairs the drawable in icons with the string in iconTexts at the same index. The root view
 * is inflated and wired once per instance and reused on later onCreateView calls.
 */
package com.raldero.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.raldero.R;
import com.raldero.common.base.RaldeRoBaseFragment;

import lc.smart.android.helper.DebugHelper;

public class OtherFragment extends RaldeRoBaseFragment {
	/*** Tag */
	final static String TAG = PKFragment.class.getName();
	/*** 根布局 */
	private View rootView;
	/*** activity */
	FragmentActivity activity;
	/*** gridview控件 */
	private GridView gridView;
	/*** icons列表 */
	int[] icons = new int[]{R.drawable.icon_1, R.drawable.icon_2, R.drawable.icon_3,
			R.drawable.icon_4, R.drawable.icon_5, R.drawable.icon_6};
	/*** icons对应的文字 */
	int[] iconTexts = new int[]{R.string.newscheme, R.string.gartner, R.string.gartner_news,
			R.string.vehicle_query, R.string.quit, R.string.feedback};

	private AdapterView.OnItemClickListener itemClickListener = new OtherItemClickListener(this);
	/**
	 * 构造方法
	 */
	public OtherFragment() {
	}

	/**
	 * 构造方法2
	 */
	public OtherFragment(FragmentActivity activity) {
		this();
		this.activity = activity;
	}

	/**
	 * 初始化控件
	 */
	public void initContentView() {
		DebugHelper.v(TAG, "initContentView called!");
		gridView = (GridView) rootView.findViewById(R.id.gridGridview);
		// The adapter receives this fragment rather than the arrays.
		gridView.setAdapter(new OtherGridAdapter(this));
		gridView.setOnItemClickListener(itemClickListener);
	}

	/**
	 * 创建view
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A reused root view is detached from its old parent first, since a View cannot be added
		// to two parents.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.fragment_other, container, false);
			initContentView();
		}
		return rootView;
	}
}
