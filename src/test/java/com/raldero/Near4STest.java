/*
 * Checks the nearby 4S shop list reached from the "More" tab: filtering by brand and area,
 * changing city, and the dealer page a shop opens, with its call, map, share and notice actions.
 * `near()` walks from the tab host to the shop list, and each test starts from there. Filters are
 * applied through the screen's two popups and their confirm buttons, and the shop names are then
 * read back from the adapter.
 */
package com.raldero;

import static com.raldero.ActivityWorld.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.raldero.bean.DealerInfor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Nearby 4S shops ("More" tab) filtered by brand and area, and the dealer's page they open: call,
 * map, share and the shop notices.
 */
@RunWith(RobolectricTestRunner.class)
public class Near4STest {

	@Before
	public void newProcess() {
		// Runs before each test so every test starts with a city already chosen.
		ActivityWorld.cityChosen();
	}

	private static Near4SShopActivity near() {
		// The tab host is opened by explicit class name, as a launcher would open it.
		RaldeRoActivity tabs = PageSupport.open(RaldeRoActivity.class,
				new Intent().setClassName("com.raldero", RaldeRoActivity.class.getName()));
		tabs.findViewById(R.id.other_tab).performClick();
		// The grid belongs to the tab's content and appears only after the tab is switched, so it
		// is polled for.
		assertTrue(AppTestSupport.waitFor(() -> tabs.findViewById(R.id.gridGridview) != null));
		GridView grid = (GridView) tabs.findViewById(R.id.gridGridview);
		// Grid item 1 is the nearby-shops entry; `follow` then builds the activity that click
		// started.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		return PageSupport.follow(tabs, Near4SShopActivity.class);
	}

