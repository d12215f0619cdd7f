package com.raldero;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raldero.bean.DealerInfor;

/**
 * A shop of the list opens the dealer's page.
 */
class DealerListItemClickListener implements AdapterView.OnItemClickListener {
	private final Near4SShopActivity activity;

	DealerListItemClickListener(Near4SShopActivity activity) {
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
