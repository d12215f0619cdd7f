/*
 * Computes a breakdown of fees from the "LuoCarPrice" intent extra and returns the displayed total
 * to the caller when the screen closes. One fee is derived from the price. The others are fixed
 * amounts: 500 inline, plus the vesselTax and compulsoryInsurance fields. taxConfig is obtained in
 * initUI and later supplies the family spinner's starting selection.
 */
package com.raldero;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.raldero.adapter.ArrayStringAdapter;
import com.raldero.common.base.RaldeRoBaseActivity;
import com.raldero.common.helper.AdCacheManager;

import lc.smart.android.helper.DebugHelper;

public class ShuiFeiInforActivity extends RaldeRoBaseActivity {
	final static String TAG5 = ShuiFeiInforActivity.class.getName();
	AdCacheManager taxConfig;
	private TextView totalText;
	private TextView purchaseTaxText;// 购置税
	private TextView plateText;// 验车上牌
	private TextView vesselTaxText;// 车船使用税
	private TextView insuranceText;// 强制险

	private Spinner seatSpinner;
	private Spinner familySpinner;

	float vesselTax = 480;// 车船使用税
	float compulsoryInsurance = 950;// 强制险

	private AdapterView.OnItemSelectedListener seatSelectListener = new ShuiFeiSeatSelectListener(
			this);
	private AdapterView.OnItemSelectedListener familySelectListener = new ShuiFeiFamilySelectListener(
			this);

	public void setShuiFei() {
		DebugHelper.v(TAG5, "setShuiFei called!");
		Intent intent = getIntent();
		String luoCarPriceString = intent.getStringExtra("LuoCarPrice");
		float shuiFei = 0;// 购置税
		// Float.valueOf throws when the extra is missing or not a number, so the caller must pass
		// a parseable price.
		float luoCarPrice = Float.valueOf(luoCarPriceString);

		// Worked example: a price of "20" gives 20 / 1.17 * 0.1 * 10000 ≈ 17094.02, which rounds
		// to 17094. The total is then 17094 + 500 + 480 + 950 = 19024.
		shuiFei = luoCarPrice / 1.17f * 0.1f * 10000;
		shuiFei = Math.round(shuiFei);
		DebugHelper.i(TAG5, "购置税:" + shuiFei);
		purchaseTaxText.setText(String.valueOf((int) shuiFei));

		DebugHelper.i(TAG5, "验车上牌:" + 500.0F);
		plateText.setText(String.valueOf((int) 500));

		DebugHelper.i(TAG5, "车船使用税:" + vesselTax);
		vesselTaxText.setText(String.valueOf((int) vesselTax));

		DebugHelper.i(TAG5, "交通事故责任强制险:" + compulsoryInsurance);
		insuranceText.setText(String.valueOf((int) compulsoryInsurance));
		// The sum is taken in float and cast to int, which drops any fraction.
		int total = (int) (shuiFei + 500 + vesselTax + compulsoryInsurance);

		totalText.setText(String.valueOf(total));
	}

	@Override
	public void initViews() {
		super.initViews();

		totalText = (TextView) findViewById(R.id.total);
		purchaseTaxText = (TextView) findViewById(R.id.purchaseTax);
		plateText = (TextView) findViewById(R.id.plate);
		vesselTaxText = (TextView) findViewById(R.id.vesselTax);
		insuranceText = (TextView) findViewById(R.id.insurance);

		seatSpinner = (Spinner) findViewById(R.id.seatSpinner);
		familySpinner = (Spinner) findViewById(R.id.familySpinner);
	}

	public void setupSeatSpinner() {
		String[] listEntrys = { "9座以下", "9座以上" };

		ArrayStringAdapter seatAdapter = new ArrayStringAdapter(this,
				listEntrys);
		seatSpinner.setAdapter(seatAdapter);
		seatSpinner.setOnItemSelectedListener(seatSelectListener);
	}

	public void setupFamilySpinner() {
		String[] listEntrys = { "家庭6座以下", "家庭6座以上" };

		ArrayStringAdapter seatAdapter = new ArrayStringAdapter(this,
				listEntrys);
		familySpinner.setAdapter(seatAdapter);
		familySpinner.setOnItemSelectedListener(familySelectListener);
		// The family spinner opens on the index stored in taxConfig, so taxConfig must already be
		// set by initUI when this runs.
		familySpinner.setSelection(taxConfig.getFamilySeatIndex());

	}

	@Override
	public void finish() {
		// The caller receives whatever totalText shows at closing, trimmed, under "ShuiFei" with
		// result code 8.
		String shuiToto = totalText.getText().toString().trim();
		Intent intent = new Intent();
		intent.putExtra("ShuiFei", shuiToto);
		setResult(8, intent);
		super.finish();
	}

	@Override
	public void initData() {
		super.initData();
		getRightButton().setText("各项税费");
		setupSeatSpinner();
		setupFamilySpinner();
		setShuiFei();
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_shuifei);
		taxConfig = AdCacheManager.getInstance(this);
		super.initUI();
	}

}
