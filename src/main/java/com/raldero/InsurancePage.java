/*
 * Shows an itemized cost quote: a bare price, read from the launching intent or a broadcast,
 * yields per-item amounts and a total that are recomputed on every input change. changeModels
 * seeds the price and the fixed item amounts, checks the optional boxes and fills the two edit
 * fields. Every checkbox, text watcher and the three choice dialogs write shared fields and then
 * call calculateInsurance, which reads all of them and rewrites every amount view. The first total
 * computed becomes a baseline, and pressing back hands the caller the difference between the
 * latest total and that baseline. changeModels needs the views bound in initUI, and the receiver
 * registered there is unregistered in onDestroy.
 */
package com.raldero;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raldero.common.base.BasePage;
import com.raldero.common.utils.HOUtils;

import java.math.BigDecimal;

public class InsurancePage extends BasePage {

	private TextView mModels;

	private ImageView mModelsS;

	private EditText mBarePrice;

	private TextView mSum;

	private TextView mThridInsurance;
	
	private LinearLayout mThridInsuranceB;
	
	private TextView mThridInsuranceTip;

	private TextView mVehicleInsurance;

	private CheckBox mVehicleInsuranceC;

	private TextView mCarsPilfer;

	private CheckBox mCarsPrilerC;

	private TextView mGlassBreakage;
	
	private LinearLayout mGlassBreakageB;
	
	private TextView mGlassBreakageTip;

	private TextView mNaturalDamage;

	private CheckBox mNaturalDamageC;

	private TextView mDeductibleInsurance;

	private CheckBox mDeductibleInsuranceC;

	private TextView mLiabilityInsurance;

	private CheckBox mLiabilityInsuranceC;

	private EditText mVehicleLiabilityInsurance;

	private CheckBox mVehicleLiabilityInsuranceC;

	private TextView mBodyScratches;

	private LinearLayout mBodyScratchesB;
	
	private TextView mBodyScratchesTip;
	
	/**
	 * Price as a whole number. changeModels scales the decimal extra by 10000 ("12.5" gives
	 * 125000), while the price field's watcher takes the typed integer as is. A value of 0 makes
	 * changeModels zero the fixed items.
	 */
	private int mBarePriceValue = 0;
	
	/**
	 * Baseline total. -1 marks that no total has been computed yet, and calculateInsurance
	 * replaces it only once, with the first sum it produces.
	 */
	private int mBareFinalPriceValue = -1;
	
	/**
	 * Latest total from calculateInsurance; onKeyDown compares it with the baseline.
	 */
	private int mFinalPriceValue = 0;
	
	/**
	 * Fixed amount chosen in ThridInsuranceDialog (801, 971, 1120, 1293 or 1412), or 0 from
	 * changeModels when there is no price. It is added to the total and also feeds the two 20%
	 * items in calculateInsurance.
	 */
	private int mThridInsuranceValue = 971;
	
	/**
	 * Amount added to the total as is. The checkbox listener resets it to 50 or 0, and the field's
	 * text watcher overwrites it with whatever integer is typed.
	 */
	private int mVehicleLiabilityInsuranceValue = 50;
	
	/**
	 * One of 400, 570, 760 or 1140 from BodyScratchesDialog, or 0 when changeModels sees no price;
	 * added to the total unchanged.
	 */
	private int mBodyScratchesValue = 570;
	
	/**
	 * Rate applied to the price for the glass item: 0.0015 or 0.0025 from GlassTypeDialog. Unlike
	 * the other rated items, this one has no checkbox and is always added.
	 */
	private double mGlassType = 0.0015;
	
	/**
	 * 滚动视图
	 */
	private ScrollView mScrollView;

