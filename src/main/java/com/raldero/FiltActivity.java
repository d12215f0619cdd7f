/*
 * Drives a car filter screen with five option groups (level, price, displacement, gearbox and
 * maker), each held as an int state field and drawn as a row of buttons with three backgrounds:
 * leveloppbg for selected, levelidlebg for idle and clickable, and levelidle_prsddfbg for
 * disabled. The select handlers take the tapped view, update the matching state field, repaint
 * that row and call loadCarSeries, which shows the progress bar and starts a CarSeriesLoader
 * thread. The set*State methods take a comma-separated list of keys and repaint a whole row: the
 * key equal to the current state is selected, listed keys become clickable and the rest are
 * disabled. startFiltResult opens FiltResultfActivity with filterParams only while the progress
 * bar is not visible. A result of 100 on request 8 is passed back before this screen finishes.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldero.bean.DataFiltCount;
import com.raldero.common.base.RaldeRoBaseActivity;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseActivity.IUpdateData;
import lc.smart.android.helper.DebugHelper;

/**
 * 车款筛选界面
 */
public class FiltActivity extends RaldeRoBaseActivity {

	/**
	 * log tag
	 */
	final String TAG = FiltActivity.class.getName();
	/**
	 * car levels
	 */
	int level = 0;
	/**
	 * car price
	 */
	int priceState = 0;
	/**
	 * displacement level
	 */
	int displacementState = 0;
	/**
	 * speedBox type
	 */
	int speedBoxState = 0;
	/**
	 * company type
	 */
	int companyType = 3;
	int pendingLevel = 0;

	/**
	 * 获取车系进度 提示
	 */
	TextView loadingText;
	/**
	 * 获取车系进度
	 */
	ProgressBar progressBar;
	/**
	 * 确定按钮
	 */
	private TextView confirmButton;
	/**
	 * 车款筛选数量实体
	 */
	DataFiltCount filtCount;

	/**
	 * UI update listener.
	 */
	private IUpdateData updateDataListener = new FiltUpdateListener(this);
	/**
	 * 各级别车辆标识
	 */
	private String[] levelValues = new String[] { "1", "2", "3", "4", "5",
			"6", "7", "8" };
	/**
	 * 价格区间标识
	 */
	private String[] priceValues = new String[] { "0", "2", "3", "4", "5",
			"6", "7", "8" };
	/**
	 * 排量标识
	 */
	private String[] diplacementValues = new String[] { "0", "1", "2", "3",
			"4", "5" };
	/**
	 * 变速箱类型标识
	 */
	private String[] speedBoxValues = new String[] { "0", "1", "2" };
	/**
	 * 厂商类型标识
	 */
	private String[] companyValues = new String[] { "0", "1", "2", "3" };
	
	/**
	 * 筛选参数
	 */
	String filterParams = "";
	
	/**
	 * 点击监听事件处理
	 */
	private View.OnClickListener clickListener = new FiltClickListener(this);

	/**
	 * 初始化车辆级别按钮
	 */
	public void initClass() {
		// Only the backgrounds go back to idle; each button's clickable flag is left as it was, so
		// a button disabled earlier stays non-clickable after this runs. Callers run it before
		// drawing a new level highlight so the old one never lingers.
		DebugHelper.v(TAG, "initClass called!");

		findViewById(R.id.levelBsbtn).setBackgroundResource(
				R.drawable.levelidlebg);
		findViewById(R.id.levelBstj).setBackgroundResource(
				R.drawable.levelidlebg);
		findViewById(R.id.levelStq).setBackgroundResource(
				R.drawable.levelidlebg);
		findViewById(R.id.levelSuv).setBackgroundResource(
				R.drawable.levelidlebg);
		findViewById(R.id.levelXc).setBackgroundResource(
				R.drawable.levelidlebg);
		findViewById(R.id.levelPv).setBackgroundResource(
				R.drawable.levelidlebg);
		findViewById(R.id.levelHczk).setBackgroundResource(
				R.drawable.levelidlebg);
		findViewById(R.id.levelPktr).setBackgroundResource(
				R.drawable.levelidlebg);
	}

	/**
	 * 设置车辆级别选择状态
	 * 
	 * @param key 当前选中的标识
	 */
	public void setLevelSelected(int key) {
		DebugHelper.v(TAG, "setLevelSelected called!");
		// Key to view mapping: 1 levelXc, 2 levelBsbtn, 3 levelBstj, 4 levelStq, 5 levelSuv, 6
		// levelHczk, 7 levelPv, 8 levelPktr. The same mapping is repeated in setLevelClickable,
		// setLevelDisabled, refreshLevelSelection and selectClass, so a change must be made in all
		// five. Only the background changes here, not clickability, and any key outside 1 to 8,
		// including 0 for no level, has no effect.
		switch (key) {
		case 1:
			findViewById(R.id.levelXc).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 2:
			findViewById(R.id.levelBsbtn).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 3:
			findViewById(R.id.levelBstj).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 4:
			findViewById(R.id.levelStq).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 5:
			findViewById(R.id.levelSuv).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 6:
			findViewById(R.id.levelHczk).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 7:
			findViewById(R.id.levelPv).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 8:
			findViewById(R.id.levelPktr).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		}
	}

