/*
 * Opens a tapped guide article's link in the web screen.
 */
package com.raldero.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raldero.ShareInforActivity;
import com.raldero.bean.BuyCarGetGuideNews;

/**
 * An article opens its page in the web screen.
 */
class NewsItemClickListener implements AdapterView.OnItemClickListener {
	private final NewsCarGuideFragment fragment;

	NewsItemClickListener(NewsCarGuideFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		// Adapter positions whose item is not a BuyCarGetGuideNews, such as extra rows, are
		// skipped.
		if (item instanceof BuyCarGetGuideNews) {
			Intent intent = new Intent(fragment.getActivity(), ShareInforActivity.class);
			intent.putExtra("UrlShow", ((BuyCarGetGuideNews) item).getLink());
			fragment.startActivity(intent);
		}
	}
}