	@Override
	public void initUI() {
		this.setContentView(R.layout.insurance_page);
		showCommonTitle(getString(R.string.calculator_insurance_title_text));
		mScrollView = (ScrollView) findViewById(R.id.scrollView);
		mScrollView.setVerticalScrollBarEnabled(false);
		mModels = (TextView) findViewById(R.id.models);
		mModelsS = (ImageView) findViewById(R.id.modelsS);
		mModelsS.setOnClickListener(mModelsButtonClickListener);
		mBarePrice = (EditText) findViewById(R.id.barePrice);
		// Every edit to the price field recomputes the quote, including the setText calls in
		// changeModels.
		mBarePrice.addTextChangedListener(mBarePriceTextWatcher);
		mSum = (TextView) findViewById(R.id.sum);
		mThridInsurance = (TextView) findViewById(R.id.thridInsurance);
		mThridInsuranceB = (LinearLayout) findViewById(R.id.thridInsuranceB);
		mThridInsuranceB.setOnClickListener(mThridInsuranceBClickListener);
		mThridInsuranceTip = (TextView) findViewById(R.id.thridInsuranceTip);
		mVehicleInsurance = (TextView) findViewById(R.id.vehicleInsurance);
		// Each checkbox sits in a clickable container whose clicks go to checkboxClickListener,
		// which toggles the box. Focus changes on the box itself change its background through
		// checkBoxParent.
		findViewById(R.id.vehicleInsuranceC_container).setOnClickListener(checkboxClickListener);
		mVehicleInsuranceC = (CheckBox) findViewById(R.id.vehicleInsuranceC);
		mVehicleInsuranceC.setOnCheckedChangeListener(mVehicleInsuranceCChangeListener);
		mVehicleInsuranceC.setOnFocusChangeListener(checkBoxParent);
		mCarsPilfer = (TextView) findViewById(R.id.carsPilfer);
		findViewById(R.id.carsPilferC_container).setOnClickListener(checkboxClickListener);
		mCarsPrilerC = (CheckBox) findViewById(R.id.carsPilferC);
		mCarsPrilerC.setOnCheckedChangeListener(mCarsPrilerCChangeListener);
		mCarsPrilerC.setOnFocusChangeListener(checkBoxParent);
		mGlassBreakage = (TextView) findViewById(R.id.glassBreakage);
		mGlassBreakageB = (LinearLayout) findViewById(R.id.glassBreakageB);
		mGlassBreakageB.setOnClickListener(mGlassBreakageBClickListener);
		mGlassBreakageTip = (TextView) findViewById(R.id.glassBreakageTip);
		mNaturalDamage = (TextView) findViewById(R.id.naturalDamage);
		findViewById(R.id.naturalDamageC_container).setOnClickListener(checkboxClickListener);
		mNaturalDamageC = (CheckBox) findViewById(R.id.naturalDamageC);
		mNaturalDamageC.setOnCheckedChangeListener(mNaturalDamageCChangeListener);
		mNaturalDamageC.setOnFocusChangeListener(checkBoxParent);
		mDeductibleInsurance = (TextView) findViewById(R.id.deductibleInsurance);
		findViewById(R.id.deductibleInsuranceC_container).setOnClickListener(checkboxClickListener);
		mDeductibleInsuranceC = (CheckBox) findViewById(R.id.deductibleInsuranceC);
		mDeductibleInsuranceC.setOnCheckedChangeListener(mDeductibleInsuranceCChangeListener);
		mDeductibleInsuranceC.setOnFocusChangeListener(checkBoxParent);
		mLiabilityInsurance = (TextView) findViewById(R.id.liabilityInsurance);
		findViewById(R.id.liabilityInsuranceC_container).setOnClickListener(checkboxClickListener);
		mLiabilityInsuranceC = (CheckBox) findViewById(R.id.liabilityInsuranceC);
		mLiabilityInsuranceC.setOnCheckedChangeListener(mLiabilityInsuranceCChangeListener);
		mLiabilityInsuranceC.setOnFocusChangeListener(checkBoxParent);
		mVehicleLiabilityInsurance = (EditText) findViewById(R.id.vehicleLiabilityInsurance);
		mVehicleLiabilityInsurance.addTextChangedListener(mVehicleLiabilityInsuranceTextWatcher);
		findViewById(R.id.vehicleLiabilityInsuranceC_container).setOnClickListener(checkboxClickListener);
		mVehicleLiabilityInsuranceC = (CheckBox) findViewById(R.id.vehicleLiabilityInsuranceC);
		mVehicleLiabilityInsuranceC.setOnCheckedChangeListener(mVehicleLiabilityInsuranceCChangeListener);
		mVehicleLiabilityInsuranceC.setOnFocusChangeListener(checkBoxParent);
		mBodyScratches = (TextView) findViewById(R.id.bodyScratches);
		mBodyScratchesB = (LinearLayout) findViewById(R.id.bodyScratchesB);
		mBodyScratchesB.setOnClickListener(mBodyScratchesBClickListener);
		mBodyScratchesTip = (TextView) findViewById(R.id.bodyScratchesTip);
		
		// Registered at priority 200 so this page receives the "com.raldero.car" broadcast ahead of
		// lower-priority receivers and can stop it there.
		IntentFilter filter = new IntentFilter("com.raldero.car");
		filter.setPriority(200);
		registerReceiver(mModelsBroadcastReceiver, filter);
	}

