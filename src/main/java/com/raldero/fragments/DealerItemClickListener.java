/*
 * Opens DealerInforActivity for a dealer. It serves both list rows and the short card's clickable
 * views, and keeps whichever fragment built it in a RaldeRoFragmentHolder.
 */
package com.raldero.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raldero.DealerInforActivity;
import com.raldero.bean.DealerInfor;

/**
 * A dealer of the series (a row of the dealers tab, or of the short dealers card, whose tag is
 * the dealer) opens the dealer's page.
 */
class DealerItemClickListener implements AdapterView.OnItemClickListener, View.OnClickListener {
	private final RaldeRoFragmentHolder holder;

	DealerItemClickListener(DealerOfCarSeriesInfoFragment fragment) {
		// Both constructors keep the fragment the same way, so open() works the same for either
		// screen.
		this.holder = new RaldeRoFragmentHolder(fragment, null);
	}

	DealerItemClickListener(DealerShorFragment fragment) {
		this.holder = new RaldeRoFragmentHolder(fragment, null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		// Header, footer and other non-dealer rows are ignored.
		if (item instanceof DealerInfor) {
			open((DealerInfor) item);
		}
	}

	@Override
	public void onClick(View v) {
		// Unlike a row click, the tag is cast without a check, so every view that uses this
		// listener must carry a DealerInfor tag.
		open((DealerInfor) v.getTag());
	}

	private void open(DealerInfor dealer) {
		// The activity is read at click time, not stored, so the current host is always the one
		// used.
		Activity activity = holder.fragment.getActivity();
		Intent intent = new Intent(activity, DealerInforActivity.class);
		intent.putExtra("DealerInfor", dealer);
		holder.fragment.startActivity(intent);
	}
}
