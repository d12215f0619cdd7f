/*
 * Base Activity that subclasses extend to get a shared header bar, toasts, progress dialogs,
 * one-time help overlays and app update checks. onCreate builds a Handler that passes messages to
 * the overridable handleMessage until onDestroy sets isDestory, then calls initUI and initData for
 * subclasses to fill in. The header helpers look up their TextView by id on first use and cache it
 * in a protected field, so they only work once a layout holding those ids is set. Lifecycle hooks
 * report resume and pause to MobclickAgent and register the page as the application's current
 * activity on start.
 */
package com.raldero.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.application.AppApplication;
import com.raldero.common.utils.HOUtils;
import com.raldero.utils.C;
import com.raldero.utils.PreferencesUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class BasePage extends Activity {

	/** 拓展左侧按钮 */
	protected TextView mLeftBtn;
	/** 拓展标题 */
	protected TextView mCommonTitle;
	/** 拓展收藏按钮 */
	protected TextView mCollectionBtn;
	/** 拓展右侧按钮 */
	protected TextView mRightBtn;
	/** 线程间通讯 */
	protected Handler mHandler = null;

	/**
	 * A subclass's initUI and initData run inside its call to super.onCreate, so its content view
	 * must be set before that call or inside initUI for the header lookups to find their views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created on the thread running onCreate, the main thread, so messages and posted work run
		// there.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Messages that arrive after onDestroy are dropped, so subclass handlers never
				// touch a destroyed page.
				if (!isDestory) {
					BasePage.this.handleMessage(msg);
				}
			}
		};

		initUI();
		initData();
		// Passing null sets the window's soft input state to hidden, so the keyboard does not open
		// when the page appears.
		hideInputMethod(null);
	}
	
	protected void handleMessage(Message msg) {
		
	}

	public void initUI() {

	}
	
	public void initData() {
		
	}

	/**
	 * Set only in onDestroy and never reset; read by the handler created in onCreate.
	 */
	private boolean isDestory = false;

	@Override
	protected void onDestroy() {
		super.onDestroy();

		isDestory = true;
	}

	/**
	 * 显示左侧按钮
	 * 
	 * @param title
	 *            左侧按钮的标题
	 * @param backGroundResID
	 *            背景图片资源ID
	 * @param mClickListener
	 *            单击事件监听
	 */
	public void showLeftBtn(String title, int backGroundResID,
			View.OnClickListener mClickListener) {
		// The view is looked up once and cached; if the layout lacks the id, every step below is
		// skipped.
		if (mLeftBtn == null)
			mLeftBtn = (TextView) findViewById(R.id.common_left_button);
		if (mLeftBtn != null && mLeftBtn.getVisibility() != View.VISIBLE) {
			mLeftBtn.setVisibility(View.VISIBLE);
		}
		if (mLeftBtn != null) {
			mLeftBtn.setOnClickListener(mClickListener);
			// -999 means keep the current background.
			if (backGroundResID != -999) {
				mLeftBtn.setBackgroundResource(backGroundResID);
			}
			if (title != null) {
				// Caps the width at a quarter of the screen width held in C, for example 720 px
				// gives 180 px.
				mLeftBtn.setMaxWidth(C.getScreenWidth() >> 2);
				mLeftBtn.setText(title);
			}
		}
	}

	/**
	 * 显示头部标题
	 * 
	 * @param title
	 *            标题
	 * @param showOtherText
	 */
	public void showCommonTitle(String title, boolean showOtherText) {
		if (mCommonTitle == null) {
			mCommonTitle = (TextView) findViewById(R.id.common_center_title);
		}
		if (mCommonTitle != null
				&& mCommonTitle.getVisibility() != View.VISIBLE) {
			mCommonTitle.setVisibility(View.VISIBLE);
		}
		// An empty title leaves the existing text; the half-screen cap applies only when the side
		// buttons stay, for example 720 px gives 360 px.
		if (mCommonTitle != null && !HOUtils.isEmpty(title)) {
			if (showOtherText) {
				mCommonTitle.setMaxWidth(C.getScreenWidth() >> 1);
			}
			mCommonTitle.setText(title);
		}

		// Without side buttons, the parents of both the left and right buttons are set to GONE, so
		// they take no space in the header.
		if (!showOtherText) {
			if (mLeftBtn == null) {
				mLeftBtn = (TextView) findViewById(R.id.common_left_button);
			}
			((View) mLeftBtn.getParent()).setVisibility(View.GONE);

			if (mRightBtn == null) {
				mRightBtn = (TextView) findViewById(R.id.common_right_button);
			}
			((View) mRightBtn.getParent()).setVisibility(View.GONE);
		}
	}

	/**
	 * 显示头部标题
	 * 
	 * @param title
	 *            标题
	 */
	public void showCommonTitle(String title) {
		showCommonTitle(title, true);
	}

	/**
	 * 显示收藏按钮
	 * 
	 * @param backGroundResID
	 * @param mClickListener
	 */
	public void showCollectionButton(int backGroundResID,
			View.OnClickListener mClickListener) {
		if (mCollectionBtn == null)
			mCollectionBtn = (TextView) findViewById(R.id.collection_button);
		if (mCollectionBtn != null
				&& mCollectionBtn.getVisibility() != View.VISIBLE) {
			mCollectionBtn.setVisibility(View.VISIBLE);
		}
		if (mCollectionBtn != null) {
			// Text is cleared so only the background resource shows.
			mCollectionBtn.setText("");
			mCollectionBtn.setOnClickListener(mClickListener);
			if (backGroundResID != -999) {
				mCollectionBtn.setBackgroundResource(backGroundResID);
			}
		}
	}

	/**
	 * 显示右侧按钮
	 * 
	 * @param resId
	 *            背景图片资源ID
	 * @param title
	 *            右侧按钮的标题
	 * @param mClickListener
	 *            单击事件监听
	 */
	public void showRightBtn(int resId, String title,
			View.OnClickListener mClickListener) {
		if (mRightBtn == null)
			mRightBtn = (TextView) findViewById(R.id.common_right_button);
		if (mRightBtn != null && mRightBtn.getVisibility() != View.VISIBLE) {
			mRightBtn.setVisibility(View.VISIBLE);
		}

		if (mRightBtn != null) {
			mRightBtn.setOnClickListener(mClickListener);
			if (resId != -999) {
				mRightBtn.setBackgroundResource(resId);
			}
			if (title != null) {
				mRightBtn.setMaxWidth(C.getScreenWidth() >> 2);
				mRightBtn.setText(title);
			}
		}
	}

	/**
	 * 显示帮助信息
	 * 
	 * @param helpResId
	 * @param helpType
	 */
	public void updateShowHelpInfo(int helpResId, final String helpType) {
		// The stored value is the version code recorded when this help type was last dismissed, or
		// -1 if it never was.
		int oldLog = PreferencesUtils.getIntPreference(
				getApplicationContext(), "USER_CONFIG", helpType, -1);
		// Shows the help once per app version: stored 3 and current 4 shows it, tapping stores 4,
		// and the next call with 4 skips it.
		if (C.getVerCode(this) > oldLog) {
			final Dialog dialog = new Dialog(this, R.style.help_dialog);
			ImageView help = new ImageView(this);
			help.setBackgroundResource(helpResId);
			dialog.setContentView(help, new LinearLayout.LayoutParams(
					C.getScreenWidth(), C.getScreenHeight()));
			help.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					PreferencesUtils.setIntPreferences(BasePage.this,
							"USER_CONFIG", helpType,
							C.getVerCode(BasePage.this));
				}
			});
			// Back and outside touches are disabled, so only tapping the image closes it, and that
			// tap is what records the version.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		AppApplication.instance.setCurActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private Toast toast = null;

	/**
	 * 显示默认时长的Toast
	 * 
	 * @param message
	 */
	protected void showToast(final String message) {
		if (mHandler == null) {
			mHandler = new Handler();
		}
		// Posting through the handler lets callers on any thread show a toast on the handler's
		// thread.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// One Toast is reused with its text replaced, so rapid calls update the visible
				// message instead of queuing several.
				if (toast == null) {
					toast = Toast.makeText(BasePage.this, "",
							Toast.LENGTH_LONG);
				}
				toast.setText(message);
				toast.show();
			}
		});
	}

	/**
	 * 显示默认时长的Toast
	 * 
	 * @param resourceID
	 */
	protected void showToast(final int resourceID) {
		// The string is resolved on the caller's thread before being handed to the posting
		// overload.
		showToast(getString(resourceID));

	}

	protected void hideInputMethod(View view) {
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} else {
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
	}

	private ProgressDialog progressDialog;

	protected void showProgress() {
		showProgress("Please wait", "progressing");
	}

	protected void showProgress(String title, String message) {
		showProgress(title, message, false);
	}

	protected void showProgress(String title, String message, boolean canCelable) {
		// A new dialog is made only when none is showing; while one shows, later calls and their
		// title, message and cancel flag are ignored.
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = ProgressDialog.show(this, title, message);
			progressDialog.setCancelable(canCelable);
			progressDialog.setCanceledOnTouchOutside(canCelable);
		}
	}

	protected void dismissProgress() {
		// Exceptions from dismiss are caught and dropped, so callers need no guard of their own.
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 下载监听
	 */
	public UmengDownloadListener mDownloadListener = new UmengDownloadListener() {
		@Override
		public void OnDownloadEnd(int result) {

			// Results 1 and 2 each toast a string resource; any other result shows nothing.
			if (result == 1) {
				showToast(R.string.download_sucess);
			} else if (result == 2) {
				showToast(R.string.download_fail);
			}
		}
	};

	/**
	 * 自动升级
	 */
	public UmengUpdateListener mAutoUpdateListener = new UmengUpdateListener() {
		@Override
		public void onUpdateReturned(int statusCode, UpdateResponse updateInfo) {
			showUpdateInfo(false, statusCode, updateInfo);
		}
	};

	/**
	 * 手动升级
	 */
	public UmengUpdateListener mAutoUpdateListener2 = new UmengUpdateListener() {
		@Override
		public void onUpdateReturned(int statusCode, UpdateResponse updateInfo) {
			showUpdateInfo(true, statusCode, updateInfo);
		}
	};

	/**
	 * 手动升级
	 */
	public void initManualUpdate() {
		// Same setup as initUpdate, but its listener passes true, so codes 1 to 3 also produce a
		// toast.
		initUpdateInfo();
		UmengUpdateAgent.setUpdateListener(mAutoUpdateListener2);
	}

	/**
	 * 自动升级
	 */
	protected void initUpdate() {
		initUpdateInfo();
		UmengUpdateAgent.setUpdateListener(mAutoUpdateListener);
	}

	private void initUpdateInfo() {
		// Clearing the flag lets the next update callback be handled; only the first callback
		// after each check is processed.
		updateInfoAccpeted = false;
		// 检查更新
		UmengUpdateAgent.update(this);
		// 关闭自动弹出更新提示
		UmengUpdateAgent.setUpdateAutoPopup(false);
		// 设置下载监听
		UmengUpdateAgent.setOnDownloadListener(mDownloadListener);
		// 是否只在WiFi 环境下是否检查更新。如果设置为true,只在wifi环境下检查更新
		UmengUpdateAgent.setUpdateOnlyWifi(false);
	}

	private boolean updateInfoAccpeted = false;

	private void showUpdateInfo(boolean isShowInfos, int statusCode,
			UpdateResponse updateInfo) {
		// Code 0 opens the update dialog in both modes; other codes toast only for a manual check,
		// and the flag is set in every case, so later callbacks are ignored until initUpdateInfo
		// runs again.
		if (!updateInfoAccpeted) {
			// 0表示有更新，1表示无更新 ，2表示是在wifi环境下操作，但wifi没有打开，3表示超时
			if (statusCode == 0) {
				UmengUpdateAgent.showUpdateDialog(BasePage.this, updateInfo);
			} else if (isShowInfos) {
				switch (statusCode) {
				case 1:
					showToast(R.string.latest_version);
					break;
				case 2:
					showToast(R.string.no_wifi_only_update_wifi);
					break;
				case 3:
					showToast(R.string.update_time_out);
					break;
				default:
					break;
				}
			}
			updateInfoAccpeted = true;
		}
	}
}
