/*
 * Returning true after loadUrl keeps every followed link in this WebView instead of handing it to
 * a browser. The progress bar is shown at each page start and hidden at its end.
 */
package com.raldero;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the page view and shows the progress bar while a page loads.
 */
class ShareInforWebViewClient extends WebViewClient {
	private final ShareInforActivity activity;

	ShareInforWebViewClient(ShareInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The link loads in the same view, so back navigation stays inside it.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Hidden at each page end, including pages reached by followed links.
		activity.progressBar.setVisibility(View.GONE);
	}
}
