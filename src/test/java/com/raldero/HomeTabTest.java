/*
 * Exercises the Home tab of the main tab screen. Choosing a car type in the type bar replaces the
 * series list, and a hot-brand banner opens a popup listing that brand's series grouped by maker.
 * A first start asks for the city and remembers the choice. Viewed series feed the home columns,
 * the history screen and the exclusions of the maybe-you-like list. The PageSupport helpers read
 * the intents each screen records, and the next activity is built by hand from that intent.
 */
package com.raldero;

import static com.raldero.PageSupport.nextForResult;
import static com.raldero.PageSupport.rows;
import static com.raldero.PageSupport.tapRow;
import static com.raldero.PageSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldero.bean.CarSerie;
import com.raldero.common.helper.AdCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The Home tab: the car-type bar with the series of each type, hot brands and their series,
 * the city list.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

	@Test
	public void typeBarShowsTheSeriesOfEachTypeAndASeriesOpensItsScreen() {
		RaldeRoActivity tabs = ActivityWorld.tabs();
		waitShown(tabs, "小溪");
		ListView list = tabs.findViewById(R.id.carSerieList);
		// The type buttons are looked up by id 6 inside the bar layout, and the assertion below
		// confirms that view is the SUV label before it is tapped.
		View suv = tabs.findViewById(R.id.carBarLayout2).findViewById(6);
		assertEquals("SUV", ((android.widget.TextView) suv).getText().toString());
		assertTrue(suv.performClick());
		waitShown(tabs, "山岚");
		assertTrue(AppTestSupport.visibleText(tabs).contains("锐行"));
		// The series shown before the switch must be gone, so the list was replaced rather than
		// added to.
		assertFalse(AppTestSupport.visibleText(tabs).contains("小溪"));

		// Adapter positions count the list's header views, so the first series row is at
		// getHeaderViewsCount(); the row is built straight from the adapter and clicked.
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		row.performClick();
		ShadowActivity.IntentForResult series = nextForResult(tabs, CarSeriesInforActivity.class);
		// The series screen is started for a result with request code 8 and gets the series in the
		// CarSeries extra.
		assertEquals(8, series.requestCode);
		assertEquals("锐行", ((CarSerie) series.intent.getSerializableExtra("CarSeries")).getName());
	}

	@Test
	public void hotBrandLogoShowsItsSeriesByMaker() {
		RaldeRoActivity tabs = ActivityWorld.tabs();
		waitShown(tabs, "安行");
		// The banner page with id 0 shows a popup rather than starting a screen, so its list is
		// taken from the application's latest popup window.
		tabs.findViewById(R.id.bannerPager).findViewById(0).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = popup.getContentView().findViewById(R.id.layout_maybe_you_like_list);
		assertTrue(AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
		// A row that starts a maker group begins with the maker name and then the series name.
		// Example: a four-character maker, a newline, a two-character series and a newline make
		// the 8 characters compared here. Row 2 starts the second maker group.
		assertEquals("安行汽车\n悦风\n", ActivityWorld.rowText(list, 0).substring(0, 8));
		assertEquals("安行进口\n天穹\n", ActivityWorld.rowText(list, 2).substring(0, 8));
		tapRow(list, 2);
		ShadowActivity.IntentForResult series = nextForResult(tabs, CarSeriesInforActivity.class);
		assertEquals("天穹", ((CarSerie) series.intent.getSerializableExtra("CarSeries")).getName());
	}

	@Test
	public void firstRunAsksTheCityWhichIsSavedAndShown() {
		// No city has been chosen yet, so building the main screen immediately requests
		// CitiesActivity for a result.
		AppTestSupport.startServer();
		Context context = RuntimeEnvironment.getApplication();
		ActivityController<RaldeRoActivity> controller = Robolectric.buildActivity(RaldeRoActivity.class,
				new Intent(context, RaldeRoActivity.class)).setup();
		RaldeRoActivity tabs = controller.get();
		// the list left without a choice: the next start asks again
		ListView left = Robolectric.buildActivity(CitiesActivity.class, nextForResult(tabs, CitiesActivity.class).intent)
				.setup().get().findViewById(R.id.cities_pinnedlistview);
		// Waiting for 10 rows only proves the list loaded; nothing is tapped, so no city is
		// stored.
		assertTrue(AppTestSupport.waitFor(() -> rows(left) == 10));
		// A second build of the main screen must ask again because the first list was left without
		// a choice.
		controller = Robolectric.buildActivity(RaldeRoActivity.class, new Intent(context, RaldeRoActivity.class)).setup();
		tabs = controller.get();
		ShadowActivity.IntentForResult pick = nextForResult(tabs, CitiesActivity.class);
		CitiesActivity cities = Robolectric.buildActivity(CitiesActivity.class, pick.intent).setup().get();
		ListView list = cities.findViewById(R.id.cities_pinnedlistview);
		assertTrue(AppTestSupport.waitFor(() -> rows(list) == 10));
		// Rows 0, 1 and 6 check the section headers. A row that opens a section carries its header
		// line first, and a row inside a section shows only its city.
		assertEquals("热门城市\n北京\n", ActivityWorld.rowText(list, 0));
		assertEquals("上海\n", ActivityWorld.rowText(list, 1));
		assertEquals("F\n佛山\n", ActivityWorld.rowText(list, 6));
		// Tapping entry 4 of the letter index moves the city list's selection to position 8.
		tapRow(cities.findViewById(R.id.cities_letterlistview), 4);
		assertEquals(8, list.getSelectedItemPosition());

		// Choosing row 6 finishes the list with result code CityUtil.CHANGE_CITY and the name in
		// the CityName extra, and stores this city's id, 5, in AdCacheManager.
		tapRow(list, 6);
		assertTrue(cities.isFinishing());
		assertEquals(CityUtil.CHANGE_CITY, shadowOf(cities).getResultCode());
		assertEquals("佛山", shadowOf(cities).getResultIntent().getStringExtra("CityName"));
		assertEquals(5, AdCacheManager.getInstance(context).getCityId());
		// No result is handed back to the tabs; cycling the controller through stop and restart is
		// enough for the title to show the stored city.
		controller.pause().stop().restart().start().resume();
		assertEquals("佛山", ((TextView) tabs.findViewById(R.id.cityText)).getText().toString());

		// opened again and left: the city stays as chosen
		tabs.findViewById(R.id.cityText).performClick();
		ListView again = Robolectric.buildActivity(CitiesActivity.class, nextForResult(tabs, CitiesActivity.class).intent)
				.setup().get().findViewById(R.id.cities_pinnedlistview);
		assertTrue(AppTestSupport.waitFor(() -> rows(again) == 10));
		// Leaving the list after it has loaded keeps both the stored id and the stored name
		// unchanged.
		assertEquals(5, AdCacheManager.getInstance(context).getCityId());
		assertEquals("佛山", AdCacheManager.getInstance(context).getCityName());
	}

	@Test
	public void viewedSeriesShowOnHomeInTheHistoryWhichClearsAndAreLeftOutOfMaybeYouLike() {
		ActivityWorld.cityChosen();
		ActivityController<RaldeRoActivity> controller = Robolectric.buildActivity(RaldeRoActivity.class).setup();
		RaldeRoActivity tabs = controller.get();
		waitShown(tabs, "小溪");
		// Types and names are paired by index, and the series are viewed in this order, so the
		// last one is the newest view.
		int[] types = { 2, 6, 5 };
		String[] names = { "悦风", "锐行", "天穹" };
		for (int i = 0; i < 3; i++) {
			CarSeriesInforActivity series = Robolectric.buildActivity(CarSeriesInforActivity.class,
					ActivityWorld.seriesFromHome(tabs, types[i], names[i])).setup().get();
			// Each series screen must show its price label before the next one is opened.
			waitShown(series, "指导价：");
		}
		controller.pause().stop().restart().start().resume();
		waitShown(tabs, "锐行");
		// The two home columns show the newest views first: the series opened last, then the one
		// before it.
		assertEquals("天穹", ((TextView) tabs.findViewById(R.id.carColumnName1)).getText().toString());
		assertEquals("锐行", ((TextView) tabs.findViewById(R.id.carColumnName2)).getText().toString());
		tabs.findViewById(R.id.indexLayout2).performClick();
		HistoryCarSeriesActivity history = Robolectric.buildActivity(HistoryCarSeriesActivity.class,
				nextForResult(tabs, HistoryCarSeriesActivity.class).intent).setup().get();
		ListView list = history.findViewById(R.id.history_carseries_list);
		// All three viewed series are listed. The oldest, opened first, is at index 2, and tapping
		// it opens the series with id 101.
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(ActivityWorld.rowText(list, 2).startsWith("悦风\n指导价：8.38-12.98万"));
		list.getAdapter().getView(2, null, list).performClick();
		assertEquals(101, ((CarSerie) PageSupport.next(history, CarSeriesInforActivity.class).getSerializableExtra("CarSeries")).getId());

		MaybeYouLikeActivity maybe = Robolectric.buildActivity(MaybeYouLikeActivity.class).setup().get();
		ListView liked = maybe.findViewById(R.id.series_list);
		assertTrue(AppTestSupport.waitFor(() -> liked.getAdapter() != null));
		String shown = "";
		for (int i = 0; i < liked.getAdapter().getCount(); i++) {
			shown += ActivityWorld.rowText(liked, i).split("\n")[0] + ",";
		}
		// The maybe-you-like names must include none of the three viewed series.
		assertEquals("晨光,山岚,云翼,峰驰,", shown);
		tapRow(liked, 1);
		// Row 1 of the maybe-you-like list opens the series with id 301.
		assertEquals(301, ((CarSerie) nextForResult(maybe, CarSeriesInforActivity.class).intent.getSerializableExtra("CarSeries")).getId());

		// The history's clear action empties its list at once. After a restart, the main screen
		// hides the history header, and the city icon is checked to be disabled.
		history.findViewById(R.id.label_news_share).performClick();
		assertEquals(0, list.getAdapter().getCount());
		controller.pause().stop().restart().start().resume();
		assertTrue(AppTestSupport.waitFor(() -> tabs.findViewById(R.id.headerLayout1).getVisibility() == View.GONE));
		assertFalse(tabs.findViewById(R.id.cityIcon).isEnabled());
	}
}
