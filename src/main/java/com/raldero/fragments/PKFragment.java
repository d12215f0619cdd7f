/*
 * Manages the car models listed for comparison, with a history count, an edit mode for deleting
 * several at once and a compare/delete button. Models are read from CarDataManager by string
 * status: "0" for the history count, "1" and "3" together for the list, and "3" alone for the
 * comparing count. onStart refreshes all three on every start. editCompares switches edit mode on
 * or off. While it is on, selectedModels is shared with the adapter, and compareOrDel removes
 * those models from the database and the list. setDeleteAll and isDelAll keep the select-all icon
 * in step with the selection.
 */
package com.raldero.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.adapter.CompareCarModelAdapter;
import com.raldero.bean.CarModel;
import com.raldero.bean.CarSerie;
import com.raldero.common.data.CarDataManager;
import com.raldero.common.db.CarSerieDatabase;
import com.raldero.common.base.RaldeRoBaseFragment;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseFragment;
import lc.smart.android.helper.DebugHelper;

public class PKFragment extends RaldeRoBaseFragment {
	/*** tag */
	final static String TAG6 = PKFragment.class.getName();
	/*** 根布局 */
	private View rootView;
	/*** activity */
	FragmentActivity activity;
	/*** 对比车型的列表 */
	List<CarModel> comparingModels;
	/*** 选中的对比车型的集合 */
	List<CarModel> selectedModels = new ArrayList<CarModel>();
	/*** 对比车型的适配器 */
	CompareCarModelAdapter compareAdapter;
	/*** 车系数据库操作类 */
	CarSerieDatabase carSerieDatabase;
	/*** 车系 */
	List<CarSerie> carSeries;
	/*** 车型数据库操作类 */
	CarDataManager carModelDatabase;
	private ListView compareListView;
	private TextView historyCountView;
	private ImageView historyIcon;
	private TextView editButtonView;
	private TextView deleteView;
    Button compareButton;
    private TextView deleteAllView;
	/*** 对比车型集合 */
	private List<CarModel> compareModels;
	/*** 对比中的车型数量 */
	private TextView comparingCountView;
	/*** 点击监听器 */
	private OnClickListener itemClickListener = new PKFragmentClickListener(this);
	/*** 按钮的监听器 */
	private OnClickListener buttonClickListener = new PKFragmentBarClickListener(this);
	/** 更新接口 */
	private BaseFragment.IUpdateData updateData = new PKFragmentUpdateData(this);

	/**
	 * 构造方法
	 */
	public PKFragment() {
		// Registers updateData but leaves activity null; onCreateView fills it in from
		// getActivity.
		setUpdateData(updateData);
	}

	/**
	 * 构造方法2
	 */
	public PKFragment(FragmentActivity activity) {
		// Does not call this(), so it registers updateData separately.
		this.activity = activity;
		DebugHelper.v(TAG6, "PKFragment called!");
		setUpdateData(updateData);
	}

	/**
	 * 编辑或取消编辑对比车型
	 *
	 * @param way 1、编辑2、取消编辑
	 */
	public void editCompares(int way) {
		DebugHelper.v(TAG6, "editCompares called!");
		// Does nothing until setAdapter has created compareAdapter. Values of way other than 1 and
		// 2 are ignored.
		if (compareAdapter != null) {
			switch (way) {
				// Entering edit mode hides the history and delete controls, shows select-all and
				// turns the button into delete. Passing selectedModels lets the adapter and this
				// fragment mark the same list.
				case 1:
					editButtonView.setText("取消");
					historyIcon.setVisibility(View.GONE);
					historyCountView.setVisibility(View.GONE);
					deleteView.setVisibility(View.GONE);
					deleteAllView.setVisibility(View.VISIBLE);
					compareButton.setText("删除");
					compareButton.setBackgroundResource(R.drawable.compare_delete_button_bg);
					compareAdapter.setSelectedModels(selectedModels);
					break;
				case 2:
					editButtonView.setText("编辑");
					historyIcon.setVisibility(View.VISIBLE);
					// The history count was hidden on entering edit mode. Its visibility is worked
					// out again from the database instead of simply being shown.
					setHistoryOfCarModel();
					deleteView.setVisibility(View.VISIBLE);
					deleteAllView.setVisibility(View.GONE);
					compareButton.setText("对比");
					// setComparing restores the button background from its "对比" label and the
					// counts.
					setComparing();
					compareAdapter.setSelectedModels(null);
					compareAdapter.notifyDataSetChanged();
					break;
			}
		}
	}

