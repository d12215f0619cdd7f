/*
 * Settings screen whose rows share one click handler while the back button has its own; both
 * handlers are built with this activity. It exposes public methods for clearing the image cache,
 * rating the app in a market app, opening a website and sharing a download link. The cache
 * directory is resolved in initData and reused by clearBuffer to delete files and refresh the size
 * label.
 */
package com.raldero;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldero.common.base.RaldeRoBaseActivity;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

import lc.smart.android.helper.DebugHelper;
import lc.smart.android.util.FileUtil;

public class SettingActivity extends RaldeRoBaseActivity {
	final static String TAG = SettingActivity.class.getName();
	private ImageView backButton;
	private TextView cacheSizeText;
	private File cacheDir;
	/**
	 * Handles only the back button; every menu row below uses menuClickListener instead.
	 */
	private View.OnClickListener itemClickListener = new SettingItemClickListener(
			this);
	private View.OnClickListener menuClickListener = new SettingMenuClickListener(
			this);

	/**
	 * Deletes the cached files, then re-reads the directory size, so the label shows what is left
	 * after deletion rather than the old value. The success toast appears whether or not anything
	 * was deleted.
	 */
	public void clearBuffer() {
		DebugHelper.v(TAG, "clearBuffer called");
		FileUtil.deleteFiles(cacheDir);
		// A null cacheDir skips the size lookup and shows "0".
		if (cacheDir != null)
			cacheSizeText.setText(FileUtil.getFileSize(cacheDir));
		else
			cacheSizeText.setText("0");

		showToastShort("清除成功！");
	}

	@Override
	public void initViews() {
		super.initViews();
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(itemClickListener);
		
		findViewById(R.id.notification).setOnClickListener(menuClickListener);
		cacheSizeText = (TextView) findViewById(R.id.bufferSize);
		findViewById(R.id.buffer).setOnClickListener(menuClickListener);
		findViewById(R.id.estimate).setOnClickListener(menuClickListener);
		findViewById(R.id.share).setOnClickListener(menuClickListener);
		findViewById(R.id.website).setOnClickListener(menuClickListener);
		findViewById(R.id.about).setOnClickListener(menuClickListener);
	}

	public void rateApp() {
		DebugHelper.v(TAG, "estimate called");
		try {
			// The market URI is built from this app's own package name, so the store page matches
			// the installed package. If no app handles the market scheme, startActivity throws
			// ActivityNotFoundException and a toast is shown instead.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(it);
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
			showToastShort("暂无相关电子市场应用！");
		}
	}

	public void openWebsite() {
		try {
			Uri uri = Uri.parse("http://3g.autosite.example/");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			// Uses the same fallback as rateApp: with no browser to handle the URI, the exception
			// is caught and a toast is shown.
			this.startActivity(it);
		} catch (android.content.ActivityNotFoundException ex) {
			ex.printStackTrace();
			showToastShort("暂无相关浏览器应用！");
		}
	}

	public void shareApp() {
		DebugHelper.v(TAG, "share called");
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		String message = "来自您好友的分享: ";
		// The shared text is the prefix, a newline and a space, then this link, sent as EXTRA_TEXT
		// of a text/plain ACTION_SEND.
		String wapString = "http://m.autosite.example/download/android/mct/default_autosite_mct.apk";
		message += "\n ";
		message += wapString;

		intent.putExtra(Intent.EXTRA_TEXT, message);

		// 设置弹出框标题
		startActivity(Intent.createChooser(intent, "选择分享"));
	}

	@Override
	public void initData() {
		super.initData();
		getRightButton().setText("设置");
		// cacheDir is resolved here before the size label is filled; clearBuffer relies on this
		// value.
		cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "raldero/cache");
		cacheSizeText.setText(FileUtil.getFileSize(cacheDir));
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_setting);
		super.initUI();
	}

}
