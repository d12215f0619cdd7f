/*
 * Builds a sliding-menu screen whose content area embeds RaldeRoActivity, run through the local
 * activity manager, with a two-button RadioGroup. onCreate sets the layout, sizes the toggle image
 * from the screen width and registers a handler with the application. It then configures the menu
 * and loads the embedded activity. Tapping the image flips which radio button is checked, and the
 * check listener passes 1 or 0 on to the menu.
 */
package com.raldero;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.raldero.application.AppApplication;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingActivity;

import lc.smart.android.helper.DebugHelper;

/**
 * <p>SlidingMenu Activity
 * 
 */
public class SlidingRaldeRoActivity extends SlidingActivity {

	static final String						TAG				= SlidingRaldeRoActivity.class.getName();
	RadioGroup								radioGroup;
	private ImageView imageView;
	private ViewGroup contentContainer;
	SlidingMenu										slidingMenu;
	private int menuWidth = 0;

	/**
	 * Only delegates to the base Handler; this is the handler registered as the application's main
	 * handler in onCreate.
	 */
	private Handler						handler			= new Handler() {
																		public void handleMessage(Message message) {
																			super.handleMessage(message);
																		};
																	};

	/**
	 * radio的checkListerner
	 */
	private RadioGroup.OnCheckedChangeListener			checkedChangeListener	= new RadioGroup.OnCheckedChangeListener() {
																		@Override
																		public void onCheckedChanged(RadioGroup group, int checkId) {
																			DebugHelper.v(TAG, "onCheckedChanged called!");
																			// The first button passes 1 and the second passes 0;
																			// any other id does nothing.
																			if (checkId == R.id.cuxiao_button1) {
																				slidingMenu.k(1);
																			} else if (checkId == R.id.cuxiao_button2) {
																				slidingMenu.k(0);
																			}
																		}
																	};

	private void initSlidingMenu() {
		DebugHelper.v(TAG, "initSlidingMenu called!");
		// 配置SlidingMenu属性
		slidingMenu = b();
		slidingMenu.g(false);
		slidingMenu.p(50);
		// Passes three menu widths: on a 1080-pixel-wide screen menuWidth is 270, so this passes
		// 810.
		slidingMenu.e(menuWidth * 3);
		slidingMenu.b(0.0F);
		slidingMenu.k(1);
	}
	/**
	 * Method loadLocalActivity.
	 * 
	 */
	private void loadLocalActivity() {
		// RaldeRoActivity is run inside this activity through the local activity manager. Its id is
		// this class's name, so repeated calls refer to the same embedded activity.
		Intent contentIntent = new Intent(this, RaldeRoActivity.class);
		contentIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		Window contentWindow = getLocalActivityManager().startActivity(SlidingRaldeRoActivity.class.getName(), contentIntent);
		View contentView = contentWindow.getDecorView();
		b().k(1);
		// Clearing the container first leaves the embedded window's view as its only child.
		contentContainer.removeAllViews();
		contentContainer.addView(contentView);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		DebugHelper.v(TAG, "onCreate called!");
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.raldero_menu_cuxiao);
		// A quarter of the screen width; it must be set before initSlidingMenu reads it.
		menuWidth = (int) (getResources().getDisplayMetrics().widthPixels * 1 / 4);
		a(R.layout.raldero_menu_right);
		// 初始化控件
		radioGroup = (RadioGroup) findViewById(R.id.cuxiao_radioGroup);
		radioGroup.setOnCheckedChangeListener(checkedChangeListener);
		contentContainer = (ViewGroup)findViewById(R.id.contentContainer);
		imageView = (ImageView) findViewById(R.id.cuxiao_imgChange);
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = menuWidth;
		// The image is 1.5 times as tall as it is wide, for example 270 by 405 pixels on a
		// 1080-pixel screen.
		params.height = menuWidth*3/2;
		imageView.setLayoutParams(params);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checking the other button fires checkedChangeListener, so the image works as a
				// toggle.
				if (radioGroup.getCheckedRadioButtonId() == R.id.cuxiao_button1) {
					radioGroup.check(R.id.cuxiao_button2);
				} else {
					radioGroup.check(R.id.cuxiao_button1);
				}
			}
		});
		

		((AppApplication) getApplication()).setMainHandler(handler);
		initSlidingMenu();
		// contentContainer is looked up above, so loading the embedded activity has to stay after
		// that lookup.
		loadLocalActivity();
	}

}
