/*
 * Estimates what a car costs, paid in full or in instalments, from a bare price. The price is
 * either typed in or arrives with a model in the launching intent or the com.raldero.car
 * broadcast. Each input updates shared fields and then calls calculateSum, which rebuilds every
 * displayed figure from them. The inputs are the price text, the down-payment ratio, the loan term
 * and the insurance adjustment returned by the insurance page. The shared fields are
 * mBarePriceValue, mFirstProportion, mYearPeriod, mYearPeriodRate and differenceValue. initUI must
 * find the views before initData calls changeModels, and the receiver registered in initData is
 * unregistered in onDestroy.
 */
package com.raldero;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raldero.common.base.BasePage;
import com.raldero.common.utils.HOUtils;

import java.math.BigDecimal;

public class CalculatorPage extends BasePage{
	/**
	 * Down-payment share of the bare price; 0.3 is the starting value, and the proportion radio
	 * group replaces it with 0.3, 0.4, 0.5 or 0.6.
	 */
	private double mFirstProportion = 0.3;//首付比例
	/**
	 * Loan term and its rate are always set together by the period radio group (1, 2, 3 or 5
	 * years); calculateSum applies the rate once to each monthly principal share.
	 */
	private int mYearPeriod = 1;//购车年限1-5
	private double mYearPeriodRate = 0.03297;//年限利息
	private LinearLayout mModelsC;
	private LinearLayout mFullAmountC;
	private LinearLayout mCreditC;
	private LinearLayout mPaymentProportionC;//首付比例
	private LinearLayout mPaymentPeriodC;//购车年限
	private LinearLayout mNeedSpendC;//购置费用
	private LinearLayout mInsuranceC;//保险费用
	private ImageView mNeedSpendButton;//购置费用
	private ImageView mInsuranceButton;//保险费用
	private ImageView mModelsButton;//车型
	private TextView mModelsName;
	private CheckBox mFullAmountCB;
	private CheckBox mCreditCB;
	private EditText mBarePrice;//裸车价
	private TextView mNeedSpend;
	private TextView mInsurance;
	private String mModelsPrice;
	/**
	 * Bare price as a whole number; calculateSum keeps it current so the radio-group listeners and
	 * onActivityResult can recompute without reading the text field.
	 */
	private int mBarePriceValue;
	private TextView mFullAmountSum;
	private TextView mCreditSum;//贷款总额
	private TextView mFirstPayment;//第一次付款
	private TextView mSumPayment;//付款总额
	private TextView mMonthPayment;//每月付款
	private TextView mMorePayment;//比全款多付
	private ScrollView mScrollView;
	private RadioGroup mPaymentProportion;//支付比例radiogroup
	private RadioGroup mPaymentPeriod;//支付时间radiogroup
	
