/*
 * Routes every tap on the booking screen by view id. Pickers go through startActivityForResult so
 * the activity receives the choice. The code, submit and tip taps call straight back into the
 * activity.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;

import com.raldero.common.Globle;

/**
 * The booking form: the item, series and model open their pickers (request 11; the model needs
 * a series first), the code button asks for a code, the city opens the city list and submit
 * sends the booking.
 */
class VipBookClickListener implements View.OnClickListener {
	private final VipBookActivity activity;

	VipBookClickListener(VipBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.bookItem:
			// Item, series and model pickers all use request code 11, so their results cannot be
			// told apart by request code alone.
			activity.startActivityForResult(new Intent(activity, BookItemsActivity.class), 11);
			break;
		case R.id.seriesName:
			intent = new Intent(activity, CarSeriesListActivity.class);
			intent.putExtra("DealerInfor", activity.dealerInfo);
			activity.startActivityForResult(intent, 11);
			break;
		case R.id.modelName:
			// Models are listed per series, so without a chosen series no picker opens and only a
			// toast is shown.
			if (activity.selectedSeries == null) {
				activity.showToastShort("请先选择车系！");
				return;
			}
			intent = new Intent(activity, CarModelsListActivity.class);
			intent.putExtra("DealerInfor", activity.dealerInfo);
			intent.putExtra("GetSeriesByDealersIDHandlerItem", activity.selectedSeries);
			activity.startActivityForResult(intent, 11);
			break;
		case R.id.getCodeButton:
			activity.requestMsgChecked();
			break;
		case R.id.agreementText:
			// agreementText opens the city list under Globle.REQUEST_CITY rather than 11.
			activity.startActivityForResult(new Intent(activity, CitiesActivity.class), Globle.REQUEST_CITY);
			break;
		case R.id.submitButton:
			activity.submitData();
			break;
		case R.id.dealerLevelTip:
			activity.showToastShort("金牌经销商");
			break;
		}
	}
}
