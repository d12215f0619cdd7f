/*
 * Shows a web page whose address comes from the launching intent's "UrlShow" extra, falling back
 * to a fixed site when the extra is missing or empty. initViews must have found the WebView and
 * the share text before initData configures them. Share clicks and page events go to separate
 * handler objects built with this activity.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldero.common.base.RaldeRoBaseActivity;

import lc.smart.android.helper.DebugHelper;

public class ShareInforActivity extends RaldeRoBaseActivity {
	final String TAG = ShareInforActivity.class.getName();

	private WebView webView;
	ProgressBar progressBar;

	private TextView shareButton;
	private View.OnClickListener shareClickListener = new ShareInforClickListener(
			this);

	private WebViewClient webViewClient = new ShareInforWebViewClient(this);
	
	public void setWebView() {
		DebugHelper.v(TAG, "setWebView called!");
		
	}

	@Override
	public void initViews() {
		super.initViews();
		webView = (WebView) findViewById(R.id.webView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		shareButton = (TextView) findViewById(R.id.shareText);
	}

	@Override
	public void initData() {
		super.initData();

		Intent intent = getIntent();
		String urlString = intent.getStringExtra("UrlShow");
		getRightButton().setText("详情");
		shareButton.setText("分享");
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(shareClickListener);

		// The client is attached before loadUrl so that the handler receives the events of this
		// first load.
		webView.setWebViewClient(webViewClient);
		final WebSettings settings = webView.getSettings();
		settings.setSupportZoom(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Both null and "" take the fallback, so loadUrl never receives an empty address.
		if (urlString == null || "".equals(urlString)) {
			urlString = "http://www.autosite.example/";
		}
		webView.loadUrl(urlString);// 通过get方式发送请求
	}

	@Override
	public void initUI() {
		setContentView(R.layout.fragment_show_pic);
		super.initUI();
	}

}
