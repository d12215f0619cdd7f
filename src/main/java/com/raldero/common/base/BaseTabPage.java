/*
 * Base TabActivity for tabbed screens, with the same header helpers and analytics hooks as the
 * plain page base. onCreate first fills C with screen width, height and scale when any of them is
 * unset, then calls the overridable initUI and initTab, so the header width caps computed from C
 * have a value by then. Header TextViews are looked up by id on first use and cached in protected
 * fields, and toasts are posted through a handler created together with the activity.
 */
package com.raldero.common.base;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.common.utils.HOUtils;
import com.raldero.utils.C;
import com.umeng.analytics.MobclickAgent;

/**
 * The suppression covers TabActivity and the Display width and height getters, which the platform
 * marks deprecated.
 */
@SuppressWarnings("deprecation")
public class BaseTabPage extends TabActivity {

	/** 拓展左侧按钮 */
	protected TextView mLeftBtn;
	/** 拓展标题 */
	protected TextView mCommonTitle;
	/** 拓展收藏按钮 */
	protected TextView mCollectionBtn;
	/** 拓展右侧按钮 */
	protected TextView mRightBtn;
	/** 线程间通讯 */
	protected Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initUI, because the header helpers read the screen width from C.
		initScreenInfo();
		initUI();
		initTab();
	}

	public void initTab() {

	}

	public void initUI() {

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
		if (mLeftBtn == null)
			mLeftBtn = (TextView) findViewById(R.id.common_left_button);
		if (mLeftBtn != null && mLeftBtn.getVisibility() != View.VISIBLE) {
			mLeftBtn.setVisibility(View.VISIBLE);
		}
		if (mLeftBtn != null) {
			mLeftBtn.setOnClickListener(mClickListener);
			// -999 keeps the current background; a non-null title caps the width at a quarter of
			// the screen, for example 480 px gives 120 px.
			if (backGroundResID != -999) {
				mLeftBtn.setBackgroundResource(backGroundResID);
			}
			if (title != null) {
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
	 */
	public void showCommonTitle(String title) {
		if (mCommonTitle == null) {
			mCommonTitle = (TextView) findViewById(R.id.common_center_title);
		}
		if (mCommonTitle != null
				&& mCommonTitle.getVisibility() != View.VISIBLE) {
			mCommonTitle.setVisibility(View.VISIBLE);
		}
		// Unlike the plain page base, the half-screen cap always applies here and the side buttons
		// are never hidden.
		if (mCommonTitle != null && !HOUtils.isEmpty(title)) {
			mCommonTitle.setMaxWidth(C.getScreenWidth() >> 1);
			mCommonTitle.setText(title);
		}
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
	public void showCommonButton(int resId, String title,
			View.OnClickListener mClickListener) {
		// Drives the right header button, looked up once and cached like the other header views.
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
	 * 显示默认时长的Toast
	 * 
	 * @param resourceID
	 */
	protected void showToast(final int resourceID) {
		if (mHandler == null) {
			mHandler = new Handler();
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// A new Toast is made for each call, so several calls queue and show one after
				// another.
				Toast toast = Toast.makeText(BaseTabPage.this,
						getString(resourceID), Toast.LENGTH_LONG);
				toast.show();
			}
		});
	}

	/**
	 * 接受回调参数用
	 * 
	 * @param requestCode
	 *            在启动其他activity时的requestCode
	 * @param resultCode
	 *            其他activity返回的resultCode
	 * @param data
	 *            返回的参数Intent
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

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

	private void initScreenInfo() {
		// Runs only when a value in C is unset, so values that are already set are kept.
		if (C.getScreenWidth() <= 0 || C.getScreenHeight() <= 0
				|| C.getScreenScale() <= 0.0f) {
			WindowManager wm = getWindowManager();
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			int ScreenWidth = wm.getDefaultDisplay().getWidth();
			int ScreenHeight = wm.getDefaultDisplay().getHeight();
			float scale = 1.0f;
			// Scale is width over a 480 px baseline, so 720 px gives 1.5; a zero width is replaced
			// by 480 and the scale stays 1.0.
			if (ScreenWidth > 0) {
				scale = (float) ScreenWidth / 480;
			} else {
				ScreenWidth = 480;
			}
			C.setScreenWidth(ScreenWidth);
			C.setScreenHeight(ScreenHeight);
			C.setScreenScale(scale);
		}
	}
}
