/*
 * Walks through the More tab's six-entry grid and the screens it opens. Guide articles are split
 * over three pager pages, and their rows open the web page screen and its share chooser. The
 * lottery lookup is tried with an empty, an exact, a partial and an unknown number. The settings
 * screen clears the image cache and opens outside links. Each test starts after
 * ActivityWorld.cityChosen(), and screens are opened with explicit intents.
 */
package com.raldero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The "More" tab (tab 5) and the screens it opens: guide articles in three kinds, the plate
 * lottery lookup; the settings and the web page screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

	@Before
	public void newProcess() {
		ActivityWorld.cityChosen();
	}

	/**
	 * Builds an intent that names a screen class in the com.raldero package and carries no extras.
	 */
	private static Intent open(Class<? extends Activity> type) {
		return new Intent().setClassName("com.raldero", type.getName());
	}

	@Test
	public void theSixEntriesOpenWhatTheyNameAndQuitClosesTheMainScreen() {
		RaldeRoActivity tabs = PageSupport.open(RaldeRoActivity.class, open(RaldeRoActivity.class));
		tabs.findViewById(R.id.other_tab).performClick();
		assertTrue(AppTestSupport.waitFor(() -> tabs.findViewById(R.id.gridGridview) != null));
		GridView grid = (GridView) tabs.findViewById(R.id.gridGridview);
		String labels = "";
		for (int i = 0; i < 6; i++) {
			// The labels come from the grid's first six child views, which exist only after
			// layout, hence the wait above.
			labels += ((android.widget.TextView) grid.getChildAt(i).findViewById(R.id.item_other_text)).getText() + "|";
		}
		assertEquals("购车计算器|附近4S店|汽车指南|摇号查询|退出|意见反馈|", labels);
		Class<?>[] targets = { OtherBuyCarActivity.class, Near4SShopActivity.class, NewCarGuideActivity.class,
				YaoHaoSelectActivity.class, null, FeedbackPage.class };
		for (int i = 0; i < 6; i++) {
			if (targets[i] == null) {
				continue;
			}
			// Position and id are both i, the same as a real tap on that cell.
			grid.performItemClick(grid.getChildAt(i), i, i);
			Intent opened = shadowOf(tabs).getNextStartedActivity();
			assertEquals(targets[i].getName(), opened.getComponent().getClassName());
			if (i == 5) {
				// the feedback form of the app's own server
				assertTrue(!PageSupport.open(FeedbackPage.class, opened).isFinishing());
			}
		}
		assertTrue(!tabs.isFinishing());
		grid.performItemClick(grid.getChildAt(4), 4, 4);
		assertNull(shadowOf(tabs).getNextStartedActivity());
		assertTrue(tabs.isFinishing());
	}

	@Test
	public void guideArticlesShowByKindAndOpenInTheWebPageWhichSharesThem() {
		NewCarGuideActivity guide = PageSupport.open(NewCarGuideActivity.class, open(NewCarGuideActivity.class));
		PageSupport.waitShown(guide, "十万元级家用车怎么选");
		// the three kinds as the server names them (guideNewsTypes 1, 2, 3)
		assertTrue(AppTestSupport.visibleText(guide).startsWith("返回\n汽车指南\n"));
		assertEquals("选车指南|购车指南|用车指南", ActivityWorld.text(guide, R.id.new_car_guide_button1) + "|"
				+ ActivityWorld.text(guide, R.id.new_car_guide_button2) + "|" + ActivityWorld.text(guide, R.id.new_car_guide_button3));
		ViewPager pager = (ViewPager) guide.findViewById(R.id.new_car_guide_viewpager);
		guide.findViewById(R.id.new_car_guide_button3).performClick();
		assertEquals(2, pager.getCurrentItem());
		// FragmentPagerAdapter tags its fragments as android:switcher, then the pager id, then the
		// position, so this fetches the news list of the page-2 fragment.
		ListView list = (ListView) guide.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + pager.getId() + ":2").getView().findViewById(R.id.lv_homeNews);
		PageSupport.waitCount(list, 3);
		assertEquals(3, PageSupport.rows(list));

		// The first article row comes after the header views. Tapping it opens ShareInforActivity
		// with the article link in UrlShow, and the web view must load that link.
		PageSupport.tapRow(list, list.getHeaderViewsCount());
		ShareInforActivity page = PageSupport.follow(guide, ShareInforActivity.class);
		String url = page.getIntent().getStringExtra("UrlShow");
		assertTrue(url, url.startsWith("http://m.autoguide.example/news/"));
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
		page.findViewById(R.id.shareText).performClick();
		// Sharing starts a chooser whose EXTRA_INTENT carries the text: a fixed prefix, a newline
		// and a space, then the article link.
		Intent chooser = PageSupport.next(page, null);
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("来自您好友的分享: \n " + url, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void lotteryLookupShowsTheResultsOfANumberAndRefusesAnEmptyOne() {
		YaoHaoSelectActivity lookup = PageSupport.open(YaoHaoSelectActivity.class, open(YaoHaoSelectActivity.class));
		EditText number = (EditText) lookup.findViewById(R.id.applyNumber);
		// An empty number only shows a toast and opens no dialog.
		lookup.findViewById(R.id.query).performClick();
		assertEquals("请输入申请编号!", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestDialog());

		number.setText("1002107654321");
		lookup.findViewById(R.id.query).performClick();
		assertTrue(AppTestSupport.waitFor(() -> ActivityWorld.text(lookup, R.id.result).contains("王*")));
		// An exact number gives two lines: the number and the masked name, then the period and the
		// result.
		assertEquals("申请编号：1002107654321  姓名：王*\n期号：201403  结果：40117", ActivityWorld.text(lookup, R.id.result));

		// a part of a number finds every number holding it
		number.setText("100210123456");
		lookup.findViewById(R.id.query).performClick();
		assertTrue(AppTestSupport.waitFor(() -> ActivityWorld.text(lookup, R.id.result).contains("李*")));
		assertTrue(ActivityWorld.text(lookup, R.id.result).contains("张*"));

		number.setText("999");
		lookup.findViewById(R.id.query).performClick();
		// A number that matches nothing shows the fixed no-result message instead of leaving the
		// view empty.
		assertTrue(AppTestSupport.waitFor(() -> ActivityWorld.text(lookup, R.id.result).equals("没有查到该申请编号的摇号结果。")));
	}

	@Test
	public void settingsClearTheImageCacheAndOpenRateShareWebsiteAndAbout() throws Exception {
		SettingActivity settings = PageSupport.open(SettingActivity.class, open(SettingActivity.class));
		File cache = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(settings, "raldero/cache");
		// Writes a 2048-byte file into the image loader's own cache directory so that clearing has
		// something to remove.
		try (FileOutputStream out = new FileOutputStream(new File(cache, "picture"))) {
			out.write(new byte[2048]);
		}
		settings.findViewById(R.id.buffer).performClick();
		assertEquals("清除成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, cache.listFiles().length);
		// After clearing, the shown size must equal what FileUtil reports for the empty directory,
		// in whatever format it uses.
		assertEquals(lc.smart.android.util.FileUtil.getFileSize(cache), ActivityWorld.text(settings, R.id.bufferSize));

		settings.findViewById(R.id.estimate).performClick();
		// Each link is a started intent: the rating opens the market page for the package, the
		// website opens its address, and sharing goes through a chooser whose text ends with the
		// apk file name.
		assertEquals("market://details?id=com.raldero", PageSupport.next(settings, null).getDataString());
		settings.findViewById(R.id.website).performClick();
		assertEquals("http://3g.autosite.example/", PageSupport.next(settings, null).getDataString());
		settings.findViewById(R.id.share).performClick();
		Intent share = PageSupport.next(settings, null).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("default_autosite_mct.apk"));
		settings.findViewById(R.id.about).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