	/**
	 * 初始化控件
	 */
	public void initContentView() {
		DebugHelper.v(TAG6, "initContentView called!");
		historyIcon = (ImageView) rootView.findViewById(R.id.historyIcon);
		historyIcon.setOnClickListener(buttonClickListener);
		historyCountView = (TextView) rootView.findViewById(R.id.historyCount);
		historyCountView.setOnClickListener(buttonClickListener);
		deleteView = (TextView) rootView.findViewById(R.id.delete);
		deleteView.setOnClickListener(buttonClickListener);
		editButtonView = (TextView) rootView.findViewById(R.id.editButton);
		editButtonView.setOnClickListener(buttonClickListener);
		compareListView = (ListView) rootView.findViewById(R.id.compareListView);

		comparingCountView = (TextView) rootView.findViewById(R.id.comparingCount);
		deleteAllView = (TextView) rootView.findViewById(R.id.deleteAll);
		deleteAllView.setOnClickListener(buttonClickListener);
		compareButton = (Button) rootView.findViewById(R.id.compareButton);
		compareButton.setOnClickListener(buttonClickListener);
	}

	/**
	 * 设置适配器
	 */
	public void setAdapter() {
		DebugHelper.v(TAG6, "setAdapter called!");

		if (compareAdapter == null) {
			compareAdapter = new CompareCarModelAdapter(activity, compareModels, "PKFragment");
			compareAdapter.setOnItemClickListener(itemClickListener);
			compareListView.setAdapter(compareAdapter);
		} else {
			compareAdapter.setCarModels(compareModels);
		}
	}

	/**
	 * 删除选中的车型
	 */
	public void compareOrDel() {
		DebugHelper.v(TAG6, "compareOrDel called!");
		// Deleted models are collected in temp and removed after the loop, because removing from
		// selectedModels inside this for-each would throw ConcurrentModificationException.
		List<CarModel> temp = new ArrayList<CarModel>();
		for (CarModel carModel : selectedModels) {
			carModelDatabase.deleteCarModel(carModel.getId() + "");
			temp.add(carModel);
			// List.remove(Object) matches by equals, so CarModel equality decides which entry
			// leaves the list.
			compareModels.remove(carModel);
			compareAdapter.notifyDataSetChanged();
		}
		//清空已选的车型
		selectedModels.removeAll(temp);
		// After removeAll(temp) the selection is empty, so isDelAll resets the icon to its
		// unselected state.
		isDelAll();
	}

	/**
	 * 全选或取消全选车型
	 */
	public void setDeleteAll() {
		DebugHelper.v(TAG6, "setDeleteAll called!");

		// If every listed model is already selected, the selection is cleared. Otherwise
		// everything is selected. Example: 3 models listed and 1 selected means all 3 become
		// selected. With an empty compareModels, containsAll is true and the selection is cleared.
		if (selectedModels.containsAll(compareModels)) {
			Drawable ok = getResources().getDrawable(R.drawable.delete_all);
			ok.setBounds(0, 0, ok.getMinimumWidth(), ok.getMinimumHeight());
			deleteAllView.setCompoundDrawables(ok, null, null, null);
			selectedModels.clear();
		} else {
			Drawable no = getResources().getDrawable(R.drawable.ok_selected);
			no.setBounds(0, 0, no.getMinimumWidth(), no.getMinimumHeight());
			deleteAllView.setCompoundDrawables(no, null, null, null);
			selectedModels.clear();
			selectedModels.addAll(compareModels);
		}
		compareAdapter.notifyDataSetChanged();
	}

	/**
	 * 判断是否选择了全部删除
	 */
	public void isDelAll() {
		DebugHelper.v(TAG6, "isDelAll called!");

		// The size check keeps an empty selection from counting as select-all when compareModels
		// is also empty, since containsAll of an empty list returns true.
		if (selectedModels.size() > 0 && selectedModels.containsAll(compareModels)) {
			Drawable no = getResources().getDrawable(R.drawable.ok_selected);
			no.setBounds(0, 0, no.getMinimumWidth(), no.getMinimumHeight());
			deleteAllView.setCompoundDrawables(no, null, null, null);
		} else {
			Drawable ok = getResources().getDrawable(R.drawable.delete_all);
			ok.setBounds(0, 0, ok.getMinimumWidth(), ok.getMinimumHeight());
			deleteAllView.setCompoundDrawables(ok, null, null, null);
		}
	}

