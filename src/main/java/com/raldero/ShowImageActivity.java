/*
 * Image gallery for one car series, with a row of text tabs above a ViewPager holding one fragment
 * per category name. initData reads the CarSerie extra, builds the tabs with loadTypeData and then
 * the pages with setupViewPager. Tab index i, that tab's view id and page index i all refer to the
 * same category. selectTab recolors the tabs and scrolls the strip toward the chosen tab; click
 * and page-change handlers are built with this activity.
 */
package com.raldero;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldero.adapter.CarLevelFragmentPagerAdapter;
import com.raldero.bean.CarSerie;
import com.raldero.common.base.RaldeRoBaseActivity;
import com.raldero.fragments.ShowImageFragment;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.helper.DebugHelper;

public class ShowImageActivity extends RaldeRoBaseActivity {
	final static String TAG4 = ShowImageActivity.class.getName();

	private HorizontalScrollView tabScrollView;
	private LinearLayout tabContainer;
	ViewPager viewPager;// 页卡内容

	String[] categoryNames = { "外观", "内饰", "细节", "图解", "官图", "车展" };
	private List<TextView> tabViews;
	private View.OnClickListener tabClickListener = new ShowImageTabClickListener(
			this);

	private CarSerie carSerie;
	private String[] categoryKeys = { "out", "in", "detail", "disa", "office",
			"show", "user" };

	private List<Fragment> fragments;
	CarLevelFragmentPagerAdapter pagerAdapter;
	private ViewPager.OnPageChangeListener pageChangeListener = new ShowImagePageChangeListener(
			this);

	/**
	 * Rebuilding first drops the old TextViews from both the list and the container, so a second
	 * call replaces the tabs instead of appending another set.
	 */
	public void loadTypeData() {
		DebugHelper.v(TAG4, "loadTypeData called!");
		if (tabViews == null)
			tabViews = new ArrayList<TextView>();
		else {
			tabViews.clear();
			tabContainer.removeAllViews();
		}
		addTabViews();
	}

	/**
	 * Every tab is reset before the chosen one is highlighted, so exactly one tab keeps the
	 * highlight colors. An index outside 0..tabViews.size()-1 throws from tabViews.get.
	 */
	public void selectTab(int selectTab) {
		DebugHelper.v(TAG4, "changeTextView called!");
		resetTabColors();
		TextView tv2 = tabViews.get(selectTab);
		tv2.setTextColor(getResources().getColor(R.color.WhiteSmoke));
		tv2.setBackgroundResource(R.drawable.width_line);
		centerTab(selectTab);
	}

	@Override
	public void initViews() {
		super.initViews();
		tabScrollView = (HorizontalScrollView) findViewById(R.id.tabScrollView);
		tabContainer = (LinearLayout) findViewById(R.id.tabContainer);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
	}

	/**
	 * Tab widths are summed from left to right, and the scroll set at the selected tab is the one
	 * that sticks. Example with a 1080-pixel screen and 200-pixel tabs: selecting index 3 makes k
	 * 800, and the tab centre 700 exceeds 540, so the strip scrolls to 160. For index 2, k is 600
	 * but the centre 500 is not past 540, so it scrolls to 0. Tabs that report width 0 keep k
	 * below half the screen, and the scroll stays at 0.
	 */
	public void centerTab(int selectTab) {
		DebugHelper.v(TAG4, "autoCenter called!");
		if (tabViews.size() == 0)
			DebugHelper.v(TAG4, "imageTypes is null!");
		else {

			int widthDisplay = getWindow().getWindowManager()
					.getDefaultDisplay().getWidth();

			int k = 0;
			for (int i = 0; i < tabViews.size(); i++) {

				TextView tv = tabViews.get(i);

				k += tv.getWidth();

				if (k >= widthDisplay / 2)// 判断控件长度是否已经超过一屏的宽度
				{
					if ((k - tv.getWidth() / 2) > (widthDisplay / 2)) {
						// 当要单机选中的控件中心点在右侧位置时，将其指定居中
						tabScrollView.scrollTo((k - tv.getWidth() / 2)
								- (widthDisplay / 2), 0);
						DebugHelper.i(TAG4,
								"\n控件的总共宽度:" + k + "\n" + "tv.width:"
										+ tv.getWidth() + "\n屏幕的宽度:"
										+ widthDisplay + "\n" + "k-weith/2:"
										+ ((k - tv.getWidth() / 2)
										- (widthDisplay / 2)));
					} else {
						tabScrollView.scrollTo(0, 0);
						DebugHelper.i(TAG4, "\n控件的总共宽度:" + k + "\n"
								+ "tv.width:" + tv.getWidth() + "\n屏幕的宽度:"
								+ widthDisplay + "\n" + "widthDisplay/2-k:"
								+ ((widthDisplay / 2) - (k - tv.getWidth() / 2)));
					}

				} else {
					tabScrollView.scrollTo(0, 0);
				}

				if (i == selectTab)
					return;
				DebugHelper.i(TAG4, "======================");

			}
		}
	}

	public void addTabViews() {
		DebugHelper.v(TAG4, "addtextView called!");
		for (int i = 0; i < categoryNames.length; i++) {

			TextView tv = new TextView(this);
			// Each id is the category index, which is also the tab's position in tabViews and its
			// page's position in fragments.
			tv.setId(i);
			tv.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));

			tv.setPadding(50, 10, 50, 10);// 设置textview的padding的值
			tv.setText(categoryNames[i]);
			tv.setTextSize(18);
			tv.setGravity(Gravity.CENTER);
			// Only the first tab starts highlighted, matching page 0, which setupViewPager shows
			// first.
			if (i == 0) {

				tv.setTextColor(getResources().getColor(R.color.WhiteSmoke));
				tv.setBackgroundResource(R.drawable.width_line);
			}
			tv.setOnClickListener(tabClickListener);
			tabContainer.addView(tv);
			tabViews.add(tv);
		}
		tabScrollView.scrollTo(0, 0);

	}

	public void resetTabColors() {
		DebugHelper.v(TAG4, "inittextViews called!");
		for (int i = 0; i < tabViews.size(); i++) {

			tabViews.get(i).setTextColor(getResources().getColor(R.color.Black));
			tabViews.get(i).setBackgroundResource(0);
		}
	}

	public void setupViewPager() {
		DebugHelper.v(TAG4, "initViewPager called!");

		if (fragments == null)
			fragments = new ArrayList<Fragment>();

		for (int i = 0; i < categoryNames.length; i++) {
			ShowImageFragment f = new ShowImageFragment(this, carSerie,
					categoryKeys[i]);
			fragments.add(f);
		}

		// The adapter and page listener are created once; later calls only notify the existing
		// adapter.
		if (pagerAdapter == null) {
			pagerAdapter = new CarLevelFragmentPagerAdapter(
					getSupportFragmentManager(), fragments);
			// viewpager设置适配器对象

			viewPager.setAdapter(pagerAdapter);
			// viewpager设置改变监听器
			viewPager.setOnPageChangeListener(pageChangeListener);

		} else
			pagerAdapter.notifyDataSetChanged();
		viewPager.setCurrentItem(0);
		selectTab(0);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		carSerie = (CarSerie) intent.getSerializableExtra("CarSerie");

		getRightButton().setText(carSerie.getName());

		// loadTypeData must run first, because setupViewPager ends with selectTab(0), which reads
		// tabViews.
		loadTypeData();
		setupViewPager();
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_show_image);
		super.initUI();
	}

}
