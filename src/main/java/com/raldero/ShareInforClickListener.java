/*
 * Shares the page address from the "UrlShow" extra as plain text, falling back to a fixed site
 * address.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;

/**
 * Shares the address of the page shown.
 */
class ShareInforClickListener implements View.OnClickListener {
	private final ShareInforActivity activity;

	ShareInforClickListener(ShareInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String url = activity.getIntent().getStringExtra("UrlShow");
		// A missing or empty extra falls back to the site's home address.
		if (url == null || "".equals(url)) {
			url = "http://www.autosite.example/";
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "来自您好友的分享: \n " + url);
		// The chooser asks the user every time, rather than going straight to one default app.
		activity.startActivity(Intent.createChooser(intent, "选择分享"));
	}
}
