package com.raldero;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raldero.bean.DealerInfor;

/**
 * A dealer of the model opens the dealer's page.
 */
class CarModelItemClickListener implements AdapterView.OnItemClickListener {
	private final CarModelActivity activity;

	CarModelItemClickListener(CarModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		if (item instanceof DealerInfor) {
			Intent intent = new Intent(activity, DealerInforActivity.class);
			intent.putExtra("DealerInfor", (DealerInfor) item);
			activity.startActivity(intent);
		}
	}
}
