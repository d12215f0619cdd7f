/*
 * Opens the dealer page for a tapped row whose item is a DealerInfor; subclasses reuse it for
 * their screens.
 */
package com.raldero;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raldero.bean.DealerInfor;

/**
 * A dealer of a list opens the dealer's page; the shared part of the screens' dealer item clicks.
 */
class DealerPageItemClickListener implements AdapterView.OnItemClickListener {
	private final Activity activity;

	DealerPageItemClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Asking the adapter that the ListView gives, not a list, keeps header and footer rows
		// counted the way the ListView counts them.
		Object item = parent.getAdapter().getItem(position);
		// Rows that hold no dealer, such as a footer, do nothing.
		if (item instanceof DealerInfor) {
			Intent intent = new Intent(activity, DealerInforActivity.class);
			intent.putExtra("DealerInfor", (DealerInfor) item);
			activity.startActivity(intent);
		}
	}
}
