/*
 * Robolectric tests drive the More section and the remaining standalone screens by clicking their
 * views, then check what ends up on screen, in toasts, in result intents, in shared preferences
 * and in the requests recorded by AppTestSupport's test API. Screens reached from the navigation
 * hub are followed from the page that started them. The other screens are opened directly with an
 * intent carrying the extras they read. Before each test runs, PageSupport resets the process, so
 * nothing recorded by one test is seen by the next.
 */
package com.raldero;

import static com.raldero.PageSupport.follow;
import static com.raldero.PageSupport.handBack;
import static com.raldero.PageSupport.hub;
import static com.raldero.PageSupport.next;
import static com.raldero.PageSupport.nextForResult;
import static com.raldero.PageSupport.tapRow;
import static com.raldero.PageSupport.waitCount;
import static com.raldero.PageSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldero.common.utils.HOUtils;
import com.raldero.utils.C;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The More page and the remaining Page-world screens: buying guide, about and update check,
 * feedback, recommended apps, account binding, traffic fines, my car, albums, gas stations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageSupport.SandboxAuthority.class)
public class PageMoreTest {

	/**
	 * Runs before every test, so each one starts from PageSupport's fresh process setup rather
	 * than from state left behind by an earlier test.
	 */
	@Before
	public void newProcess() {
		PageSupport.newProcess();
	}

