/*
 * Shows a fixed web page with loading and error panels, building its views lazily on the first
 * loadData call rather than in the constructors. loadData shows the loading panel and starts the
 * load; the WebViewClient swaps in the page when it finishes, or the error panel when it fails,
 * and a tap on the error panel reloads. isErrorPage keeps a failed load from being shown by the
 * onPageFinished that follows it.
 */
package com.raldero.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.raldero.R;

public class TelBootLayoutView extends LinearLayout {
	private Context mContext;
	private WebView mWebView;
	private LinearLayout mLoadingC;
	private LinearLayout mLoadingError;
	private boolean isInited = false;
	private static final String TOURL = "http://m.carsite.example/z/tel400/index.html";

	private final OnClickListener mReloadClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			loadData();
		}
	};

	private boolean isErrorPage = false;
	private final WebViewClient detailsClient = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// tel: links go to an ACTION_VIEW intent; returning true means no link, tel or other,
			// loads in the web view.
			if (url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				mContext.startActivity(intent);
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (!isErrorPage) {
				mWebView.setVisibility(View.VISIBLE);
				mLoadingC.setVisibility(View.GONE);
				mLoadingError.setVisibility(View.GONE);
				mWebView.scrollTo(0, 0);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			mLoadingError.setVisibility(View.VISIBLE);
			mLoadingC.setVisibility(View.GONE);
			mWebView.setVisibility(View.GONE);
			isErrorPage = true;
		}
	};

	public TelBootLayoutView(Context context, AttributeSet attrs) {

		super(context, attrs);
		mContext = context;

	}

	public TelBootLayoutView(Context context) {
		super(context);
		mContext = context;
	}

	private void init() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.tel_boot_page, this);
		mLoadingC = (LinearLayout) view.findViewById(R.id.loadingC);
		mLoadingError = (LinearLayout) view.findViewById(R.id.loadingError);
		// Tapping the error panel runs loadData again.
		mLoadingError.setOnClickListener(mReloadClickListener);
		mWebView = (WebView) view.findViewById(R.id.webView);
		mWebView.setWebViewClient(detailsClient);
	}

	public void loadData() {
		if (!isInited) {
			init();
			isInited = true;
		}
		mWebView.loadUrl(TOURL);
		// Cleared for each new load, so an earlier failure does not keep the next page hidden.
		isErrorPage = false;
		mLoadingC.setVisibility(View.VISIBLE);
		mLoadingError.setVisibility(View.GONE);
		mWebView.setVisibility(View.GONE);
	}
}