	@Override
	public void initData() {
		// Seeds the page from the extras it was started with; the broadcast receiver later reuses
		// the same method.
		changeModels(getIntent());
	}
	
	/**
	 * Resets the page from the extras MODELS_NAME and BARE_PRICE. A null or empty BARE_PRICE keeps
	 * the previous mBarePriceValue, while an unparsable one sets it to 0. Every fixed item below
	 * then depends only on whether that price is zero.
	 */
	private void changeModels(Intent intent) {
		String modelsName = intent.getStringExtra("MODELS_NAME");
		mModels.setText(modelsName);
		String barePrice = intent.getStringExtra("BARE_PRICE");
		if(!HOUtils.isEmpty(barePrice)){
			try {
				// The extra is a decimal scaled by 10000 and truncated by the int cast: "12.5"
				// gives 125000, and "0.00005" gives 0.5, which truncates to 0.
				mBarePriceValue = (int) (Double.parseDouble(barePrice) * 10000);
			}catch(Exception e){
				mBarePriceValue = 0;
			}
		}
		
		// A zero price zeroes this item and shows the placeholder string instead of a tier label.
		// Otherwise the 971 tier comes back, replacing any earlier dialog choice.
		mThridInsuranceValue = mBarePriceValue == 0 ? 0 : 971;
		if(mThridInsuranceValue == 0) {
			mThridInsuranceTip.setText(getString(R.string.calculator_thrid_insurance_text));
		}else {
			mThridInsuranceTip.setText("10万");
		}
		
		// Each model change resets the glass choice to the 0.0015 rate and its label.
		mGlassType = 0.0015;
		mGlassBreakageTip.setText("国产");
		
		// Same zero rule for the scratch amount, which restores 570 and its label when a price is
		// present.
		mBodyScratchesValue = mBarePriceValue == 0 ? 0 : 570;
		if(mBodyScratchesValue == 0) {
			mBodyScratchesTip.setText(getString(R.string.calculator_thrid_insurance_text));
		}else {
			mBodyScratchesTip.setText("5千");
		}
		
		// Same zero rule for the editable amount. The last checkbox's listener may still replace
		// it with 50 if that box changes state below.
		mVehicleLiabilityInsuranceValue = (mBarePriceValue == 0 ? 0 : 50);
		
		// setChecked fires a box's change listener only when the state actually changes, so each
		// box that was unchecked triggers a recalculation here. For the last box, that listener
		// also sets the editable amount to 50 and enables its field.
		mVehicleInsuranceC.setChecked(true);
		mCarsPrilerC.setChecked(true);
		mNaturalDamageC.setChecked(true);
		mDeductibleInsuranceC.setChecked(true);
		mLiabilityInsuranceC.setChecked(true);
		mVehicleLiabilityInsuranceC.setChecked(true);
		
		// With a zero price the direct call is skipped, but listener calls above or the field
		// updates below can still compute a total and so set the baseline.
		if(mBarePriceValue != 0) {
			calculateInsurance(mBarePriceValue);
		}
				
		// Setting these texts fires both text watchers, which reparse their fields and recompute.
		// The price field receives the scaled integer (e.g. "125000"), so later edits are read in
		// the same units.
		mVehicleLiabilityInsurance.setText(String.valueOf(mVehicleLiabilityInsuranceValue));
		mBarePrice.setText(String.valueOf(mBarePriceValue));
		// Places the cursor after the last digit of the price just written.
		mBarePrice.setSelection(String.valueOf(mBarePriceValue).length());
	}
	