	/**
	 * 初始化历史车型
	 */
	public void setHistoryOfCarModel() {
		DebugHelper.v(TAG6, "setHistoryOfCarModel called!");
		// Also assigns carModelDatabase, which setCompareOfCarModel and setComparing use. That is
		// why onStart calls this method first.
		carModelDatabase = CarDataManager.getInstance(activity);
		List<CarModel> historyCars = carModelDatabase.getCarModels("0");
		// The history icon and count accept taps only while status "0" has at least one model.
		if (historyCars.size() > 0) {
			historyCountView.setText(historyCars.size() + "");
			historyCountView.setVisibility(View.VISIBLE);
			historyIcon.setClickable(true);
			historyCountView.setClickable(true);
		} else {
			historyCountView.setVisibility(View.GONE);
			historyIcon.setClickable(false);
			historyCountView.setClickable(false);
		}
	}

	/**
	 * 设置当前的对比车型
	 */
	public void setCompareOfCarModel() {
		DebugHelper.v(TAG6, "setCompareOfCarModel called!");
		// The list holds the status "1" models followed by the status "3" models. The list
		// returned for "1" is extended in place.
		compareModels = carModelDatabase.getCarModels("1");
		compareModels.addAll(carModelDatabase.getCarModels("3"));
		DebugHelper.i(TAG6, compareModels.toString());
		// With no models, edit is disabled and editCompares(2) forces the screen out of edit mode.
		// On the first start the adapter does not exist yet, so that call does nothing.
		if (compareModels.size() > 0) {
			editButtonView.setTextColor(activity.getResources().getColor(R.color.yellow));
			editButtonView.setClickable(true);
		} else {
			editButtonView.setTextColor(activity.getResources().getColor(R.color.half_black));
			editButtonView.setClickable(false);
			editCompares(2);
		}
		setAdapter();
	}

	/**
	 * 设置对比显示数量
	 */
	public void setComparing() {
		DebugHelper.v(TAG6, "setComparing called!");
		comparingModels = carModelDatabase.getCarModels("3");
		// The button is enabled when any model has status "3" or any model is selected. The count
		// text always shows the status "3" number.
		if (comparingModels.size() > 0 || selectedModels.size() > 0) {
			comparingCountView.setText(comparingModels.size() + "");
			// The background is chosen from the button's current label, which editCompares sets to
			// "删除" in edit mode.
			if (compareButton.getText().toString().trim().equals("删除")) {
				compareButton.setBackgroundResource(R.drawable.compare_delete_button_bg);
			} else {
				compareButton.setBackgroundResource(R.drawable.compare_button_bg);
			}
			compareButton.setClickable(true);
		} else {
			comparingCountView.setText(comparingModels.size() + "");
            compareButton.setBackgroundResource(R.drawable.compare_button_bg_default);
			compareButton.setClickable(false);
		}
	}

	public void getCarSeriesData() {
		DebugHelper.v(TAG6, "getCarSeriesData called!");
		// Starts the series load on a new Thread, off the UI thread.
		new Thread(new LoadPKCarSeriesTask(this)).start();
	}

	/**
	 * 创建view
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// activity is taken from getActivity on every call, replacing any value passed to the
		// constructor.
		activity = getActivity();
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.fragment_pk, container, false);
			initContentView();
			// The series database is obtained before the background series load starts.
			carSerieDatabase = CarSerieDatabase.getInstance(activity);
			getCarSeriesData();
		}
		return rootView;
	}

	/**
	 * 重写父类方法,在重新选择车型以后调用此方法进行数据更新
	 */
	@Override
	public void onStart() {
		// Order matters: setHistoryOfCarModel assigns carModelDatabase before the next two calls
		// read from it.
		setHistoryOfCarModel();
		setCompareOfCarModel();
		setComparing();
		super.onStart();
	}
}
