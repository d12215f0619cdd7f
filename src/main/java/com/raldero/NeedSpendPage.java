/*
 * Shows the extra cost of buying a car from the BARE_PRICE int extra. A positive price gives a
 * purchase tax of price / 1.17 × 0.1, rounded half up, and a total of that tax plus a fixed 1930.
 * Any other value sets every field to zero.
 */
package com.raldero;

import android.widget.TextView;

import com.raldero.common.base.BasePage;

import java.math.BigDecimal;

/**
 * 购车需花费
 */
public class NeedSpendPage extends BasePage {

	private TextView mSum;
	private TextView mPurchaseTax, licenseFee, travelFee, trafficInsurance;

	@Override
	public void initUI() {
		setContentView(R.layout.need_spend_page);
		showCommonTitle(getString(R.string.calculator_need_spend_title_text));
		mSum = (TextView) findViewById(R.id.sum);
		mPurchaseTax = (TextView) findViewById(R.id.purchaseTax);
		licenseFee = (TextView) findViewById(R.id.licenseFee);
		travelFee = (TextView) findViewById(R.id.travelFee);
		trafficInsurance = (TextView) findViewById(R.id.trafficInsurance);
	}

	@Override
	public void initData() {
		int barePrice = getIntent().getIntExtra("BARE_PRICE", 0);
		if (barePrice > 0) {
			// For 117000: 117000 / 1.17 = 100000, times 0.1 gives 10000 tax, so the sum shows
			// 11930.
			String purchaseTax = new BigDecimal(barePrice / 1.17 * 0.1)
					.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
			mPurchaseTax.setText(purchaseTax + "元");
			mSum.setText(String.valueOf(Integer.parseInt(purchaseTax) + 1930));
		} else {
			mPurchaseTax.setText("0元");
			mSum.setText("0");
			licenseFee.setText("0元");
			travelFee.setText("0元");
			trafficInsurance.setText("0元");
		}
	}

}
