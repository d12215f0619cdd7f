/*
 * One class serves two screens, and whichever constructor ran decides which one. For the launcher,
 * updateData keeps the interface default, and doHandlerOtherThingsB is called twice to move from
 * the splash to the video and then to the main screen. For the compare screen, updateData handles
 * ModelDataLoader's messages. An empty message clears the table and offers models, and a loaded
 * one rebuilds the rows, filter, differences, header and list in that order.
 */
package com.raldero;

import android.os.Message;
import android.view.View;

import com.raldero.bean.CompareParamitem;
import com.raldero.bean.CompareParamtypeitem;
import com.raldero.bean.DataBuyCarCompareItem;

import java.util.List;

import lc.smart.android.app.base.BaseActivity;

/**
 * The launcher's splash has ended: the first time the ad video is checked, after the ad image the
 * main screen opens. Nothing happens once the user skipped the ad.
 * For the compare screen: its parameter table has loaded (ModelDataLoader) and is shown.
 */
public class UpdateDataListener implements BaseActivity.IUpdateData {
	/**
	 * Exactly one of the two screens is non-null, as each constructor sets one and nulls the
	 * other.
	 */
	private final LauncherActivity activity;
	private final PKActivity pkActivity;
	/**
	 * Remembers that the first splash call already started the video, so the next call opens the
	 * main screen.
	 */
	private boolean videoChecked = false;

	public UpdateDataListener(LauncherActivity activity) {
		this.activity = activity;
		this.pkActivity = null;
	}

	public UpdateDataListener(PKActivity pkActivity) {
		this.activity = null;
		this.pkActivity = pkActivity;
	}

	@Override
	public void updateData(Message msg) {
		// For the launcher, updateData keeps the interface's default behaviour.
		if (pkActivity == null) {
			BaseActivity.IUpdateData.super.updateData(msg);
			return;
		}
		pkActivity.progressBar.setVisibility(View.GONE);
		// NO_MODELS clears both row lists.
		if (msg.what == ModelDataLoader.NO_MODELS) {
			// a table shown before loses its model columns and rows, keeping its add slots
			pkActivity.paramItems.clear();
			pkActivity.differentParamItems.clear();
			// A null pkAdapter means no table was ever bound, so there is no header or list to
			// rebuild.
			if (pkActivity.pkAdapter != null) {
				pkActivity.setTableHeader();
				pkActivity.bindAdapter();
			}
			pkActivity.emptyText.setVisibility(View.VISIBLE);
			// With nothing to compare, the empty text shows and the PK dialog is offered.
			pkActivity.showPKDialog();
			return;
		}
		// Any other what code is ignored, with the spinner already hidden.
		if (msg.what != ModelDataLoader.PARAMS_LOADED) {
			return;
		}
		DataBuyCarCompareItem item = (DataBuyCarCompareItem) msg.obj;
		// null covers both a failed request and a nonzero return code, as ModelDataLoader filters
		// those.
		if (item == null) {
			pkActivity.showToastShort("网络连接失败，请稍后重试！");
			return;
		}
		pkActivity.emptyText.setVisibility(View.GONE);
		pkActivity.compareParams = item.getParams();
		// Both lists are cleared first, so a reload replaces the groups and rows rather than
		// adding to them.
		pkActivity.paramTypeItems.clear();
		pkActivity.paramItems.clear();
		// Parameter groups come before configuration groups, and this order is the table's row
		// order.
		addTypes(item.getResult().getParamtypeitems(), false);
		addTypes(item.getResult().getConfigtypeitems(), true);
		// Filter, then differences, then header and list, so every step works on the filtered
		// models.
		pkActivity.selectByConditions();
		pkActivity.computeDifferentParams();
		pkActivity.setTableHeader();
		pkActivity.bindAdapter();
		pkActivity.updatePkEntry();
		// The filter popup opens after every successful load.
		pkActivity.showParamPopup();
	}

	/**
	 * Adds the groups and their rows, each row marked with its group's name.
	 */
	private void addTypes(List<CompareParamtypeitem> types, boolean config) {
		// A missing group list adds nothing, and a group without rows still adds its entry to
		// paramTypeItems.
		if (types == null) {
			return;
		}
		for (CompareParamtypeitem type : types) {
			pkActivity.paramTypeItems.add(type);
			List<CompareParamitem> rows = config ? type.getConfigitems() : type.getParamitems();
			if (rows == null) {
				continue;
			}
			for (CompareParamitem row : rows) {
				// PKParamAdapter compares this name with the previous row's to decide where a
				// group heading goes.
				row.setTypeName(type.getName());
				pkActivity.paramItems.add(row);
			}
		}
	}

	@Override
	public void doHandlerOtherThingsB() {
		// This callback does nothing for the compare screen.
		if (activity == null) {
			return;
		}
		// A skipped ad or a closing launcher stops the sequence, so neither the video nor the main
		// screen starts.
		if (activity.skipAd || activity.isFinishing()) {
			return;
		}
		// First call: the flag is set and the video starts. Second call: the main screen opens.
		// Later calls open it again.
		if (videoChecked) {
			activity.startRaldeRoActivity();
		} else {
			videoChecked = true;
			activity.startVideoPlayer();
		}
	}
}
