/*
 * Records the tapped area as the pending area filter. Its ID, as a string, goes into areaId and
 * its name into the area label; nothing reloads here.
 */
package com.raldero;

import android.view.View;
import android.widget.AdapterView;

import com.raldero.bean.Area;

/**
 * An area of the popup becomes the area filter (applied with the confirm button).
 */
class AreaPopupItemClickListener implements AdapterView.OnItemClickListener {
	private final Near4SShopActivity activity;

	AreaPopupItemClickListener(Near4SShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Area area = (Area) parent.getAdapter().getItem(position);
		// Concatenating with "" turns the numeric ID into the string form that areaId holds, e.g.
		// 12 becomes "12".
		activity.areaId = "" + area.getID();
		activity.areaText.setText(area.getNAME());
	}
}