	/**
	 * Returns whether AppTestSupport.waitFor sees the latest toast's text become the given string
	 * resource. Only the most recent toast is compared, so a toast shown after the expected one
	 * makes this fail.
	 */
	private static boolean toasted(Activity page, int resId) {
		return AppTestSupport.waitFor(() -> page.getString(resId).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void moreRowsOpenTheGuideAboutWithItsUpdateCheckAndFeedback() {
		NavigationPage nav = hub();
		nav.findViewById(R.id.nav_more).performClick();
		MorePage more = follow(nav, MorePage.class);
		more.findViewById(R.id.buyCar).performClick();
		BuycarHelpPage guide = follow(more, BuycarHelpPage.class);
		// The guide page loads its fixed URL into the WebView, and Robolectric's shadow records
		// that URL.
		assertEquals("http://m.autoguide.example/xiaobaike",
				shadowOf((WebView) guide.findViewById(R.id.webView)).getLastLoadedUrl());

		more.findViewById(R.id.aboutC).performClick();
		AboutPage about = follow(more, AboutPage.class);
		// The build label must end with " V" plus the version name that C.getVerName reports for
		// the page.
		assertTrue(((TextView) about.findViewById(R.id.about_build_number)).getText().toString()
				.endsWith(" V" + C.getVerName(about)));
		about.findViewById(R.id.check_new_version).performClick();
		assertTrue(toasted(about, R.string.latest_version));

		more.findViewById(R.id.feedbackC).performClick();
		FeedbackPage feedback = follow(more, FeedbackPage.class);
		// Sending with no text must be rejected: it shows the empty-content toast and sends no
		// request, so the "feedback" key is still absent.
		feedback.findViewById(R.id.common_right_button).performClick();
		assertTrue(toasted(feedback, R.string.feedback_content_empty_text));
		assertNull(AppTestSupport.api().received.get("feedback"));
		((EditText) feedback.findViewById(R.id.content)).setText("  对比页能否加上油耗  ");
		feedback.findViewById(R.id.common_right_button).performClick();
		assertTrue(toasted(feedback, R.string.feedback_success_text));
		assertTrue(feedback.isFinishing());
		List<Map<String, String>> sent = AppTestSupport.api().received.get("feedback");
		// The send button was clicked twice, but only the second click produced a request, because
		// the first was rejected for empty content.
		assertEquals(1, sent.size());
		assertEquals("对比页能否加上油耗", sent.get(0).get("content"));
		assertEquals(C.getVerName(feedback), sent.get(0).get("clientVer"));

		GasStationPage gas = PageSupport.open(GasStationPage.class, new Intent());
		// Opened with an empty intent, the gas station page still sets exactly one root view under
		// the content frame.
		assertEquals(1, ((ViewGroup) gas.findViewById(android.R.id.content)).getChildCount());
	}

	@Test
	public void hotAppsListTheRecommendationsAndOfferTheDownload() {
		NavigationPage nav = hub();
		nav.findViewById(R.id.nav_hot).performClick();
		HotPage hot = follow(nav, HotPage.class);
		ListView list = (ListView) hot.findViewById(R.id.hot_recommend_listview);
		// The rows arrive only after the page opens, so the test waits for both before reading
		// them.
		waitCount(list, 2);
		// the hub's kind of apps (type 2), in their order
		waitShown(hot, "养车助手");
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is the second app. Its download page shows that app's name after the "名称：" label.
		tapRow(list, 1);
		DownloadAppPage download = follow(hot, DownloadAppPage.class);
		assertEquals("名称：违章查询", ((TextView) download.findViewById(R.id.download_name)).getText().toString());
		download.findViewById(R.id.download_down).performClick();
		// The download button hands off to a generic ACTION_VIEW intent for the app's URL and then
		// closes the download page.
		Intent browser = next(download, null);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.autosite.example/app/1", browser.getDataString());
		assertTrue(download.isFinishing());
	}

	@Test
	public void myCarTakesAProvinceAModelAndOnlyAValidPlate() {
		AddMyCarPage car = PageSupport.open(AddMyCarPage.class, new Intent());
		car.findViewById(R.id.provinceButton).performClick();
		// Robolectric only records activities that are started for a result, so the test opens the
		// province list itself from the recorded intent.
		ShadowActivity.IntentForResult started = nextForResult(car, ProvincePage.class);
		ProvincePage provinces = PageSupport.open(ProvincePage.class, started.intent);
		ListView list = (ListView) provinces.findViewById(R.id.commonList);
		waitCount(list, 3);
		tapRow(list, 1);
		// Row 1 is 沪. handBack delivers the province page's result to the car page for this
		// request, and the province label then shows 沪.
		handBack(provinces, car, started);
		assertEquals("沪", ((TextView) car.findViewById(R.id.province)).getText().toString());
		// The model name reaches the page through the "com.raldero.car" broadcast under
		// MODELS_NAME, not through a result intent.
		car.sendOrderedBroadcast(new Intent("com.raldero.car").putExtra("MODELS_NAME", "悦风 2014款 1.6L 手动 舒适型"), null);
		waitShown(car, "悦风 2014款 1.6L 手动 舒适型");

		EditText plate = (EditText) car.findViewById(R.id.license);
		// "A1B234" has a digit between its letters, so isLicensePlate rejects it, the page shows
		// the license toast and stays open.
		plate.setText("A1B234");
		car.findViewById(R.id.common_right_button).performClick();
		assertTrue(toasted(car, R.string.license_empty_text));
		assertFalse(car.isFinishing());
		plate.setText("AB1234");
		car.findViewById(R.id.common_right_button).performClick();
		assertTrue(car.isFinishing());
		// A valid plate finishes the page, returns it under LICENSE and saves the chosen province
		// under PROVINCE in "system_config".
		assertEquals("AB1234", shadowOf(car).getResultIntent().getStringExtra("LICENSE"));
		assertEquals("沪", car.getSharedPreferences("system_config", 0).getString("PROVINCE", ""));
	}

	@Test
	public void plateIsALetterUpToTwoMoreLettersThenDigitsNotAllZero() {
		assertTrue(HOUtils.isLicensePlate("A12345"));
		assertTrue(HOUtils.isLicensePlate("AB1234"));
		assertTrue(HOUtils.isLicensePlate("ABC1234"));
		// ABCD123 has four leading letters, 1A2345 starts with a digit, A00000 has only zero
		// digits, A1234 is one digit short of A12345, and A123456X ends with a letter.
		assertFalse(HOUtils.isLicensePlate("ABCD123"));
		assertFalse(HOUtils.isLicensePlate("1A2345"));
		assertFalse(HOUtils.isLicensePlate("A00000"));
		assertFalse(HOUtils.isLicensePlate("A1234"));
		assertFalse(HOUtils.isLicensePlate("A123456X"));
	}

	@Test
	public void remainingScreensOpenWithTheExtrasTheirCallersGive() {
		AccountAuthorPage accounts = PageSupport.open(AccountAuthorPage.class, new Intent());
		accounts.findViewById(R.id.sina).performClick();
		accounts.findViewById(R.id.qq).performClick();
		accounts.findViewById(R.id.renren).performClick();
		// Tapping all three binding buttons leaves the page open.
		assertFalse(accounts.isFinishing());

		assertFalse(PageSupport.open(IllegalQueryPage.class, new Intent()).isFinishing());
		// The record page is given the city, plate and engine number as its callers would supply
		// them.
		IllegalRecordPage fines = PageSupport.open(IllegalRecordPage.class,
				new Intent().putExtra("CITY", "北京").putExtra("LICENSE", "A12345").putExtra("ENGINE", "123456"));
		AppTestSupport.waitFor(() -> true);
		assertFalse(fines.isFinishing());

		AlbumListPage albums = PageSupport.open(AlbumListPage.class,
				new Intent().putExtra("SERIES_ID", "101").putExtra("CARS_NAME", "悦风"));
		GridView grid = (GridView) albums.findViewById(R.id.pictureGrid);
		// 悦风's pictures fall in five kinds (exterior, interior, detail and two more)
		waitCount(grid, 5);
		// The album page shows the car name passed in as CARS_NAME.
		waitShown(albums, "悦风");

		assertFalse(PageSupport.open(GasStationPage.class, new Intent()).isFinishing());
		assertFalse(PageSupport.open(BuyCarToolsPage.class, new Intent()).isFinishing());
	}
}
