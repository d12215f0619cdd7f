/*
 * Shows a buying-help web page in a WebView with JavaScript on and caching off. Links followed
 * inside the page are remembered, so the refresh button or the error view reloads the last page
 * instead of the start page. Load errors swap the WebView for the error view until initData or a
 * back press clears the error flag. Back steps through WebView history before leaving the page.
 */
package com.raldero;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.raldero.common.base.BasePage;

/**
 * 买车小百科
 * 
 */
public class BuycarHelpPage extends BasePage{

    // 加载数据
    private static final String TOURL = "http://m.autoguide.example/xiaobaike";

    // 加载错误显示
    private LinearLayout mLoadingError;

    // WebView控件
    private WebView mWebView;

    /**
     * Last URL opened by a link inside the WebView; initData reloads it instead of the start page,
     * and a back press clears it.
     */
    private String tempUrl;

    // 刷新监听
    private final View.OnClickListener RefreshListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            showProgress("", "正在加载数据...", true);
            initData();
        }
    };

    // 错误页标示
    private boolean isErrorPage = false;

    // WebViewClient
    private final WebViewClient detailsClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            showProgress("", "正在加载数据...", true);
            tempUrl = url;
            // Returning false lets the WebView load the link itself while the progress dialog
            // shows.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // After an error the flag keeps the error view up when the failed load still finishes;
            // only initData or a back press resets it.
            if (!isErrorPage) {
                mWebView.scrollTo(0, 0);
                mLoadingError.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                dismissProgress();
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl) {
            mLoadingError.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            // Set after hiding the WebView so the next onPageFinished does not show it again.
            isErrorPage = true;
            dismissProgress();
        }
    };

    @Override
    public void initUI() {
        // 初始化标题
        setContentView(R.layout.buy_car_help_page);
        showCommonTitle("买车小百科");
        showCollectionButton(R.drawable.refresh, RefreshListener);
        // 加载错误
        mLoadingError = (LinearLayout) findViewById(R.id.loadingError);
        mLoadingError.setOnClickListener(RefreshListener);

        mWebView = (WebView) findViewById(R.id.webView);
        // 添加WebViewClient
        mWebView.setWebViewClient(detailsClient);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public void initData() {
        if (tempUrl != null) {
            mWebView.loadUrl(tempUrl);
        } else {
            mWebView.loadUrl(TOURL);
        }
        showProgress("", "正在加载数据...", true);
        // Cleared on every load so a successful retry can show the WebView again.
        isErrorPage = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Back first walks WebView history, clearing tempUrl and the error flag; with no history
        // the default back handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            tempUrl = null;
            isErrorPage = false;
            mWebView.goBack();
            flag = true;
        }else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
