/*
 * Covers the price-drop tab. Each test starts from a chosen city set in @Before. priceDownTab
 * builds the main activity, taps the tab and idles the main looper so the fragment and its pager
 * exist before any lookup. shownList finds the visible page's fragment by the tag
 * FragmentPagerAdapter gives its pages ("android:switcher:" + pager id + ":" + position), so the
 * list it returns always belongs to the level the pager shows. Tests check the rows per level,
 * that a short page ends paging, and that picking another city and resuming rebuilds the pages.
 */
package com.raldero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.raldero.bean.CarSerie;
import com.raldero.widget.ListViewHeaderPullRefresh;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Price drops in the chosen city (tab 4): one page per car level, cut prices sorted by the cut,
 * rebuilt for another city; PriceDownActivity hosts the same tab alone.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceDownTest {

	@Before
	public void newProcess() {
		ActivityWorld.cityChosen();
	}

	private static ActivityController<RaldeRoActivity> priceDownTab() {
		ActivityController<RaldeRoActivity> tabs = Robolectric.buildActivity(RaldeRoActivity.class).setup();
		tabs.get().findViewById(R.id.price_down_tab).performClick();
		// Runs the work the tab click posted, so the pager can be found right after.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return tabs;
	}

	/** The list of the page the pager shows. */
	private static ListView shownList(RaldeRoActivity tabs) {
		ViewPager pager = (ViewPager) tabs.findViewById(R.id.viewpager);
		assertTrue(AppTestSupport.waitFor(() -> pager.getAdapter() != null));
		Fragment page = tabs.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
		// The page's view exists only once the pager has created that fragment, which the adapter
		// wait above allows for.
		return (ListView) page.getView().findViewById(R.id.list);
	}

	@Test
	public void levelsOfTheCityListTheirCutPricesAndARowOpensItsSeries() {
		RaldeRoActivity tabs = priceDownTab().get();
		assertEquals("北京", ActivityWorld.text(tabs, R.id.s_local_title));
		LinearLayout bar = (LinearLayout) tabs.findViewById(R.id.pricedown_carbarText);
		// Nine level labels are expected, the first being 微型车.
		assertTrue(AppTestSupport.waitFor(() -> bar.getChildCount() == 9));
		assertEquals("微型车", ((TextView) bar.getChildAt(0)).getText().toString());

		ListView micro = shownList(tabs);
		// In Beijing the micro level has a single offer.
		PageSupport.waitCount(micro, 1);
		assertEquals(1, PageSupport.rows(micro));
		PageSupport.waitShown(tabs, "小溪 1.0L 手动 标准型");

		// the compact level: five offers of Beijing's dealers and one of Changling's, biggest cut first
		bar.getChildAt(2).performClick();
		ListView compact = shownList(tabs);
		PageSupport.waitCount(compact, 6);
		assertEquals(6, PageSupport.rows(compact));
		PageSupport.waitShown(tabs, "降0.70万");

		// The first data row follows the header views. It opens the series screen with series id
		// 101.
		PageSupport.tapRow(compact, compact.getHeaderViewsCount());
		Intent series = PageSupport.next(tabs, CarSeriesInforActivity.class);
		assertEquals(101, ((CarSerie) series.getSerializableExtra("CarSeries")).getId());
	}

	@Test
	public void anotherCityRebuildsThePagesAndAShortPageEndsThePaging() {
		ActivityController<RaldeRoActivity> controller = priceDownTab();
		RaldeRoActivity tabs = controller.get();
		ListView micro = shownList(tabs);
		PageSupport.waitCount(micro, 1);

		// a page shorter than 20 is the last: scrolling to its end asks for no more
		ListViewHeaderPullRefresh list = (ListViewHeaderPullRefresh) micro;
		// The scroll state is set first, then onScroll reports the last row as visible (first 1
		// plus count - 1 visible equals the count).
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		list.onScroll(list, 1, list.getCount() - 1, list.getCount());
		AppTestSupport.waitFor(() -> false, 500);
		// Six rows are fewer than a page of 20, so no load starts: the footer stays hidden and no
		// "no more" toast appears.
		assertEquals(View.GONE, list.getFooterView().getVisibility());
		assertNotEquals("没有更多降价信息了！", ShadowToast.getTextOfLatestToast());

		tabs.findViewById(R.id.s_local_title).performClick();
		// The city list is started for a result; the picker is built from that recorded intent.
		CitiesActivity cities = PageSupport.open(CitiesActivity.class, PageSupport.nextForResult(tabs, CitiesActivity.class).intent);
		PageSupport.waitShown(cities, "上海");
		ListView cityList = (ListView) cities.findViewById(R.id.cities_pinnedlistview);
		for (int i = 0; i < cityList.getAdapter().getCount(); i++) {
			// The adapter mixes City entries with other items, so only City entries are compared
			// by name.
			Object city = cityList.getAdapter().getItem(i);
			if (city instanceof com.raldero.bean.DataCities.City && "上海".equals(((com.raldero.bean.DataCities.City) city).getCityName())) {
				PageSupport.tapRow(cityList, i);
				break;
			}
		}
		// Choosing a city finishes the picker.
		assertTrue(cities.isFinishing());
		// Replaying the lifecycle makes the tab read the new city; the title then shows 上海.
		controller.pause().stop().restart().start().resume();
		assertEquals("上海", ActivityWorld.text(tabs, R.id.s_local_title));
		// Shanghai has no micro car on offer; its compact level has two cuts of 0.50
		((LinearLayout) tabs.findViewById(R.id.pricedown_carbarText)).getChildAt(2).performClick();
		ListView compact = shownList(tabs);
		PageSupport.waitCount(compact, 2);
		// The extra 500 ms makes sure no later load adds rows past the two compact offers.
		AppTestSupport.waitFor(() -> false, 500);
		assertEquals(2, PageSupport.rows(compact));
	}

	@Test
	public void priceDownActivityHostsTheTab() {
		// PriceDownActivity is opened alone by explicit class name. It shows the same Beijing
		// micro offer and city title as the tab.
		PriceDownActivity activity = PageSupport.open(PriceDownActivity.class,
				new Intent().setClassName("com.raldero", PriceDownActivity.class.getName()));
		PageSupport.waitShown(activity, "小溪 1.0L 手动 标准型");
		assertEquals("北京", ActivityWorld.text(activity, R.id.s_local_title));
	}
}