	/**
	 * Sets a fixed ARGB background while the checkbox holds focus; when focus leaves, it passes
	 * android.R.color.transparent to setBackgroundColor.
	 */
	private final View.OnFocusChangeListener checkBoxParent = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(hasFocus) {
				v.setBackgroundColor(0xFFD0DDE6);
			}else {
				v.setBackgroundColor(android.R.color.transparent);
			}
		}
	};

	/**
	 * Opens BrandPage with the CAR extra set to true, started for a result with request code 0.
	 */
	private View.OnClickListener mModelsButtonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(InsurancePage.this, BrandPage.class);
			intent.putExtra("CAR", true);
			startActivityForResult(intent, 0);
		}
	};

	/**
	 * Each click builds a fresh dialog; the chosen option is applied inside ThridInsuranceDialog.
	 */
	private View.OnClickListener mThridInsuranceBClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			ThridInsuranceDialog dialog = new ThridInsuranceDialog(InsurancePage.this);
			dialog.show();
		}
	};
	
	/**
	 * Toggles the box belonging to the clicked container. The toggle fires that box's change
	 * listener, which already recalculates; the explicit call after it recalculates again from the
	 * same state, so the shown total is unchanged. Ids outside the six containers match no case
	 * and do nothing.
	 */
	private View.OnClickListener checkboxClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.vehicleInsuranceC_container:
				{
					mVehicleInsuranceC.setChecked(!mVehicleInsuranceC.isChecked());
					calculateInsurance(mBarePriceValue);
				}
					break;
				case R.id.carsPilferC_container:
				{
					mCarsPrilerC.setChecked(!mCarsPrilerC.isChecked());
					calculateInsurance(mBarePriceValue);
				}
					break;
				case R.id.naturalDamageC_container:
				{
					mNaturalDamageC.setChecked(!mNaturalDamageC.isChecked());
					calculateInsurance(mBarePriceValue);
				}
					break;
				case R.id.deductibleInsuranceC_container:
				{
					mDeductibleInsuranceC.setChecked(!mDeductibleInsuranceC.isChecked());
					calculateInsurance(mBarePriceValue);
				}
					break;
				case R.id.liabilityInsuranceC_container:
				{
					mLiabilityInsuranceC.setChecked(!mLiabilityInsuranceC.isChecked());
					calculateInsurance(mBarePriceValue);
				}
					break;
				case R.id.vehicleLiabilityInsuranceC_container:
				{
					mVehicleLiabilityInsuranceC.setChecked(!mVehicleLiabilityInsuranceC.isChecked());
					calculateInsurance(mBarePriceValue);
				}
					break;
			}
		}
	};
	
	/**
	 * The plain checkbox listeners only recompute. calculateInsurance reads each box's checked
	 * state itself, so the isChecked argument is not needed here.
	 */
	private CompoundButton.OnCheckedChangeListener mVehicleInsuranceCChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
			calculateInsurance(mBarePriceValue);
		}
	};

	private CompoundButton.OnCheckedChangeListener mCarsPrilerCChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
			calculateInsurance(mBarePriceValue);
		}
	};

	/**
	 * Opens GlassTypeDialog, whose two options set mGlassType.
	 */
	private View.OnClickListener mGlassBreakageBClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			GlassTypeDialog dialog = new GlassTypeDialog(InsurancePage.this);
			dialog.show();
		}
	};

	private CompoundButton.OnCheckedChangeListener mNaturalDamageCChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
			calculateInsurance(mBarePriceValue);
		}
	};

	private CompoundButton.OnCheckedChangeListener mDeductibleInsuranceCChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
			calculateInsurance(mBarePriceValue);
		}
	};

	private CompoundButton.OnCheckedChangeListener mLiabilityInsuranceCChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
			calculateInsurance(mBarePriceValue);
		}
	};

	/**
	 * This listener also resets the editable amount. Checking sets 50 and enables the field;
	 * unchecking sets 0 and disables it, so a value typed earlier is lost. The setText call fires
	 * the field's watcher, which parses the same number and recomputes before the call below does
	 * so again.
	 */
	private CompoundButton.OnCheckedChangeListener mVehicleLiabilityInsuranceCChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
			if(isChecked) {
				mVehicleLiabilityInsuranceValue = 50;
				mVehicleLiabilityInsurance.setText(String.valueOf(mVehicleLiabilityInsuranceValue));
				mVehicleLiabilityInsurance.setEnabled(true);
			}else {
				mVehicleLiabilityInsuranceValue = 0;
				mVehicleLiabilityInsurance.setText(String.valueOf(mVehicleLiabilityInsuranceValue));
				mVehicleLiabilityInsurance.setEnabled(false);
			}
			calculateInsurance(mBarePriceValue);
		}
	};

	/**
	 * Opens BodyScratchesDialog, whose four options set mBodyScratchesValue.
	 */
	private View.OnClickListener mBodyScratchesBClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			BodyScratchesDialog dialog = new BodyScratchesDialog(InsurancePage.this);
			dialog.show();
		}
	};

	/**
	 * 车型Receiver
	 */
	private BroadcastReceiver mModelsBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// After the broadcast is stopped, its intent goes through the same path as the start
			// intent, so a new model resets every choice made on this page.
			abortBroadcast();
			changeModels(intent);
		}
	};
	
	private TextWatcher mBarePriceTextWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// An empty field counts as price 0. Any other text is read as a plain integer in the
			// same units as the scaled value from changeModels.
			String barePrice = String.valueOf(s);
			if(HOUtils.isEmpty(barePrice)) {
				mBarePriceValue = 0;
			}else {
				mBarePriceValue = Integer.parseInt(barePrice);
			}
			calculateInsurance(mBarePriceValue);
		}
	};
	
	private TextWatcher mVehicleLiabilityInsuranceTextWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// An empty field counts as 0; otherwise the typed integer becomes the amount added to
			// the total.
			String vehicleLiabilityInsuranceValue = String.valueOf(s);
			if(HOUtils.isEmpty(vehicleLiabilityInsuranceValue)) {
				mVehicleLiabilityInsuranceValue = 0;
			}else {
				mVehicleLiabilityInsuranceValue = Integer.parseInt(vehicleLiabilityInsuranceValue);
			}
			calculateInsurance(mBarePriceValue);
		}
	};
	
	/**
	 * Rebuilds every item from the shared fields and rewrites each amount view and the total.
	 * Rated items are mBarePriceValue × rate, rounded half up to a whole number through
	 * BigDecimal; fixed items are shown and added as stored.
	 */
	private void calculateInsurance(int barePriceValue) {
		mThridInsurance.setText(String.valueOf(mThridInsuranceValue));
		
		int vehicleInsuranceValue = 0;
		if(mVehicleInsuranceC.isChecked()) {
			// Price × 0.012, rounded half up: 125000 gives 1500. Unchecked, the item is 0.
			vehicleInsuranceValue = Integer.parseInt(new BigDecimal(mBarePriceValue * 0.012).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
		}
		mVehicleInsurance.setText(String.valueOf(vehicleInsuranceValue));
		
		int carsPilferValue = 0;
		if(mCarsPrilerC.isChecked()) {
			// Price × 0.01: 125000 gives 1250.
			carsPilferValue = Integer.parseInt(new BigDecimal(mBarePriceValue * 0.01).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
		}
		mCarsPilfer.setText(String.valueOf(carsPilferValue));
		
		// No checkbox, so this item always counts: 125000 × 0.0015 = 187.5, rounded half up to
		// 188. The 0.0025 rate gives 312.5, which rounds to 313.
		int glassBreakageValue = Integer.parseInt(new BigDecimal(mBarePriceValue * mGlassType).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
		mGlassBreakage.setText(String.valueOf(glassBreakageValue));
		
		int naturalDamageValue = 0;
		if(mNaturalDamageC.isChecked()) {
			// Same 0.0015 rate as domestic glass, but only while its box is checked: 125000 gives
			// 188.
			naturalDamageValue = Integer.parseInt(new BigDecimal(mBarePriceValue * 0.0015).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
		}
		mNaturalDamage.setText(String.valueOf(naturalDamageValue));
		
		int deductibleInsuranceValue = 0;
		if(mDeductibleInsuranceC.isChecked()) {
			// 20% of the fixed item plus the vehicle amount just computed, so this step must
			// follow that one: (971 + 1500) × 0.2 = 494.2, which rounds to 494. With the vehicle
			// box unchecked it becomes 194.
			deductibleInsuranceValue = Integer.parseInt(new BigDecimal((mThridInsuranceValue + vehicleInsuranceValue) * 0.2).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
		}
		mDeductibleInsurance.setText(String.valueOf(deductibleInsuranceValue));
		
		int liabilityInsuranceValue = 0;
		if(mLiabilityInsuranceC.isChecked()) {
			// 20% of the fixed item alone: 971 × 0.2 = 194.2, which rounds to 194.
			liabilityInsuranceValue = Integer.parseInt(new BigDecimal(mThridInsuranceValue * 0.2).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
		}
		mLiabilityInsurance.setText(String.valueOf(liabilityInsuranceValue));
		
		mBodyScratches.setText(String.valueOf(mBodyScratchesValue));
		
		// For price 125000, every box checked and default choices: 971 + 1500 + 1250 + 188 + 188 +
		// 494 + 194 + 50 + 570 = 5405.
		int sumValue = mThridInsuranceValue + vehicleInsuranceValue + carsPilferValue + glassBreakageValue + 
				naturalDamageValue + deductibleInsuranceValue + liabilityInsuranceValue + mVehicleLiabilityInsuranceValue + mBodyScratchesValue;
		// Only the first sum becomes the baseline; later calls leave it for onKeyDown to compare
		// against.
		if(mBareFinalPriceValue == -1) {
			mBareFinalPriceValue = sumValue;
		}
		mFinalPriceValue = sumValue;
		mSum.setText(String.valueOf(sumValue));
	}
	
	/**
	 * Five options, each setting the fixed amount and its tip label, recomputing and closing the
	 * dialog. The choice holds until changeModels restores 971 or 0.
	 */
	private class ThridInsuranceDialog extends Dialog {

		public ThridInsuranceDialog(Context context) {
			super(context);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.third_insurance_page);
			setTitle(R.string.calculator_thrid_insurance_text);
			TextView firstPayment = (TextView) findViewById(R.id.firstPayment);
			firstPayment.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mThridInsuranceValue = 801;
					mThridInsuranceTip.setText("5万");
					calculateInsurance(mBarePriceValue);
					dismiss();
				}
			});
			TextView secondPayment = (TextView) findViewById(R.id.secondPayment);
			secondPayment.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mThridInsuranceValue = 971;
					mThridInsuranceTip.setText("10万");
					calculateInsurance(mBarePriceValue);
					dismiss();
				}
			});
			TextView thirdPayment = (TextView) findViewById(R.id.thirdPayment);
			thirdPayment.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mThridInsuranceValue = 1120;
					mThridInsuranceTip.setText("20万");
					calculateInsurance(mBarePriceValue);
					dismiss();
				}
			});
			TextView fourthPayment = (TextView) findViewById(R.id.fourthPayment);
			fourthPayment.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mThridInsuranceValue = 1293;
					mThridInsuranceTip.setText("50万");
					calculateInsurance(mBarePriceValue);
					dismiss();
				}
			});
			TextView fifthPayment = (TextView) findViewById(R.id.fifthPayment);
			fifthPayment.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mThridInsuranceValue = 1412;
					mThridInsuranceTip.setText("100万");
					calculateInsurance(mBarePriceValue);
					dismiss();
				}
			});
		}
	}

	/**
	 * Two options set the glass rate and its label, recompute and close. The choice lasts until
	 * changeModels resets it to 0.0015.
	 */
	private class GlassTypeDialog extends Dialog {

		public GlassTypeDialog(Context context) {
			super(context);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.glass_type_page);
			setTitle(R.string.calculator_glass_type_text);
			TextView firstGlassType = (TextView) findViewById(R.id.firstGlassType);
			firstGlassType.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mGlassType = 0.0015;
					mGlassBreakageTip.setText("国产");
					calculateInsurance(mBarePriceValue);
					dismiss();
				}
			});
			TextView secondGlassType = (TextView) findViewById(R.id.secondGlassType);
			secondGlassType.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mGlassType = 0.0025;
					mGlassBreakageTip.setText("进口");
					calculateInsurance(mBarePriceValue);
					dismiss();
				}
			});
		}
	}

	/**
	 * Four options set the fixed scratch amount and its label, recompute and close. The title
	 * reuses the same string resource as ThridInsuranceDialog.
	 */
	private class BodyScratchesDialog extends Dialog {

		public BodyScratchesDialog(Context context) {
			super(context);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.body_scratches_page);
			setTitle(R.string.calculator_thrid_insurance_text);
			TextView firstScratches = (TextView) findViewById(R.id.firstScratches);
			firstScratches.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mBodyScratchesValue = 400;
					mBodyScratchesTip.setText("2千");
					calculateInsurance(mBarePriceValue);
					dismiss();
				}
			});
			TextView secondScratches = (TextView) findViewById(R.id.secondScratches);
			secondScratches.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mBodyScratchesValue = 570;
					mBodyScratchesTip.setText("5千");
					calculateInsurance(mBarePriceValue);
					dismiss();
				}
			});
			TextView thirdScratches = (TextView) findViewById(R.id.thirdScratches);
			thirdScratches.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mBodyScratchesValue = 760;
					mBodyScratchesTip.setText("1万");
					calculateInsurance(mBarePriceValue);
					dismiss();
				}
			});
			TextView fourthScratches = (TextView) findViewById(R.id.fourthScratches);
			fourthScratches.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mBodyScratchesValue = 1140;
					mBodyScratchesTip.setText("2万");
					calculateInsurance(mBarePriceValue);
					dismiss();
				}
			});
		}
	}

	/**
	 * On the first back press (repeat count 0), returns the change since the baseline as a
	 * non-negative INSURANCE_PRICE. INSURANCE_PRICE_TYPE is true for an increase and false for a
	 * decrease or no change; e.g. baseline 5405 and final 5600 give 195 and true. The result code
	 * is 0, the page finishes, and the method returns false. Other keys and repeats go to the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isOnKeyDown = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			if(mFinalPriceValue > mBareFinalPriceValue) {
				intent.putExtra("INSURANCE_PRICE", mFinalPriceValue - mBareFinalPriceValue);
				intent.putExtra("INSURANCE_PRICE_TYPE", true);
			}else {
				intent.putExtra("INSURANCE_PRICE", mBareFinalPriceValue - mFinalPriceValue);
				intent.putExtra("INSURANCE_PRICE_TYPE", false);
			}
			setResult(0, intent);
			finish();
		} else {
			isOnKeyDown = super.onKeyDown(keyCode, event);
		}
		return isOnKeyDown;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in initUI, so no model broadcast reaches this page
		// after it is destroyed.
		unregisterReceiver(mModelsBroadcastReceiver);
	}
}
