/*
 * Shows a sequence of help images in a ViewFlipper, then leaves for NavigationPage. initData fills
 * the flipper with four drawables. Touches reach a GestureDetector, whose listener turns flings
 * and taps into showNext or showPrevious, and curPage tracks the shown child. Moving past the last
 * image calls loadMain, which stores the value of C.getVerCode under
 * "USER_CONFIG"/"START_HELP_STATE" and starts NavigationPage.
 */
package com.raldero;

import android.content.Intent;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.raldero.common.base.BasePage;
import com.raldero.utils.C;
import com.raldero.utils.PreferencesUtils;

/**
 * StartHelpPage
 * 首次启动帮助界面
 */
public class StartHelpPage extends BasePage {

	private GestureDetector mGestureDetector;
	private ViewFlipper mViewFlipper;
	/**
	 * Index of the visible flipper child; showNext and showPrevious keep it in step so the last
	 * page can be detected.
	 */
	private int curPage = 0;

	protected int[] helpPages = null;

	@Override
	public void initUI() {
		setContentView(R.layout.activity_start_help);
		mViewFlipper = (ViewFlipper) findViewById(R.id.start_help_flipper);
		mGestureDetector = new GestureDetector(this, new LearnGestureListener());
	}

	@Override
	public void initData() {
		helpPages = new int[] { R.drawable.help1, R.drawable.help2,
				R.drawable.help3, R.drawable.help4 };
		initViewFlipper();
	}

	// 添加页面
	private void initViewFlipper() {
		// With no resource array, a single red placeholder text is shown, and showNext then goes
		// straight to loadMain.
		if (helpPages == null) {
			TextView defaultView = new TextView(this);
			defaultView.setTextSize(20);
			defaultView.setText("请初始化帮助页资源ID数组");
			defaultView.setTextColor(Color.RED);
			defaultView.setGravity(Gravity.CENTER);
			mViewFlipper.addView(defaultView);
		} else {
			for (int i = 0; i < helpPages.length; i++) {
				ImageView imageView = new ImageView(this);
				imageView.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setImageResource(helpPages[i]);
				mViewFlipper.addView(imageView);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}

	/**
	 * 手势监听
	 */
	final class LearnGestureListener extends GestureDetector.SimpleOnGestureListener {
		// 手势事件
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// A finger moving left (start x greater than end x) goes forward and one moving right
			// goes back. An equal x does nothing, yet the fling is still reported as handled.
			if (e1.getX() > e2.getX())
				showNext();
			else if (e1.getX() < e2.getX())
				showPrevious();
			return true;
		}

		// 单击事件
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			showNext();
			return true;
		}
	}

	// 显示下一张
	private void showNext() {
		// On the last page, index 3 of the four images, the next step leaves the help instead of
		// moving.
		if (helpPages == null || curPage == helpPages.length - 1) {
			loadMain();
		} else {
			mViewFlipper.setInAnimation(this, R.anim.anim_right_in);
			mViewFlipper.setOutAnimation(this, R.anim.anim_left_out);
			curPage++;
			mViewFlipper.showNext();
		}
	}

	// 显示上一张
	private void showPrevious() {
		// Already on the first page, so nothing happens.
		if (curPage == 0)
			return;
		else {
			mViewFlipper.setInAnimation(this, R.anim.anim_left_in);
			mViewFlipper.setOutAnimation(this, R.anim.anim_right_out);
			curPage--;
			mViewFlipper.showPrevious();
		}
	}

	// 进入主界面
	public void loadMain() {
		//在这里支持闪屏是否已经被看过
		PreferencesUtils.setIntPreferences(getApplicationContext(),
				"USER_CONFIG", "START_HELP_STATE", C
						.getVerCode(this));

		// 跳转到起始页
		Intent intent = new Intent(this, NavigationPage.class);
		startActivity(intent);
		// 销毁
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean onKeyDown = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Back is consumed without finishing, so the help cannot be left with Back; other keys
			// return false.
			onKeyDown = true;
		}
		return onKeyDown;
	}
}