	/**
	 * Shared by both payment-mode check boxes: it highlights a box while it has focus and resets
	 * its background when focus leaves.
	 */
	private final View.OnFocusChangeListener checkBoxParent = new View.OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(hasFocus){
				v.setBackgroundColor(-3088922);
			}else{
				v.setBackgroundColor(android.R.color.transparent);
			}
		}
	};
	/**
	 * Both the models row and its arrow image use this listener, so either one opens the brand
	 * page with CAR set to true.
	 */
	private View.OnClickListener mModelsButtonClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			Intent mIntent = new Intent(CalculatorPage.this, BrandPage.class);
			mIntent.putExtra("CAR", true);
			startActivity(mIntent);
		}
	};
	/**
	 * Passes the typed bare price as an int, treating an empty field as 0.
	 */
	private View.OnClickListener mNeedSpendClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent mIntent = new Intent(CalculatorPage.this, NeedSpendPage.class);
			String value = mBarePrice.getText().toString();
			if(HOUtils.isEmpty(value)){
				value = "0";
			}
			mIntent.putExtra("BARE_PRICE", Integer.parseInt(value));
			startActivity(mIntent);
		}
	};
	/**
	 * Net insurance adjustment, added to the insurance total in calculateSum. It is cleared when a
	 * new price is typed and whenever the insurance page is opened, so each visit's result
	 * replaces the previous adjustment instead of stacking on it.
	 */
	private int differenceValue = 0;//浮动值
	private View.OnClickListener mInsuranceClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent mIntent = new Intent(CalculatorPage.this, InsurancePage.class);
			mIntent.putExtra("MODELS_NAME", mModelsName.getText());
			String value = mBarePrice.getText().toString();
			if(HOUtils.isEmpty(value)){
				value = String.valueOf(0D);
			}else{
				// The insurance page gets the price in units of ten thousand as a string, so
				// 150000 becomes about 15.0.
				value = String.valueOf(Integer.parseInt(value)*0.0001);
			}
			differenceValue = 0;
			mIntent.putExtra("BARE_PRICE", value);
			startActivityForResult(mIntent, 0);
		}
	};
	/**
	 * The two check boxes behave as a pair. The checked one is disabled so it cannot be unticked
	 * directly, and the other is re-enabled and unticked. Only the checked case acts, so unticking
	 * the partner does not bounce back. Full payment hides the instalment totals and both pickers.
	 */
	private CompoundButton.OnCheckedChangeListener mFullAmountCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		
			@Override
			public void onCheckedChanged(CompoundButton checbox, boolean isChecked) {
				if(isChecked){
					mFullAmountCB.setEnabled(false);
					mCreditCB.setEnabled(true);
					mCreditCB.setChecked(false);
					mCreditC.setVisibility(View.GONE);
					mFullAmountC.setVisibility(View.VISIBLE);
					mPaymentProportionC.setVisibility(View.GONE);
					mPaymentPeriodC.setVisibility(View.GONE);
				}
			}
		};
		/**
		 * Mirror of the full-payment listener: it shows the instalment totals and the proportion
		 * and period pickers.
		 */
		private CompoundButton.OnCheckedChangeListener mCreditCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		
			@Override
			public void onCheckedChanged(CompoundButton checbox, boolean isChecked) {
				if(isChecked){
					mFullAmountCB.setEnabled(true);
					mFullAmountCB.setChecked(false);
					mCreditCB.setEnabled(false);
					mFullAmountC.setVisibility(View.GONE);
					mCreditC.setVisibility(View.VISIBLE);
					mPaymentProportionC.setVisibility(View.VISIBLE);
					mPaymentPeriodC.setVisibility(View.VISIBLE);
				}
			}
		};
		
		private BroadcastReceiver mModelsBroadcastReceiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				// A broadcast model choice is applied exactly like one carried by the launching
				// intent.
				changeModels(intent);
			}
		};
		
		private TextWatcher mBarePriceTextWatcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			String value = String.valueOf(s);

			// Typing a new price clears the insurance adjustment before recomputing. An emptied
			// field zeroes only the purchase, insurance and full-amount displays; the instalment
			// figures and mBarePriceValue keep their last values.
			if (!HOUtils.isEmpty(value)) {
				differenceValue = 0;
				calculateSum(Integer.parseInt(value));
			} else {
				mNeedSpend.setText("0元");
				mInsurance.setText("0元");
				mFullAmountSum.setText("0");
			}
			}
		};
		
		private RadioGroup.OnCheckedChangeListener mPaymentProportionBClickListener = new RadioGroup.OnCheckedChangeListener() {
		
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each known button stores its share and recomputes with the stored price; any
				// other id changes nothing.
				switch (checkedId) {
				case R.id.proportion_30:
					mFirstProportion = 0.3;
					calculateSum(mBarePriceValue);
					break;
				case R.id.proportion_40:
					mFirstProportion = 0.4;
					calculateSum(mBarePriceValue);
					break;
				case R.id.proportion_50:
					mFirstProportion = 0.5;
					calculateSum(mBarePriceValue);
					break;
				case R.id.proportion_60:
					mFirstProportion = 0.6;
					calculateSum(mBarePriceValue);
					break;
				default:
					break;
				}
			}
		};
		private RadioGroup.OnCheckedChangeListener mPaymentPeriodBClickListener = new RadioGroup.OnCheckedChangeListener() {
		
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The term and its rate change as a pair before recomputing; any other id leaves
				// both as they were.
				switch (checkedId) {
				case R.id.period_1:
					mYearPeriod = 1;
					mYearPeriodRate = 0.03297;
					calculateSum(mBarePriceValue);
					break;
				case R.id.period_2:
					mYearPeriod = 2;
					mYearPeriodRate = 0.06403;
					calculateSum(mBarePriceValue);
					break;
				case R.id.period_3:
					mYearPeriod = 3;
					mYearPeriodRate = 0.09569;
					calculateSum(mBarePriceValue);
					break;
				case R.id.period_5:
					mYearPeriod = 5;
					mYearPeriodRate = 0.16322;
					calculateSum(mBarePriceValue);
					break;
				default:
					break;
				}
			}
		};
	
	@Override
	public void initUI() {
		setContentView(R.layout.calculator_page);
		
		showCommonTitle(getString(R.string.calculator_title));
		
		mScrollView = (ScrollView) findViewById(R.id.scrollView);
		mScrollView.setVerticalScrollBarEnabled(false);
		
		mModelsC = (LinearLayout) findViewById(R.id.modelsC);
		mModelsC.setOnClickListener(mModelsButtonClickListener);
		
		mModelsName = (TextView) findViewById(R.id.modelsName);
		
		mModelsButton = (ImageView) findViewById(R.id.modelsButton);
		mModelsButton.setOnClickListener(mModelsButtonClickListener);
		
		mFullAmountCB = (CheckBox) findViewById(R.id.fullAmount);
		mFullAmountCB.setOnCheckedChangeListener(mFullAmountCheckedChangeListener);
		mFullAmountCB.setFocusable(true);
		mFullAmountCB.setOnFocusChangeListener(checkBoxParent);
		
		mCreditCB = (CheckBox) findViewById(R.id.credit);
		mCreditCB.setOnCheckedChangeListener(mCreditCheckedChangeListener);
		mCreditCB.setFocusable(true);
		mCreditCB.setOnFocusChangeListener(checkBoxParent);
		
		mBarePrice = (EditText) findViewById(R.id.barePrice);
		mBarePrice.addTextChangedListener(mBarePriceTextWatcher);
		
		mPaymentProportionC = (LinearLayout) findViewById(R.id.paymentProportionC);
		mPaymentPeriodC = (LinearLayout) findViewById(R.id.paymentPeriodC);
		
		mNeedSpendC = (LinearLayout) findViewById(R.id.needSpendC);
		mNeedSpendC.setOnClickListener(mNeedSpendClickListener);
		mInsuranceC = (LinearLayout) findViewById(R.id.insuranceC);
		mInsuranceC.setOnClickListener(mInsuranceClickListener);
		
		mNeedSpend = (TextView) findViewById(R.id.needSpend);
		mInsurance = (TextView) findViewById(R.id.insurance);
		
		mNeedSpendButton = (ImageView) findViewById(R.id.needSpendButton);
		mNeedSpendButton.setOnClickListener(mNeedSpendClickListener);
		mInsuranceButton = (ImageView) findViewById(R.id.insuranceButton);
		mInsuranceButton.setOnClickListener(mInsuranceClickListener);
		
		mFullAmountC = (LinearLayout) findViewById(R.id.fullAmountC);
		mCreditC = (LinearLayout) findViewById(R.id.creditC);
		
		mFullAmountSum = (TextView) findViewById(R.id.fullAmountSum);
		mCreditSum = (TextView) findViewById(R.id.creditSum);
		mFirstPayment = (TextView) findViewById(R.id.firstPayment);
		mSumPayment = (TextView) findViewById(R.id.sumPayment);
		mMonthPayment = (TextView) findViewById(R.id.monthPayment);
		mMorePayment = (TextView) findViewById(R.id.morePayment);
		
		mPaymentProportion = (RadioGroup) findViewById(R.id.payment_proportion);
		mPaymentProportion.setOnCheckedChangeListener(mPaymentProportionBClickListener);
		mPaymentPeriod = (RadioGroup) findViewById(R.id.payment_period);
		mPaymentPeriod.setOnCheckedChangeListener(mPaymentPeriodBClickListener);
		
	}

	@Override
	public void initData() {
		// A MODELS flag means the intent carries MODELS_NAME and BARE_PRICE. Otherwise
		// changeModels gets null, which puts 0 in the price field and zeroes the displays.
		boolean mModels = getIntent().getBooleanExtra("MODELS", false);
		changeModels(mModels ? getIntent() : null);
		
		IntentFilter mFilter = new IntentFilter("com.raldero.car");
		// The priority only orders this receiver against others for ordered broadcasts of the same
		// action.
		mFilter.setPriority(100);
		registerReceiver(mModelsBroadcastReceiver, mFilter);
	}
	/**
	 * BARE_PRICE is read as a price in units of ten thousand, and any 万 and what follows it is cut
	 * off, so "15万" becomes 15 × 10000 = 150000. Unparseable text becomes 0, a missing intent
	 * counts as "0", and an empty string leaves the page unchanged.
	 */
	private void changeModels(Intent intent){
		if(intent != null){
			String name = intent.getStringExtra("MODELS_NAME");
			mModelsName.setText(name);
		}
		mModelsPrice = intent != null ? intent.getStringExtra("BARE_PRICE") : "0";
		int index = mModelsPrice.indexOf("万");
		if(index != -1){
			mModelsPrice = mModelsPrice.substring(0, index);
		}
		if(!HOUtils.isEmpty(mModelsPrice)){
			try{
				mBarePriceValue = (int) (Double.parseDouble(mModelsPrice)*10000);
			}catch(Exception e){
				mBarePriceValue = 0;
			}
			// Setting the text also fires mBarePriceTextWatcher, which clears differenceValue and
			// runs calculateSum; the cursor is then moved to the end of the new text.
			mBarePrice.setText(String.valueOf(mBarePriceValue));
			mBarePrice.setSelection(String.valueOf(mBarePriceValue).length());
			// A zero price skips the calculation and resets the field and the three summary
			// displays directly.
			if(mBarePriceValue != 0){
				calculateSum(mBarePriceValue);
			}else{
				mBarePrice.setText("0");
				mBarePrice.setSelection(1);
				mNeedSpend.setText("0元");
				mInsurance.setText("0元");
				mFullAmountSum.setText("0");
			}
		}
	}
		
	private void calculateSum(int mBarePriceValue){
		// The parameter shadows the field; storing it here keeps later recalculations on the same
		// price.
		if(this.mBarePriceValue != mBarePriceValue) this.mBarePriceValue = mBarePriceValue;
		
		//购置费用
		String needSpendStr = new BigDecimal(mBarePriceValue/1.17D * 0.1D).setScale(0, BigDecimal.ROUND_HALF_UP)
				.toString();
		int needSpendValue = mBarePriceValue == 0 ? 0 : Integer.parseInt(needSpendStr)+1930;
		
		mNeedSpend.setText(String.valueOf(needSpendValue)+" "+"元");
		
		//保险费用
		int thridInsuranceValue = mBarePriceValue == 0 ? 0 : 971;//机动车第三者责任险
		int vehicleInsuranceValue = Integer.parseInt(new BigDecimal(mBarePriceValue*0.012D).setScale(0,BigDecimal.ROUND_HALF_UP).toString());//机动车损失险
		int carsPilferValue = Integer.parseInt(new BigDecimal(mBarePriceValue*0.01D).setScale(0,BigDecimal.ROUND_HALF_UP).toString());//全车盗抢险
		int glassBreakageValue = Integer.parseInt(new BigDecimal(mBarePriceValue*0.0015D).setScale(0,BigDecimal.ROUND_HALF_UP).toString());//玻璃单独破碎险
		int naturalDamageValue = Integer.parseInt(new BigDecimal(mBarePriceValue*0.0015D).setScale(0,BigDecimal.ROUND_HALF_UP).toString());//自然损失险
		int deductibleInsuranceValue = Integer.parseInt(new BigDecimal((thridInsuranceValue+vehicleInsuranceValue)*0.2D).setScale(0,BigDecimal.ROUND_HALF_UP).toString());//不计免赔险
		int liabilityInsuranceValue = Integer.parseInt(new BigDecimal(thridInsuranceValue*0.2D).setScale(0,BigDecimal.ROUND_HALF_UP).toString());//无过责险
		int vehicleLiabilityInsuranceValue = mBarePriceValue == 0 ? 0 : 50;//车辆赔偿费
		
		int insuranceValue = thridInsuranceValue+vehicleInsuranceValue+carsPilferValue
				+glassBreakageValue+naturalDamageValue+deductibleInsuranceValue+liabilityInsuranceValue+vehicleLiabilityInsuranceValue
				+(mBarePriceValue == 0 ? 0 : 570)//车辆船舶税 
				+differenceValue;
		mInsurance.setText(String.valueOf(insuranceValue)+" "+"元");
		
		//全额支付
		int fullAmountSum = mBarePriceValue+needSpendValue+insuranceValue;
		mFullAmountSum.setText(new BigDecimal(fullAmountSum*0.0001D).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
		
		//分期付款
		//首付
		int firstPaymentValue = Integer.parseInt(new BigDecimal(mBarePriceValue*mFirstProportion)
				.setScale(0,BigDecimal.ROUND_HALF_UP).toString());
		int firstPayment = firstPaymentValue+needSpendValue+insuranceValue;
		mFirstPayment.setText(String.valueOf(firstPayment));
		//每月付款
		double monthPaymentValue = (mBarePriceValue-firstPaymentValue)/(mYearPeriod*12)+(mBarePriceValue-firstPaymentValue)/(mYearPeriod*12)*mYearPeriodRate;
		String monthPaymentStr = new BigDecimal(monthPaymentValue).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
		mMonthPayment.setText(monthPaymentStr);
		
		//付款总额
		int sumPaymentValue = Integer.parseInt(monthPaymentStr)*(mYearPeriod*12)+firstPayment;
		mSumPayment.setText(String.valueOf(sumPaymentValue));
		//贷款总额
		String creditSumStr = new BigDecimal(sumPaymentValue*0.0001D).setScale(2,BigDecimal.ROUND_HALF_UP).toString();
		mCreditSum.setText(creditSumStr);
		//比全额支付多付
		String morePayment = String.valueOf(sumPaymentValue-fullAmountSum);
		mMorePayment.setText(morePayment);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results with resultCode 0 (the value of Activity.RESULT_CANCELED) are read. The
		// figures are worked out again even for a net adjustment of zero, since opening the
		// insurance page cleared the earlier one.
		if(resultCode == 0){
			boolean isIncrease = data.getBooleanExtra("INSURANCE_PRICE_TYPE", false);
			int final_price = data.getIntExtra("INSURANCE_PRICE", 0);
			// A true INSURANCE_PRICE_TYPE adds INSURANCE_PRICE to the adjustment and false
			// subtracts it; a missing amount counts as 0.
			if(isIncrease){
				differenceValue += final_price;
			}else{
				differenceValue -= final_price;
			}
			calculateSum(mBarePriceValue);
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in initData.
		unregisterReceiver(mModelsBroadcastReceiver);
	}

}