	/**
	 * 设置车辆级别按钮状态
	 * 
	 * @param condition 条件
	 */
	public void setLevelState(String condition) {
		DebugHelper.v(TAG, "setLevelClickable called!");
		DebugHelper.i(TAG, "level:" + condition);
		// A null condition throws NullPointerException here. An empty string splits into a single
		// empty entry that matches no key, so every level except the current one ends up disabled.
		String[] vStrings = condition.split(",");
		// Entries are compared as exact strings by contains, so " 3" with a space or "03" does not
		// match key 3.
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < vStrings.length; i++) {
			values.add(vStrings[i]);
		}
		
		// Example: with condition "1,3" and level 2, key 2 is selected, keys 1 and 3 become
		// clickable, and keys 4 to 8 are disabled. Each of the eight buttons gets exactly one of
		// the three calls.
		for(int i = 0; i<levelValues.length; i++){
			int key = Integer.valueOf(levelValues[i]);
			// The current level is checked first, so it is shown as selected even when the
			// condition list does not contain it.
			if(key == level){
				setLevelSelected(key);
			}else{
				if(values.contains(levelValues[i])){
					setLevelClickable(key);
				}else{
					setLevelDisabled(key);
				}
			}
		}
		
		
	}

	/**
	 * 初始化控件
	 */
	@Override
	public void initViews() {
		DebugHelper.v(TAG, "initViews called!");
		super.initViews();
		this.getRightButton().setText(R.string.filter_refresh);
		
		confirmButton = (TextView) findViewById(R.id.confirmbuttonTv);
		// Confirm taps go to the shared FiltClickListener instance, the same object held in
		// clickListener.
		confirmButton.setOnClickListener(clickListener);
		confirmButton.setVisibility(View.VISIBLE);
		
		// The visibility of this bar also serves as the loading flag. loadCarSeries makes it
		// visible, and startFiltResult refuses to open results while it is visible.
		progressBar = (ProgressBar) this.findViewById(R.id.filtProgressBar);
		loadingText = (TextView) this.findViewById(R.id.filtLoadingTv);
	}

	/**
	 * 设置车辆级别按钮是否可点
	 * 
	 * @param key 当前选中的标识
	 */
	public void setLevelClickable(int key) {
		DebugHelper.v(TAG, "setLevelClickable called!");
		switch (key) {
		// Undoes setLevelDisabled for the same key by turning taps back on and restoring the idle
		// background. Keys outside 1 to 8 are ignored.
		case 1:
			findViewById(R.id.levelXc).setClickable(true);
			findViewById(R.id.levelXc).setBackgroundResource(
					R.drawable.levelidlebg);
			
			break;
		case 2:
			findViewById(R.id.levelBsbtn).setClickable(true);
			findViewById(R.id.levelBsbtn).setBackgroundResource(
					R.drawable.levelidlebg);
			
			break;
		case 3:
			findViewById(R.id.levelBstj).setClickable(true);
			findViewById(R.id.levelBstj).setBackgroundResource(
					R.drawable.levelidlebg);
			
			break;
		case 4:
			findViewById(R.id.levelStq).setClickable(true);
			findViewById(R.id.levelStq).setBackgroundResource(
					R.drawable.levelidlebg);
			
			break;
		case 5:
			findViewById(R.id.levelSuv).setClickable(true);
			findViewById(R.id.levelSuv).setBackgroundResource(
					R.drawable.levelidlebg);
			break;
		case 6:
			findViewById(R.id.levelHczk).setClickable(true);
			findViewById(R.id.levelHczk).setBackgroundResource(
					R.drawable.levelidlebg);
			
			break;
		case 7:
			findViewById(R.id.levelPv).setClickable(true);
			findViewById(R.id.levelPv).setBackgroundResource(
					R.drawable.levelidlebg);
			break;
		case 8:
			findViewById(R.id.levelPktr).setClickable(true);
			findViewById(R.id.levelPktr).setBackgroundResource(
					R.drawable.levelidlebg);
			
			break;
		}
	}

	/**
	 * 设置价格区间按钮状态
	 * 
	 * @param condition 条件
	 */
	public void setPriceState(String condition) {
		DebugHelper.v(TAG, "setPriceState called!");
		DebugHelper.i(TAG, "priceConditions:" + condition);
		// Applies the same selected, clickable or disabled rule as setLevelState, but over
		// priceValues, which has no key 1, so a "1" in the condition matches no button. Example:
		// with priceState 0 and condition "2,5", priceDb is selected, priceLsj and priceWyy become
		// clickable, and the other five are disabled.
		String[] vStrings = condition.split(",");
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < vStrings.length; i++) {
			values.add(vStrings[i]);
		}
		
		for(int i = 0; i<priceValues.length; i++){
			int key = Integer.valueOf(priceValues[i]);
			// priceState starts at 0, so priceDb is selected by default. When priceDb is not
			// selected and 0 is missing from the list, setPriceDisabled has no case 0, so priceDb
			// keeps whatever state it had.
			if(key == priceState){
				setPriceSelected(key);
			}else if(values.contains(priceValues[i])){
				setPriceClickable(key);
			}else {
				setPriceDisabled(key);
			}
		}
		
	}

	/**
	 * 刷新车辆级别按钮状态
	 */
	public void refreshLevelSelection() {
		DebugHelper.v(TAG, "setClass called!");
		// initClass resets all eight first so at most one level is highlighted; level 0 or any
		// value outside 1 to 8 leaves all of them idle.
		initClass();
		// Uses the same key to view mapping as setLevelSelected. initData calls this to show the
		// level passed in the Intent.
		switch (level) {
		case 1:
			findViewById(R.id.levelXc).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 2:
			findViewById(R.id.levelBsbtn).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 3:
			findViewById(R.id.levelBstj).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 4:
			findViewById(R.id.levelStq).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 5:
			findViewById(R.id.levelSuv).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 6:
			findViewById(R.id.levelHczk).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 7:
			findViewById(R.id.levelPv).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 8:
			findViewById(R.id.levelPktr).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		}
	}

	/**
	 * 不能点击车辆级别按钮的按钮状态
	 * 
	 * @param key 当前选中的标识
	 */
	public void setLevelDisabled(int key) {
		// Turns taps off and shows the disabled background. Every key from 1 to 8 has a case here,
		// so any level button can be greyed out.
		DebugHelper.v(TAG, "setLevelClickEnable called!");
		switch (key) {
		case 1:
			findViewById(R.id.levelXc).setClickable(false);
			findViewById(R.id.levelXc).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);

			break;
		case 2:
			findViewById(R.id.levelBsbtn).setClickable(false);
			findViewById(R.id.levelBsbtn).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);

			break;
		case 3:
			findViewById(R.id.levelBstj).setClickable(false);
			findViewById(R.id.levelBstj).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);

			break;
		case 4:
			findViewById(R.id.levelStq).setClickable(false);
			findViewById(R.id.levelStq).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);

			break;
		case 5:
			findViewById(R.id.levelSuv).setClickable(false);
			findViewById(R.id.levelSuv).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);

			break;
		case 6:
			findViewById(R.id.levelHczk).setClickable(false);
			findViewById(R.id.levelHczk).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);

			break;
		case 7:
			findViewById(R.id.levelPv).setClickable(false);
			findViewById(R.id.levelPv).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);

			break;
		case 8:
			findViewById(R.id.levelPktr).setClickable(false);
			findViewById(R.id.levelPktr).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);

			break;

		}

	}

	/**
	 * 设置排量按钮状态
	 * 
	 * @param condition 条件
	 */
	public void setDisplacementState(String condition) {
		DebugHelper.v(TAG, "setDisplacementClickable called!");
		DebugHelper.i(TAG, "displacement:" + condition);
		// Applies the same rule over diplacementValues 0 to 5. Example: with displacementState 2
		// and condition "0,1,3", diplacement1_6l is selected, diplacementDbsbtn, diplacement1l and
		// diplacement2l become clickable, and diplacement3lyy and diplacement3lewyy are disabled.
		String[] vStrings = condition.split(",");
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < vStrings.length; i++) {
			values.add(vStrings[i]);
		}
		// Logs the parsed list; of the five groups, only this one logs it.
		DebugHelper.i(TAG, "list:"+values.toString());
		for(int i = 0; i<diplacementValues.length; i++){
			int key = Integer.valueOf(diplacementValues[i]);
			// If key 0 is neither current nor listed, setDisplacementDisabled(0) does nothing, so
			// diplacementDbsbtn keeps its previous state.
			if(key == displacementState){
				setDisplacementSelected(key);
			}else if(values.contains(diplacementValues[i])){
				setDisplacementClickable(key);
			}else {
				setDisplacementDisabled(key);
			}
		}
		
	}

	/**
	 * 初始化价格按钮
	 */
	public void resetPriceViews() {
		DebugHelper.v(TAG, "initPrices called!");
		// Resets the eight price backgrounds only. Buttons made non-clickable by setPriceDisabled
		// look idle afterwards but stay non-clickable until setPriceClickable is called for them.
		findViewById(R.id.priceDb).setBackgroundResource(R.drawable.levelidlebg);
		findViewById(R.id.priceLsj).setBackgroundResource(R.drawable.levelidlebg);
		findViewById(R.id.priceYw).setBackgroundResource(R.drawable.levelidlebg);
		findViewById(R.id.priceWw).setBackgroundResource(R.drawable.levelidlebg);
		findViewById(R.id.priceWyy).setBackgroundResource(R.drawable.levelidlebg);
		findViewById(R.id.priceWey).setBackgroundResource(R.drawable.levelidlebg);
		findViewById(R.id.priceWsey).setBackgroundResource(R.drawable.levelidlebg);
		findViewById(R.id.priceHy).setBackgroundResource(R.drawable.levelidlebg);
	}

	/**
	 * 设置价格区间按钮选中状态
	 * 
	 * @param key 当前选中的标识
	 */
	public void setPriceSelected(int key) {
		DebugHelper.v(TAG, "setPriceSelected called!");
		// Mapping: 0 priceDb, 2 priceLsj, 3 priceYw, 4 priceWw, 5 priceWyy, 6 priceWey, 7
		// priceWsey, 8 priceHy. Key 1 has no button and falls through. selectPrice,
		// setPriceClickable and setPriceDisabled repeat this mapping.
		switch (key) {
		case 0:
			findViewById(R.id.priceDb).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 2:
			findViewById(R.id.priceLsj).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 3:
			findViewById(R.id.priceYw).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 4:
			findViewById(R.id.priceWw).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 5:
			findViewById(R.id.priceWyy).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 6:
			findViewById(R.id.priceWey).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 7:
			findViewById(R.id.priceWsey).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 8:
			findViewById(R.id.priceHy).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		}
	}

	/**
	 * 设置变速箱按钮状态
	 * 
	 * @param condition 条件
	 */
	public void setSpeedBoxState(String condition) {
		DebugHelper.v(TAG, "setSpeedBoxState called!");
		DebugHelper.i(TAG, "speedBoxs:" + condition);
		// Applies the same rule over speedBoxValues 0 to 2, with the mapping 0 shiftingSdbfs, 1
		// shiftingCvt and 2 shiftingDlbfs. Example: with speedBoxState 0 and condition "2",
		// shiftingSdbfs is selected, shiftingDlbfs becomes clickable, and shiftingCvt is disabled.
		String[] vStrings = condition.split(",");
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < vStrings.length; i++) {
			values.add(vStrings[i]);
		}
		for(int i =0; i<speedBoxValues.length; i++){
			int key = Integer.valueOf(speedBoxValues[i]);
			if(key == speedBoxState){
				setSpeedBoxSelected(key);
			}else if(values.contains(speedBoxValues[i])){
				setSpeedBoxClickable(key);
			}else {
				setSpeedBoxDisabled(key);
			}
		}
	}

	/**
	 * 初始化排量按钮
	 */
	public void resetDisplacementViews() {
		DebugHelper.v(TAG, "initDisplacement called!");
		// Resets the six displacement backgrounds only; clickable flags are left as they are.
		findViewById(R.id.diplacementDbsbtn).setBackgroundResource(
				R.drawable.levelidlebg);
		findViewById(R.id.diplacement1l).setBackgroundResource(
				R.drawable.levelidlebg);
		findViewById(R.id.diplacement1_6l).setBackgroundResource(
				R.drawable.levelidlebg);
		findViewById(R.id.diplacement2l).setBackgroundResource(
				R.drawable.levelidlebg);
		findViewById(R.id.diplacement3lyy).setBackgroundResource(
				R.drawable.levelidlebg);
		findViewById(R.id.diplacement3lewyy).setBackgroundResource(
				R.drawable.levelidlebg);
	}

	/**
	 * 设置价格区间按钮可点
	 * 
	 * @param key 当前选中的标识
	 */
	public void setPriceClickable(int key) {
		DebugHelper.v(TAG, "setPriceClickable called!");
		// Counterpart of setPriceDisabled: turns taps on and restores the idle background. Unlike
		// the disabled method, it handles key 0 (priceDb).
		switch (key) {
		case 0:
			findViewById(R.id.priceDb).setClickable(true);
			findViewById(R.id.priceDb).setBackgroundResource(
					R.drawable.levelidlebg);
			break;
		case 2:
			findViewById(R.id.priceLsj).setClickable(true);
			findViewById(R.id.priceLsj).setBackgroundResource(
					R.drawable.levelidlebg);
			break;
		case 3:
			findViewById(R.id.priceYw).setClickable(true);
			findViewById(R.id.priceYw).setBackgroundResource(
					R.drawable.levelidlebg);
			break;
		case 4:
			findViewById(R.id.priceWw).setClickable(true);
			findViewById(R.id.priceWw).setBackgroundResource(
					R.drawable.levelidlebg);
			break;
		case 5:
			findViewById(R.id.priceWyy).setClickable(true);
			findViewById(R.id.priceWyy).setBackgroundResource(
					R.drawable.levelidlebg);
			break;
		case 6:
			findViewById(R.id.priceWey).setClickable(true);
			findViewById(R.id.priceWey).setBackgroundResource(
					R.drawable.levelidlebg);
			break;
		case 7:
			findViewById(R.id.priceWsey).setClickable(true);
			findViewById(R.id.priceWsey).setBackgroundResource(
					R.drawable.levelidlebg);
			break;
		case 8:
			findViewById(R.id.priceHy).setClickable(true);
			findViewById(R.id.priceHy).setBackgroundResource(
					R.drawable.levelidlebg);
			break;
		}
	}

	/**
	 * 设置厂商按钮状态
	 * 
	 * @param condition 条件
	 */
	public void setCompanyTypeState(String condition) {
		DebugHelper.v(TAG, "setCompanyTypeState called!");
		DebugHelper.i(TAG, "comanyType:" + condition);
		// Applies the same rule over companyValues 0 to 3, with the mapping 0 countryZg, 1
		// countryMy, 2 countryRq and 3 countrySk. Example: with companyType 3 and condition "1",
		// countrySk is selected, countryMy becomes clickable, and countryZg and countryRq are
		// disabled.
		String[] vStrings = condition.split(",");
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < vStrings.length; i++) {
			values.add(vStrings[i]);
		}
		for(int i =0; i<companyValues.length; i++){
			int key = Integer.valueOf(companyValues[i]);
			if(key == companyType){
				setCompanyTypeSelected(key);
			}else if(values.contains(companyValues[i])){
				setCompanyTypeClickable(key);
			}else {
				setCompanyTypeDisabled(key);
			}
		}
		
	}

	/**
	 * 初始化变速箱按钮
	 */
	public void resetSpeedBoxViews() {
		DebugHelper.v(TAG, "initShifting called!");
		// Resets all four gearbox backgrounds, including shiftingQtb, which has no key in
		// speedBoxValues and so is never repainted by setSpeedBoxState.
		findViewById(R.id.shiftingSdbfs).setBackgroundResource(
				R.drawable.levelidlebg);
		findViewById(R.id.shiftingDlbfs).setBackgroundResource(
				R.drawable.levelidlebg);
		findViewById(R.id.shiftingQtb).setBackgroundResource(
				R.drawable.levelidlebg);
		findViewById(R.id.shiftingCvt).setBackgroundResource(
				R.drawable.levelidlebg);
	}

	/**
	 * 设置价格区间不可用状态按钮
	 * 
	 * @param key 当前选中的标识
	 */
	public void setPriceDisabled(int key) {
		DebugHelper.v(TAG, "setPriceClickEnable called!");
		// Has no case 0, so priceDb is never made non-clickable or greyed out by this method.
		switch (key) {
		case 2:
			findViewById(R.id.priceLsj).setClickable(false);
			findViewById(R.id.priceLsj).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);
			break;
		case 3:
			findViewById(R.id.priceYw).setClickable(false);
			findViewById(R.id.priceYw).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);
			break;
		case 4:
			findViewById(R.id.priceWw).setClickable(false);
			findViewById(R.id.priceWw).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);
			break;
		case 5:
			findViewById(R.id.priceWyy).setClickable(false);
			findViewById(R.id.priceWyy).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);
			break;
		case 6:
			findViewById(R.id.priceWey).setClickable(false);
			findViewById(R.id.priceWey).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);
			break;
		case 7:
			findViewById(R.id.priceWsey).setClickable(false);
			findViewById(R.id.priceWsey).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);
			break;
		case 8:
			findViewById(R.id.priceHy).setClickable(false);
			findViewById(R.id.priceHy).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);
			break;
		}
	}

	/**
	 * 初始化进口国别按钮
	 */
	public void resetCompanyTypeViews() {
		DebugHelper.v(TAG, "initCountry called!");
		// Resets the four maker backgrounds only; clickable flags are unchanged.
		findViewById(R.id.countrySk).setBackgroundResource(R.drawable.levelidlebg);
		findViewById(R.id.countryRq).setBackgroundResource(R.drawable.levelidlebg);
		findViewById(R.id.countryMy).setBackgroundResource(R.drawable.levelidlebg);
		findViewById(R.id.countryZg).setBackgroundResource(R.drawable.levelidlebg);
	}

	/**
	 * 设置排量按钮选中状态
	 * 
	 * @param key 当前选中标识
	 */
	public void setDisplacementSelected(int key) {
		DebugHelper.v(TAG, "setDisplacementSelected called!");
		DebugHelper.i(TAG, "state:" + key);

		// Mapping: 0 diplacementDbsbtn, 1 diplacement1l, 2 diplacement1_6l, 3 diplacement2l, 4
		// diplacement3lyy, 5 diplacement3lewyy. selectDisplacement uses the same mapping when it
		// stores displacementState.
		switch (key) {
		case 0:
			findViewById(R.id.diplacementDbsbtn).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 1:
			findViewById(R.id.diplacement1l).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 2:
			findViewById(R.id.diplacement1_6l).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 3:
			findViewById(R.id.diplacement2l).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 4:
			findViewById(R.id.diplacement3lyy).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 5:
			findViewById(R.id.diplacement3lewyy).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		}
	}

	/**
	 * 显示进度并在后台线程加载车系数据
	 */
	public void loadCarSeries() {
		DebugHelper.v(TAG, "getCarSeriesData called!");
		// The loading text is hidden and the bar shown before the thread starts. startFiltResult
		// stays blocked until something makes the bar non-visible again.
		loadingText.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		// The loading work runs on a new thread rather than on the UI thread. CarSeriesLoader is
		// handed this activity.
		new Thread(new CarSeriesLoader(this)).start();
	}

	/**
	 * 设置按钮状态为可点击
	 * 
	 * @param key 当前选中的key
	 */
	public void setDisplacementClickable(int key) {
		DebugHelper.v(TAG, "setDisplacementClickable called!");
		DebugHelper.i(TAG, "state:" + key);

		// Turns taps back on and restores the idle background for keys 0 to 5, undoing
		// setDisplacementDisabled.
		switch (key) {
		case 0:
			findViewById(R.id.diplacementDbsbtn).setClickable(true);
			findViewById(R.id.diplacementDbsbtn).setBackgroundResource(
					R.drawable.levelidlebg);
			break;
		case 1:
			findViewById(R.id.diplacement1l).setClickable(true);
			findViewById(R.id.diplacement1l).setBackgroundResource(
					R.drawable.levelidlebg);
			break;
		case 2:
			findViewById(R.id.diplacement1_6l).setClickable(true);
			findViewById(R.id.diplacement1_6l).setBackgroundResource(
					R.drawable.levelidlebg);
			break;
		case 3:
			findViewById(R.id.diplacement2l).setClickable(true);
			findViewById(R.id.diplacement2l).setBackgroundResource(
					R.drawable.levelidlebg);
			break;
		case 4:
			findViewById(R.id.diplacement3lyy).setClickable(true);
			findViewById(R.id.diplacement3lyy).setBackgroundResource(
					R.drawable.levelidlebg);
			break;
		case 5:
			findViewById(R.id.diplacement3lewyy).setClickable(true);
			findViewById(R.id.diplacement3lewyy).setBackgroundResource(
					R.drawable.levelidlebg);
			break;
		}

	}

	public void reset() {
		// Restores the defaults that the field initialisers also use: level 0, companyType 3, and
		// 0 for price, displacement and gearbox.
		DebugHelper.v(TAG, "reset called!");
		level = 0;
		priceState = 0;
		displacementState = 0;
		speedBoxState = 0;
		companyType = 3;

		// Only backgrounds are repainted below. Buttons disabled before the reset keep their
		// non-clickable flag until a set*State or set*Clickable call reaches them.
		initClass();
		
		resetPriceViews();
		// Each row is cleared and then its default button highlighted: priceDb, diplacementDbsbtn,
		// shiftingSdbfs and countrySk, which are the views the set*Selected methods map the
		// default keys to. Level 0 has no button, so initClass alone leaves every level idle.
		findViewById(R.id.priceDb).setBackgroundResource(R.drawable.leveloppbg);
		
		resetDisplacementViews();
		findViewById(R.id.diplacementDbsbtn).setBackgroundResource(R.drawable.leveloppbg);
		
		resetSpeedBoxViews();
		findViewById(R.id.shiftingSdbfs).setBackgroundResource(R.drawable.leveloppbg);
		
		resetCompanyTypeViews();
		findViewById(R.id.countrySk).setBackgroundResource(R.drawable.leveloppbg);
		
		// The reload runs last, after every state field and highlight is back at its default.
		loadCarSeries();
	}

	/**
	 * 排量按钮不可选状态
	 * 
	 * @param key
	 */
	public void setDisplacementDisabled(int key) {
		DebugHelper.v(TAG, "setDisplacementClickEnable called!");
		DebugHelper.i(TAG, "state:" + key);
		// Key 0 has an empty case, so diplacementDbsbtn is never made non-clickable by this
		// method.
		switch (key) {
		case 0:
			break;
		case 1:
			findViewById(R.id.diplacement1l).setClickable(false);
			findViewById(R.id.diplacement1l).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);
			break;
		case 2:
			findViewById(R.id.diplacement1_6l).setClickable(false);
			findViewById(R.id.diplacement1_6l).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);
			break;
		case 3:
			findViewById(R.id.diplacement2l).setClickable(false);
			findViewById(R.id.diplacement2l).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);
			break;
		case 4:
			findViewById(R.id.diplacement3lyy).setClickable(false);
			findViewById(R.id.diplacement3lyy).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);
			break;
		case 5:
			findViewById(R.id.diplacement3lewyy).setClickable(false);
			findViewById(R.id.diplacement3lewyy).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);
			break;
		}
	}

	@Override
	public void initData() {
		super.initData();
		// A missing "Level" extra gives 0, meaning no level. The level is highlighted before the
		// first load starts.
		level = this.getIntent().getIntExtra("Level", 0);
		refreshLevelSelection();
		loadCarSeries();
	}

	@Override
	public void initUI() {
		// setContentView comes first so that every findViewById call in this class can find the
		// layout's views. The update listener is registered before the base class setup runs.
		setContentView(R.layout.activity_filtlayout);
		setUpdateData(updateDataListener);
		super.initUI();
		
	}
	/**
	 * 设置变速箱按钮选中状态
	 * @param state
	 */
	public void setSpeedBoxSelected(int state) {
		DebugHelper.v(TAG, "setSpeedBoxSelected called!");
		// Mapping: 0 shiftingSdbfs, 1 shiftingCvt, 2 shiftingDlbfs. Any other state falls through
		// with no change.
		switch (state) {
		case 0:
			findViewById(R.id.shiftingSdbfs).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 1:
			findViewById(R.id.shiftingCvt).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 2:
			findViewById(R.id.shiftingDlbfs).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		}
	}

	/**
	 * 设置变速箱按钮可点击状态
	 * @param state
	 */
	public void setSpeedBoxClickable(int state) {
		DebugHelper.v(TAG, "setSpeedBoxClickable called!");
		// Turns taps back on and restores the idle background for the three gearbox keys.
		switch (state) {
		case 0:
			findViewById(R.id.shiftingSdbfs).setClickable(true);
			findViewById(R.id.shiftingSdbfs).setBackgroundResource(
					R.drawable.levelidlebg);
			break;
		case 1:
			findViewById(R.id.shiftingCvt).setClickable(true);
			findViewById(R.id.shiftingCvt).setBackgroundResource(
					R.drawable.levelidlebg);
			break;
		case 2:
			findViewById(R.id.shiftingDlbfs).setClickable(true);
			findViewById(R.id.shiftingDlbfs).setBackgroundResource(
					R.drawable.levelidlebg);
			break;
		}
	}

	/**
	 * 设置变速箱按钮不可用状态
	 * @param state
	 */
	public void setSpeedBoxDisabled(int state) {
		DebugHelper.v(TAG, "setSpeedBoxClickEnable called!");
		// State 0 has an empty case, so shiftingSdbfs, the default button, is never made
		// non-clickable here.
		switch (state) {
		case 0:
			break;
		case 1:
			findViewById(R.id.shiftingCvt).setClickable(false);
			findViewById(R.id.shiftingCvt).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);
			break;
		case 2:
			findViewById(R.id.shiftingDlbfs).setClickable(false);
			findViewById(R.id.shiftingDlbfs).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);
			break;
		}
	}

	/**
	 * 设置厂商按钮选中状态
	 * 
	 * @param state
	 */
	public void setCompanyTypeSelected(int state) {
		DebugHelper.v(TAG, "setCompanyTypeSelected called!");
		// State 3 (countrySk) is the default set by the field initialiser and by reset, so this is
		// the button selected when nothing has been chosen.
		switch (state) {
		case 0:
			findViewById(R.id.countryZg).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 1:
			findViewById(R.id.countryMy).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 2:
			findViewById(R.id.countryRq).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		case 3:
			findViewById(R.id.countrySk).setBackgroundResource(
					R.drawable.leveloppbg);
			break;
		}
	}

	/**
	 * 设置厂商按钮可点击状态
	 * 
	 * @param state
	 */
	public void setCompanyTypeClickable(int state) {
		DebugHelper.v(TAG, "setCompanyTypeClickable called!");
		// Turns taps back on and restores the idle background for all four maker keys.
		switch (state) {
		case 0:
			findViewById(R.id.countryZg).setClickable(true);
			findViewById(R.id.countryZg).setBackgroundResource(
					R.drawable.levelidlebg);
			break;
		case 1:
			findViewById(R.id.countryMy).setClickable(true);
			findViewById(R.id.countryMy).setBackgroundResource(
					R.drawable.levelidlebg);
			break;
		case 2:
			findViewById(R.id.countryRq).setClickable(true);
			findViewById(R.id.countryRq).setBackgroundResource(
					R.drawable.levelidlebg);
			break;
		case 3:
			findViewById(R.id.countrySk).setClickable(true);
			findViewById(R.id.countrySk).setBackgroundResource(
					R.drawable.levelidlebg);
			break;
		}
	}

	/**
	 * 设置厂商按钮不可点击状态
	 * 
	 * @param state
	 */
	public void setCompanyTypeDisabled(int state) {
		DebugHelper.v(TAG, "setCompanyTypeClickEnable called!");
		// State 3 has an empty case, so countrySk is never made non-clickable or greyed out.
		switch (state) {
		case 0:
			findViewById(R.id.countryZg).setClickable(false);
			findViewById(R.id.countryZg).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);
			break;
		case 1:
			findViewById(R.id.countryMy).setClickable(false);
			findViewById(R.id.countryMy).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);
			break;
		case 2:
			findViewById(R.id.countryRq).setClickable(false);
			findViewById(R.id.countryRq).setBackgroundResource(
					R.drawable.levelidle_prsddfbg);
			break;
		case 3:
			break;
		}
	}

	/**
	 * 界面返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		DebugHelper.v(TAG, "onActivityResult called!");
		DebugHelper.i(TAG, "arg0:" + requestCode);
		DebugHelper.i(TAG, "arg1:" + resultCode);
		// Request code 8 is the one startFiltResult uses. A resultCode of 100 is forwarded with
		// setResult to the caller of this screen, which then finishes. Any other result leaves
		// this screen open, and the base class handler runs in both cases.
		if (requestCode == 8 && resultCode == 100) {
			setResult(resultCode);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 选择车辆级别按钮事件
	 * @param view
	 */
	public void selectClass(View view) {
		DebugHelper.v(TAG, "selectClass called!");

		initClass();

		// Any level tap while a level is set clears the selection instead of switching to the
		// tapped level; initClass has already removed the highlight, so a second tap is needed to
		// pick a new level.
		if (level > 0) {
			level = 0;
			loadCarSeries();
		} else {
			// With no level set, the tapped view picks a level from 1 to 8 using the same mapping
			// as setLevelSelected. An unknown view id leaves level at 0 but still triggers a
			// reload.
			switch (view.getId()) {
			case R.id.levelXc:
				findViewById(R.id.levelXc).setBackgroundResource(
						R.drawable.leveloppbg);
				level = 1;
				break;
			case R.id.levelBsbtn:
				findViewById(R.id.levelBsbtn).setBackgroundResource(
						R.drawable.leveloppbg);
				level = 2;
				break;
			case R.id.levelBstj:
				findViewById(R.id.levelBstj).setBackgroundResource(
						R.drawable.leveloppbg);
				level = 3;
				break;
			case R.id.levelStq:
				findViewById(R.id.levelStq).setBackgroundResource(
						R.drawable.leveloppbg);
				level = 4;
				break;
			case R.id.levelSuv:
				findViewById(R.id.levelSuv).setBackgroundResource(
						R.drawable.leveloppbg);
				level = 5;
				break;
			case R.id.levelHczk:
				findViewById(R.id.levelHczk).setBackgroundResource(
						R.drawable.leveloppbg);
				level = 6;
				break;
			case R.id.levelPv:
				findViewById(R.id.levelPv).setBackgroundResource(
						R.drawable.leveloppbg);
				level = 7;
				break;
			case R.id.levelPktr:
				findViewById(R.id.levelPktr).setBackgroundResource(
						R.drawable.leveloppbg);
				level = 8;
				break;
			}
			loadCarSeries();
		}

	}

	/**
	 * 选择厂商按钮事件
	 * @param view
	 */
	public void selectCountry(View view) {
		DebugHelper.v(TAG, "selectCountry called!");
		// Unlike selectClass, tapping the button that is already selected keeps it selected and
		// reloads again. The stored codes (3 countrySk, 1 countryMy, 2 countryRq, 0 countryZg)
		// match the mapping in the setCompanyType* methods.
		resetCompanyTypeViews();
		switch (view.getId()) {
		case R.id.countrySk:
			findViewById(R.id.countrySk).setBackgroundResource(
					R.drawable.leveloppbg);
			companyType = 3;
			break;
		case R.id.countryMy:
			findViewById(R.id.countryMy).setBackgroundResource(
					R.drawable.leveloppbg);
			companyType = 1;
			break;
		case R.id.countryRq:
			findViewById(R.id.countryRq).setBackgroundResource(
					R.drawable.leveloppbg);
			companyType = 2;
			break;
		case R.id.countryZg:
			findViewById(R.id.countryZg).setBackgroundResource(
					R.drawable.leveloppbg);
			companyType = 0;
			break;
		}
		loadCarSeries();
	}

	/**
	 * 选择排量按钮事件
	 * @param view
	 */
	public void selectDisplacement(View view) {
		DebugHelper.v(TAG, "selectDisplacement called!");
		// The row is cleared first, so exactly one displacement button is highlighted afterwards.
		// An unknown view id leaves all six idle and displacementState unchanged.
		resetDisplacementViews();
		switch (view.getId()) {
		case R.id.diplacementDbsbtn:
			findViewById(R.id.diplacementDbsbtn).setBackgroundResource(
					R.drawable.leveloppbg);

			displacementState = 0;
			break;
		case R.id.diplacement1l:
			findViewById(R.id.diplacement1l).setBackgroundResource(
					R.drawable.leveloppbg);

			displacementState = 1;
			break;
		case R.id.diplacement1_6l:
			findViewById(R.id.diplacement1_6l).setBackgroundResource(
					R.drawable.leveloppbg);

			displacementState = 2;
			break;
		case R.id.diplacement2l:
			findViewById(R.id.diplacement2l).setBackgroundResource(
					R.drawable.leveloppbg);

			displacementState = 3;
			break;
		case R.id.diplacement3lyy:
			findViewById(R.id.diplacement3lyy).setBackgroundResource(
					R.drawable.leveloppbg);

			displacementState = 4;
			break;
		case R.id.diplacement3lewyy:
			findViewById(R.id.diplacement3lewyy).setBackgroundResource(
					R.drawable.leveloppbg);

			displacementState = 5;
			break;
		}

		loadCarSeries();
	}

	/**
	 * 选择价格按钮事件
	 * @param view
	 */
	public void selectPrice(View view) {
		DebugHelper.v(TAG, "selectPrice called!");
		// The stored codes skip 1 (priceDb 0, then priceLsj 2 through priceHy 8), matching
		// priceValues and the setPrice* mapping.
		resetPriceViews();
		switch (view.getId()) {
		case R.id.priceDb:
			findViewById(R.id.priceDb).setBackgroundResource(
					R.drawable.leveloppbg);

			priceState = 0;
			break;
		case R.id.priceLsj:
			findViewById(R.id.priceLsj).setBackgroundResource(
					R.drawable.leveloppbg);

			priceState = 2;
			break;
		case R.id.priceYw:
			findViewById(R.id.priceYw).setBackgroundResource(
					R.drawable.leveloppbg);

			priceState = 3;
			break;
		case R.id.priceWw:
			findViewById(R.id.priceWw).setBackgroundResource(
					R.drawable.leveloppbg);

			priceState = 4;
			break;
		case R.id.priceWyy:
			findViewById(R.id.priceWyy).setBackgroundResource(
					R.drawable.leveloppbg);

			priceState = 5;
			break;
		case R.id.priceWey:
			findViewById(R.id.priceWey).setBackgroundResource(
					R.drawable.leveloppbg);

			priceState = 6;
			break;
		case R.id.priceWsey:
			findViewById(R.id.priceWsey).setBackgroundResource(
					R.drawable.leveloppbg);

			priceState = 7;
			break;
		case R.id.priceHy:
			findViewById(R.id.priceHy).setBackgroundResource(
					R.drawable.leveloppbg);

			priceState = 8;
			break;
		}
		loadCarSeries();
	}

	/**
	 * 选择变速箱按钮事件
	 * @param view
	 */
	public void selectShifting(View view) {
		DebugHelper.v(TAG, "selectShifting called!");
		// The stored codes are 0 for shiftingSdbfs, 1 for shiftingCvt and 2 for shiftingDlbfs, the
		// same mapping used by setSpeedBoxSelected.
		resetSpeedBoxViews();
		switch (view.getId()) {
		case R.id.shiftingSdbfs:
			findViewById(R.id.shiftingSdbfs).setBackgroundResource(
					R.drawable.leveloppbg);

			speedBoxState = 0;
			break;
		case R.id.shiftingDlbfs:
			findViewById(R.id.shiftingDlbfs).setBackgroundResource(
					R.drawable.leveloppbg);

			speedBoxState = 2;
			break;
		case R.id.shiftingQtb:
			findViewById(R.id.shiftingQtb).setBackgroundResource(
					R.drawable.leveloppbg);

			break;
		case R.id.shiftingCvt:
			findViewById(R.id.shiftingCvt).setBackgroundResource(
					R.drawable.leveloppbg);

			speedBoxState = 1;
			break;
		}
		loadCarSeries();
	}

	/**
	 * 确定筛选按钮事件
	 * @param view
	 */
	public void startFiltResult(View view) {
		DebugHelper.v(TAG, "startFiltResult called!");
		// A visible bar means a load started by loadCarSeries is still shown as running, so taps
		// are ignored until it is hidden. filterParams is passed as the "Params" extra and starts
		// as an empty string. Request code 8 ties this launch to onActivityResult.
		if (progressBar.getVisibility() != View.VISIBLE) {
			Intent intent = new Intent(this, FiltResultfActivity.class);
			intent.putExtra("Params", filterParams);
			startActivityForResult(intent, 8);
		}
	}

}
