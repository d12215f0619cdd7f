/*
 * Robolectric tests cover the dealer pages: a brand's dealers by price and by distance, keyword
 * search with its history, the dealer detail and a call that is counted on the server, the gold
 * and cheap dealers of a series across a change of province and city, and the 4S query that picks
 * a brand and then a series. The phone's position is set through the system properties
 * location.latitude and location.longitude, and these are cleared after each test. Pages started
 * for a result are opened from their intent, used, and then answered to the page that started them
 * with handBack.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raldero.data.Brand;
import com.raldero.data.Dealer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Dealer jobs of the Page world: dealers of a brand, keyword search, dealer detail and call, gold
 * and cheap dealers of a series.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageSupport.SandboxAuthority.class)
public class PageDealerTest {

	@Before
	public void newProcess() {
		PageSupport.newProcess();
	}

	/**
	 * Runs even when a test fails, so no later test inherits a set position.
	 */
	@After
	public void noLocation() {
		System.clearProperty("location.latitude");
		System.clearProperty("location.longitude");
	}

	/**
	 * Collects the dealer ids of the rows PageSupport.rows counts, in shown order, so one
	 * assertion checks both which dealers appear and their order.
	 */
	private static List<String> ids(ListView list) {
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < PageSupport.rows(list); i++) {
			ids.add(((Dealer) list.getAdapter().getItem(i)).getId());
		}
		return ids;
	}

	/**
	 * Each sort tab is its own layout holding its own dealerList, so the tab's id is resolved
	 * first.
	 */
	private static ListView dealerList(BrandPage page, int id) {
		return (ListView) page.findViewById(id).findViewById(R.id.dealerList);
	}

	@Test
	public void brandDealersByPriceAndDistanceLeadToTheDetailAndACountedCall() {
		// the phone stands beside 安行海淀店 (dealer 2), which asks more than 安行朝阳店 (dealer 1)
		System.setProperty("location.latitude", "39.983");
		System.setProperty("location.longitude", "116.302");
		NavigationPage nav = hub();
		nav.findViewById(R.id.nav_dealer).performClick();
		BrandPage brands = follow(nav, BrandPage.class);
		ListView brandList = (ListView) brands.findViewById(R.id.brandList);
		waitCount(brandList, 6);
		brandList.getAdapter().getView(0, null, brandList).findViewById(R.id.list_item_parent).performClick();
		ListView byPrice = dealerList(brands, R.id.dealer_price_list);
		waitCount(byPrice, 2);
		// By price, dealer 1 is cheaper and comes first.
		assertEquals(List.of("1", "2"), ids(byPrice));
		// under the dealer's name, the makers it sells
		assertEquals("安行汽车,安行进口", ((TextView) byPrice.getAdapter().getView(0, null, byPrice)
				.findViewById(R.id.companyName)).getText().toString());

		// the dealer drawer is as wide as the screen allows: a finger reaches its buttons and rows
		PageSupport.touch(brands, brands.findViewById(R.id.by_distance));
		ListView byDistance = dealerList(brands, R.id.dealer_distance_list);
		waitCount(byDistance, 2);
		assertEquals(List.of("2", "1"), ids(byDistance));

		assertTrue(AppTestSupport.waitFor(() -> byDistance.getChildCount() > 0));
		PageSupport.touch(brands, byDistance.getChildAt(0));
		DealerDetailPage detail = follow(brands, DealerDetailPage.class);
		waitShown(detail, "北京安行海淀汽车销售服务有限公司");
		// level 50: no gold badge
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.dealer_gold).getVisibility());
		detail.findViewById(R.id.dealer_phone).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent dial = next(detail, null);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-600-0002", dial.getDataString());
		// The call is counted on the server asynchronously, so the test polls until dealer "2" has
		// exactly one call.
		assertTrue(AppTestSupport.waitFor(() -> Integer.valueOf(1).equals(AppTestSupport.api().calls.get("2"))));
	}

	@Test
	public void dealerKeywordSearchListsMatchesOfTheCityWithoutMorePages() {
		NavigationPage nav = hub();
		nav.findViewById(R.id.nav_dealer).performClick();
		BrandPage brands = follow(nav, BrandPage.class);
		EditText input = (EditText) brands.findViewById(R.id.input_et);
		// an empty search and a repeated word add no row to the history
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		input.setText("海淀");
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		input.setText("海淀");
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		// Both searches for 海淀 started a search page, and follow takes the one started next.
		assertEquals(1, PageSupport.rows((ListView) brands.findViewById(R.id.history_view)));
		DealerSearchPage found = follow(brands, DealerSearchPage.class);
		ListView list = (ListView) found.findViewById(R.id.dealerList);
		waitCount(list, 2);
		// 长岭飞鸿店 by its address (lowest offer 3.78), 安行海淀店 by name (8.58); one page, no "load more"
		assertEquals(List.of("4", "2"), ids(list));
		// The footer is the adapter's last row; on a single page it stays in the list but is
		// hidden.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		assertEquals(View.GONE, footer.getVisibility());
		tapRow(list, 0);
		DealerDetailPage detail = follow(found, DealerDetailPage.class);
		waitShown(detail, "北京市海淀区西三环北路4号");
	}

	@Test
	public void goldAndCheapDealersOfASeriesFollowTheCityPicked() {
		AppTestSupport.startServer();
		DealerPage host = PageSupport.open(DealerPage.class, new Intent().putExtra("CARS_ID", "101"));
		// The tabs are looked up by their tag; the gold list holds only gold members and the cheap
		// list holds every dealer, cheapest first.
		GoldDealerPage gold = PageSupport.tab(host, "GOLD_DEALER", GoldDealerPage.class);
		ListView goldList = (ListView) gold.findViewById(R.id.dealerList);
		waitCount(goldList, 1);
		// of the two Beijing dealers of 悦风 only dealer 1 (level 80) is a gold member
		assertEquals(List.of("1"), ids(goldList));
		CheapDealerPage cheap = PageSupport.tab(host, "CHEAP_DEALER", CheapDealerPage.class);
		ListView cheapList = (ListView) cheap.findViewById(R.id.dealerList);
		waitCount(cheapList, 2);
		assertEquals(List.of("1", "2"), ids(cheapList));

		host.findViewById(R.id.common_right_button).performClick();
		// The title button starts the province picker for a result, and a picked province in turn
		// starts the city picker with its PROVINCE_ID.
		ShadowActivity.IntentForResult toProvince = nextForResult(host, ProvincePage.class);
		ProvincePage provinces = PageSupport.open(ProvincePage.class, toProvince.intent);
		ListView provinceList = (ListView) provinces.findViewById(R.id.commonList);
		waitCount(provinceList, 3);
		tapRow(provinceList, 1);
		ShadowActivity.IntentForResult toCity = nextForResult(provinces, CityPage.class);
		assertEquals("2", toCity.intent.getStringExtra("PROVINCE_ID"));
		CityPage cities = PageSupport.open(CityPage.class, toCity.intent);
		ListView cityList = (ListView) cities.findViewById(R.id.cityList);
		waitCount(cityList, 10);
		tapRow(cityList, 1);
		// The results are handed back from the innermost page outward, city to province and then
		// province to host; both lists then reload for the city picked.
		handBack(cities, provinces, toCity);
		handBack(provinces, host, toProvince);
		assertTrue(AppTestSupport.waitFor(() -> ids(goldList).equals(List.of("5"))));
		assertTrue(AppTestSupport.waitFor(() -> ids(cheapList).equals(List.of("5"))));
	}

	@Test
	public void fourSQueryPicksBrandThenSeriesThenListsItsGoldDealers() {
		AppTestSupport.startServer();
		FourSQueryPage query = PageSupport.open(FourSQueryPage.class, new Intent());
		GoldDealerPage gold = PageSupport.tab(query, "GOLD_DEALER", GoldDealerPage.class);
		query.findViewById(R.id.selectBrand).performClick();
		ShadowActivity.IntentForResult toBrand = nextForResult(query, BrandPage.class);
		BrandPage brands = PageSupport.open(BrandPage.class, toBrand.intent);
		// Gives the brand page a calling activity, as a real start for a result would, so that the
		// pick is answered to the query page.
		shadowOf(brands).setCallingActivity(query.getComponentName());
		ListView brandList = (ListView) brands.findViewById(R.id.brandList);
		waitCount(brandList, 6);
		// Skips the rows that are not brands, such as headings, to reach the first brand.
		int first = 0;
		while (!(brandList.getAdapter().getItem(first) instanceof Brand)) {
			first++;
		}
		brandList.getAdapter().getView(first, null, brandList).findViewById(R.id.list_item_parent).performClick();
		handBack(brands, query, toBrand);

		// Once the brand is handed back, the query page starts the series picker for a result with
		// that brand's name.
		ShadowActivity.IntentForResult toSeries = nextForResult(query, CarsPage.class);
		assertEquals("安行", toSeries.intent.getStringExtra("BRAND_NAME"));
		CarsPage series = PageSupport.open(CarsPage.class, toSeries.intent);
		ListView seriesList = (ListView) series.findViewById(R.id.carsList);
		waitCount(seriesList, 1);
		tapRow(seriesList, 0);
		handBack(series, query, toSeries);
		// Once the series is handed back, the gold tab loads that series' dealers.
		waitCount((ListView) gold.findViewById(R.id.dealerList), 1);
	}
}
