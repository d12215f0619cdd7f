/*
 * Shows an offer's web page, taken from the PREFERENTIAL_URL extra, in a WebView, with a spinner
 * while loading and an error view on failure. isErrorPage is set in onReceivedError and cleared by
 * each new load, and it decides whether onPageFinished reveals the page. The left button reloads,
 * tapping the error view retries, and the right button opens DealerDetailPage for the dealerId
 * extra.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.raldero.common.base.BasePage;
import com.raldero.common.utils.HOUtils;

/**
 * 优惠信息详细页面
 */
public class ModelsPreferentialDetialPage extends BasePage {
	private WebView mWebView;
	private String toUrl;
	private String dealerId;
	private LinearLayout mLoadingC;
	private LinearLayout mLoadingError;

	// 加载失败时点击重新加载
	private final View.OnClickListener mReloadClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mWebView.loadUrl(toUrl);
			isErrorPage = false;
			mLoadingC.setVisibility(View.VISIBLE);
			mLoadingError.setVisibility(View.GONE);
			mWebView.setVisibility(View.GONE);
		}
	};
	/**
	 * Needed because onPageFinished can still be called after onReceivedError; without the flag,
	 * the finish handler would hide the error view and show the broken page.
	 */
	private boolean isErrorPage = false;

	private final WebViewClient detailsClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true stops the WebView from loading tapped links, so it stays on the offer
			// page.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (!isErrorPage) {
				mWebView.setVisibility(View.VISIBLE);
				mLoadingC.setVisibility(View.GONE);
				mLoadingError.setVisibility(View.GONE);
				// Each successful load starts scrolled to the top.
				mWebView.scrollTo(0, 0);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			mLoadingError.setVisibility(View.VISIBLE);
			mLoadingC.setVisibility(View.GONE);
			mWebView.setVisibility(View.GONE);
			isErrorPage = true;
		}
	};

	/**
	 * 刷新
	 */
	private View.OnClickListener RefreshListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			mLoadingC.setVisibility(View.VISIBLE);
			mWebView.setVisibility(View.GONE);
			// The page stays hidden behind the spinner until onPageFinished or onReceivedError
			// runs for this load.
			mWebView.loadUrl(toUrl);
			isErrorPage = false;
		}
	};

	private View.OnClickListener toFourS = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(ModelsPreferentialDetialPage.this,
					DealerDetailPage.class);
			intent.putExtra("dealerId", dealerId);
			startActivity(intent);
		}
	};

	@Override
	public void initUI() {
		setContentView(R.layout.models_preferential_detail_page);
		showLeftBtn("", R.drawable.refresh, RefreshListener);
		showCommonTitle("详情");
		showRightBtn(R.drawable.top_btn_selector,"进入4S店", toFourS);
		mLoadingC = (LinearLayout) findViewById(R.id.loadingC);
		mLoadingError = (LinearLayout) findViewById(R.id.loadingError);
		mLoadingError.setOnClickListener(mReloadClickListener);
		mWebView = (WebView) findViewById(R.id.webView);
		mWebView.setWebViewClient(detailsClient);
		WebSettings ws = mWebView.getSettings();
		// Caching is off, so every load and refresh fetches the page again.
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
		ws.setJavaScriptEnabled(true);
		ws.setSupportZoom(false);
		ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		ws.setDefaultFontSize(22);
	}

	@Override
	public void initData() {
		dealerId = getIntent().getStringExtra("dealerId");
		toUrl = getIntent().getStringExtra("PREFERENTIAL_URL");

		if (HOUtils.isEmpty(toUrl)) {
			showToast("地址异常,无法加载");
			finish();
		}
		mWebView.loadUrl(toUrl);
		isErrorPage = false;
	}
}