	private static String names(ListView list) {
		StringBuilder sb = new StringBuilder();
		// Joins the short names of the rows, space-separated. `trim` drops the trailing space, so
		// an empty list gives "".
		for (int i = 0; i < PageSupport.rows(list); i++) {
			sb.append(((DealerInfor) list.getAdapter().getItem(i)).getDealerShortName()).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void shopsOfTheCityFilterByBrandAndAreaAndAShortPageEndsThePaging() {
		Near4SShopActivity near = near();
		assertEquals("北京", text(near, R.id.title_text2));
		ListView dealers = (ListView) near.findViewById(R.id.car_dealer_list);
		// Four shops in the chosen city, best rated first.
		PageSupport.waitCount(dealers, 4);
		// the best rated first
		assertEquals("安行朝阳店 北辰朝阳店 安行海淀店 长岭飞鸿店", names(dealers));

		near.findViewById(R.id.fliter_brand_frame).performClick();
		assertTrue(near.brandPopup.isShowing());
		ListView brands = (ListView) near.brandPopup.getContentView().findViewById(R.id.brand_list1);
		assertTrue(AppTestSupport.waitFor(() -> brands.getChildCount() > 0));
		// Picking the first brand cell shows its name in the filter bar at once, before
		// confirming.
		brands.getChildAt(0).findViewById(R.id.item_brand_cell1).performClick();
		assertEquals("安行", text(near, R.id.car_brand_text));
		near.brandPopup.getContentView().findViewById(R.id.brand_confirm_button).performClick();
		assertTrue(!near.brandPopup.isShowing());
		// Confirming closes the popup and reloads the list with only that brand's shops.
		assertTrue(AppTestSupport.waitFor(() -> names(dealers).equals("安行朝阳店 安行海淀店")));

		near.findViewById(R.id.fliter_area_frame).performClick();
		ListView areas = (ListView) near.areaPopup.getContentView().findViewById(R.id.area_list1);
		// The area list has two entries; row 1 is 海淀区.
		assertEquals(2, areas.getAdapter().getCount());
		PageSupport.tapRow(areas, 1);
		assertEquals("海淀区", text(near, R.id.car_area_text));
		near.areaPopup.getContentView().findViewById(R.id.area_confirm_button).performClick();
		// Brand and area filters combine, leaving one shop.
		assertTrue(AppTestSupport.waitFor(() -> names(dealers).equals("安行海淀店")));

		// fewer than 20 shops: the page is the last, scrolling to its end loads nothing
		assertEquals(0, near.page);
	}

	@Test
	public void anotherCityListsItsOwnShops() {
		Near4SShopActivity near = near();
		ListView dealers = (ListView) near.findViewById(R.id.car_dealer_list);
		PageSupport.waitCount(dealers, 4);
		near.findViewById(R.id.fliter_area_frame).performClick();
		PageSupport.tapRow((ListView) near.areaPopup.getContentView().findViewById(R.id.area_list1), 1);
		near.areaPopup.getContentView().findViewById(R.id.area_confirm_button).performClick();
		// Here the area filter is used without a brand, so both shops in that area remain.
		assertTrue(AppTestSupport.waitFor(() -> names(dealers).equals("安行海淀店 长岭飞鸿店")));
		near.findViewById(R.id.title_text2).performClick();
		// The title's city name starts the city picker for a result; `handBack` later delivers its
		// result to this screen.
		ShadowActivity.IntentForResult pick = PageSupport.nextForResult(near, CitiesActivity.class);
		CitiesActivity cities = PageSupport.open(CitiesActivity.class, pick.intent);
		ListView list = cities.findViewById(R.id.cities_pinnedlistview);
		PageSupport.waitCount(list, 10);
		// Row 2 of the city list is the new city.
		PageSupport.tapRow(list, 2);
		PageSupport.handBack(cities, near, pick);
		// in any of its areas, as on opening
		assertTrue(names(dealers), AppTestSupport.waitFor(() -> names(dealers).equals("北辰天河店 长岭天河店 大雁越秀店")));
		// The area label returns to its default because the old city's area does not apply to the
		// new one.
		assertEquals("区域", text(near, R.id.car_area_text));
	}

	@Test
	public void aShopOpensTheDealerWhoseActionsAndNoticesWork() {
		Near4SShopActivity near = near();
		ListView dealers = (ListView) near.findViewById(R.id.car_dealer_list);
		PageSupport.waitCount(dealers, 4);
		// The row view is built now, before leaving the screen, so its own call button can be
		// clicked at the end.
		View row = dealers.getAdapter().getView(0, null, dealers);
		PageSupport.tapRow(dealers, 0);
		DealerInforActivity dealer = PageSupport.follow(near, DealerInforActivity.class);
		// Waits for the dealer's name to appear, since the details load asynchronously.
		PageSupport.waitShown(dealer, "安行朝阳店");
		assertEquals("010-60000001", text(dealer, R.id.dealer_infor_phone_text));
		assertEquals("北京市朝阳区东三环北路1号", text(dealer, R.id.dealer_infor_address));

		dealer.findViewById(R.id.dealer_infor_call_layout).performClick();
		// Passing null as the class takes whatever activity the click started next, here the
		// dialer.
		Intent dial = PageSupport.next(dealer, null);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-60000001", dial.getDataString());
		dealer.findViewById(R.id.dealer_infor_map_layout).performClick();
		Intent map = PageSupport.next(dealer, null);
		assertEquals("com.baidu.BaiduMap", map.getPackage());
		// The message argument shows the actual URI if the coordinates are missing.
		assertTrue(map.getDataString(), map.getDataString().contains("location=39.9219,116.4612"));

		// the dealer's notices, newest first; one opens in the web page screen
		ListView notices = (ListView) dealer.findViewById(R.id.dealerinfo_shop_notice);
		PageSupport.waitCount(notices, 2);
		// the dealer's header above them is no notice to tap
		assertFalse(notices.getAdapter().isEnabled(0));
		assertEquals(2, PageSupport.rows(notices));
		// The first notice sits after the headers; tapping it opens the web page screen with the
		// notice's address.
		PageSupport.tapRow(notices, notices.getHeaderViewsCount());
		ShareInforActivity page = PageSupport.follow(dealer, ShareInforActivity.class);
		assertTrue(page.getIntent().getStringExtra("UrlShow").startsWith("http://"));

		dealer.findViewById(R.id.label_news_share).performClick();
		// The share click starts a chooser, whose wrapped intent under `EXTRA_INTENT` carries the
		// shared text.
		Intent share = PageSupport.next(dealer, null).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).startsWith("来自好驾宝分享: 悦风全系现金优惠7000元"));

		// the row's own button dials the shop
		row.findViewById(R.id.item_info_button).performClick();
		// The row button dials from the list screen itself, so the started intent is looked for on
		// `near`.
		assertEquals("tel:010-60000001", PageSupport.next(near, null).getDataString());
	}
}
