/*
 * Checks the catalogue screens: brands down to a model's tabs, a model's parameters, dealers,
 * offers and pictures, city choice and storage, hub keyword search, quick select, the option
 * pickers, the hot-brand carousel and the JSON parsers. `models` and `modelTabs` walk from the hub
 * through the brand list. Most tests reuse them and look at one tab with `PageSupport.tab`. Tests
 * that change the city or the located city set it on `AppApplication` or a system property and
 * then pause, resume or broadcast so the open page reloads.
 */
package com.raldero;

import static com.raldero.PageSupport.follow;
import static com.raldero.PageSupport.hub;
import static com.raldero.PageSupport.next;
import static com.raldero.PageSupport.tapRow;
import static com.raldero.PageSupport.waitCount;
import static com.raldero.PageSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldero.data.Brand;
import com.raldero.data.Cars;
import com.raldero.data.Dealer;
import com.raldero.data.Models;
import com.raldero.data.ModelsDetail;
import com.iflytek.ui.RecognizerDialog;
import com.raldero.application.AppApplication;
import com.raldero.adapter.CityAdapter;
import com.raldero.data.City;
import com.raldero.utils.PreferencesUtils;
import com.raldero.utils.RaldeRoJsonWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Catalogue jobs of the Page world: city, brands to model tabs, keyword search, quick select,
 * pickers, hot-brand carousel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageSupport.SandboxAuthority.class)
public class PageCatalogueTest {

	@Before
	public void newProcess() {
		// Resets shared state before each test.
		PageSupport.newProcess();
	}

	/** Home -> brands -> brand at row -> its series at row -> tabs of the model at row. */
	static ModelsTabPage modelTabs(int brandRow, int seriesRow, int modelRow) {
		// Waits for at least one model before tapping `modelRow`, so a row past the end fails here
		// rather than in `follow`.
		ModelsPage models = models(brandRow, seriesRow);
		ListView modelList = (ListView) models.findViewById(R.id.modelsList);
		waitCount(modelList, 1);
		tapRow(modelList, modelRow);
		return follow(models, ModelsTabPage.class);
	}

	/** Home -> brands -> brand at row -> models of its series at row. */
	static ModelsPage models(int brandRow, int seriesRow) {
		NavigationPage nav = hub();
		nav.findViewById(R.id.nav_brand).performClick();
		SelectCarGroup group = follow(nav, SelectCarGroup.class);
		// The brand page lives inside the group's local activity manager rather than as a started
		// activity, so it is taken from there.
		BrandPage brands = (BrandPage) group.getLocalActivityManager().getCurrentActivity();
		ListView brandList = (ListView) brands.findViewById(R.id.brandList);
		waitCount(brandList, 6);
		// The brand row's own clickable part is clicked on a freshly built view, which opens the
		// series drawer.
		brandList.getAdapter().getView(brandRow, null, brandList).findViewById(R.id.list_item_parent).performClick();
		ListView seriesList = (ListView) brands.findViewById(R.id.carsList);
		waitCount(seriesList, 1);
		tapRow(seriesList, seriesRow);
		return follow(brands, ModelsPage.class);
	}

	@Test
	public void brandsSeriesAndModelsLeadToTheModelTabs() {
		NavigationPage nav = hub();
		nav.findViewById(R.id.nav_brand).performClick();
		SelectCarGroup group = follow(nav, SelectCarGroup.class);
		BrandPage brands = (BrandPage) group.getLocalActivityManager().getCurrentActivity();
		ListView brandList = (ListView) brands.findViewById(R.id.brandList);
		waitCount(brandList, 6);
		// the server sends "A -安行": the page shows the name without its letter prefix
		assertEquals("安行", ((Brand) brandList.getAdapter().getItem(0)).getBrandName());

		brandList.getAdapter().getView(0, null, brandList).findViewById(R.id.list_item_parent).performClick();
		ListView seriesList = (ListView) brands.findViewById(R.id.carsList);
		waitCount(seriesList, 3);
		assertEquals("悦风", ((Cars) seriesList.getAdapter().getItem(0)).getSeriesName());
		// the series drawer has the screen's width to show its rows, which a finger taps
		assertTrue(AppTestSupport.waitFor(() -> seriesList.getChildCount() > 0 && seriesList.getWidth() > 0));
		// A real touch is dispatched through the group here, rather than `tapRow`, which is why
		// the drawer must first have a width and child views.
		PageSupport.touch(group, seriesList.getChildAt(0));

		ModelsPage models = follow(brands, ModelsPage.class);
		ListView modelList = (ListView) models.findViewById(R.id.modelsList);
		waitCount(modelList, 4);
		tapRow(modelList, 0);
		Intent tabs = next(models, ModelsTabPage.class);
		// The model tabs get the series id as a string extra.
		assertEquals("101", tabs.getStringExtra("SERIES_ID"));
		ModelsTabPage page = PageSupport.open(ModelsTabPage.class, tabs);
		// Tab 0 is the parameter page; "排量" shows once its rows are loaded.
		waitShown(PageSupport.tab(page, 0, ModelsDetailPage.class), "排量");
	}

	@Test
	public void modelParametersLeadToTheCheapestDealerAndTheCalculator() {
		ModelsTabPage tabs = modelTabs(0, 0, 0);
		ModelsDetailPage detail = PageSupport.tab(tabs, 0, ModelsDetailPage.class);
		ListView list = (ListView) detail.findViewById(R.id.modelsDetailList);
		waitCount(list, 10);
		clickValue(list, "最低经销商报价");
		Intent dealer = next(detail, DealerDetailPage.class);
		// 10101 in Beijing: dealer 1 asks 8.28, dealer 2 8.58
		assertEquals("1", dealer.getStringExtra("dealerId"));
		assertEquals("8.28", dealer.getStringExtra("MINPRICE"));
		waitShown(PageSupport.open(DealerDetailPage.class, dealer), "安行朝阳店");

		clickValue(list, "全款购车价");
		Intent calculator = next(detail, CalculatorPage.class);
		// The calculator gets the model's full-purchase price as its bare price.
		assertEquals("8.98", calculator.getStringExtra("BARE_PRICE"));
	}

	private static void clickValue(ListView list, String key) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Scans rows in order and clicks the value view of the first row whose key matches; it
			// throws `AssertionError` when no row has that key.
			if (key.equals(((ModelsDetail) list.getAdapter().getItem(i)).getKey())) {
				list.getAdapter().getView(i, null, list).findViewById(R.id.value).performClick();
				return;
			}
		}
		throw new AssertionError("no row " + key);
	}

	@Test
	public void modelDealerQuotesAndOffersLeadToTheDealer() {
		ModelsTabPage tabs = modelTabs(0, 0, 0);
		ModelsPricePage prices = PageSupport.tab(tabs, 1, ModelsPricePage.class);
		ListView dealers = (ListView) prices.findViewById(R.id.dealerList);
		waitCount(dealers, 2);
		// two dealers of 悦风 in Beijing, cheapest first; a short page drops "load more"
		assertEquals(2, dealers.getAdapter().getCount());
		// With fewer dealers than a page, no footer is added.
		assertEquals(0, dealers.getFooterViewsCount());
		assertEquals("1", ((Dealer) dealers.getAdapter().getItem(0)).getId());
		tapRow(dealers, 1);
		waitShown(follow(prices, DealerDetailPage.class), "安行海淀店");

		ModelsPreferentialPage offers = PageSupport.tab(tabs, 2, ModelsPreferentialPage.class);
		ListView offerList = (ListView) offers.findViewById(R.id.preferentialList);
		waitShown(offers, "悦风全系现金优惠7000元");
		tapRow(offerList, 0);
		ModelsPreferentialDetialPage offer = follow(offers, ModelsPreferentialDetialPage.class);
		offer.findViewById(R.id.common_right_button).performClick();
		waitShown(follow(offer, DealerDetailPage.class), "安行朝阳店");

		// the hotline bar of both tabs dials the hotline, the number before the "/"
		prices.callCompany(null);
		assertEquals("tel:400-600-0000", agreeToDial(prices));
		offers.callCompany(null);
		assertEquals("tel:400-600-0000", agreeToDial(offers));
	}

	@Test
	public void dealerAndOfferTabsShowTheEmptyNoticeInACityWithoutAndOnlyRowsInACityWith() {
		ModelsTabPage tabs = modelTabs(0, 0, 0);
		String[] shown = { "上海", "上海悦风店庆优惠" };
		// Tab 1 is the dealer tab and tab 2 the offer tab; each is built on its own from the
		// intent the tabs would use.
		for (int tag = 1; tag <= 2; tag++) {
			Class<? extends android.app.Activity> type = tag == 1 ? ModelsPricePage.class : ModelsPreferentialPage.class;
			ActivityController<? extends android.app.Activity> page = Robolectric.buildActivity(type,
					PageSupport.tabIntent(tabs, String.valueOf(tag), type)).setup();
			View empty = page.get().findViewById(R.id.telBootLayout);
			// City 4 has no dealers or offers, so after pause and resume the empty notice shows.
			AppApplication.instance.setCityData("深圳", "4");
			page.pause().resume();
			assertTrue(AppTestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE));
			// City 2 has rows, so the notice hides again once they appear.
			AppApplication.instance.setCityData("上海", "2");
			page.pause().resume();
			waitShown(page.get(), shown[tag - 1]);
			assertEquals(View.GONE, empty.getVisibility());
		}
	}

	/** Agrees to the call dialog shown; the number the dialer is given. */
	static String agreeToDial(android.app.Activity page) {
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button must start a dial intent, whose number is returned.
		Intent dial = next(page, null);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		return dial.getDataString();
	}

	@Test
	public void modelPicturesOpenFullSizeAndDownload() {
		ModelsTabPage tabs = modelTabs(0, 0, 0);
		ModelsPicturePage tiles = PageSupport.tab(tabs, 3, ModelsPicturePage.class);
		// 10101 has 4 exterior, 3 interior and 2 detail pictures
		TextView detailCount = (TextView) tiles.findViewById(R.id.picture_detail_count);
		// Counts load asynchronously, so the first is polled and the other two are then read
		// directly.
		assertTrue(AppTestSupport.waitFor(() -> "2".equals(detailCount.getText().toString())));
		assertEquals("4", ((TextView) tiles.findViewById(R.id.picture_exterior_count)).getText().toString());
		assertEquals("3", ((TextView) tiles.findViewById(R.id.picture_interior_count)).getText().toString());
		tiles.findViewById(R.id.picture_exterior).performClick();
		PicturePage grid = follow(tiles, PicturePage.class);
		GridView pictures = (GridView) grid.findViewById(R.id.pictureGrid);
		assertEquals(4, pictures.getAdapter().getCount());
		tapRow(pictures, 1);
		// Grid position 1 opens the full-size picture.
		PictureDetailPage big = follow(grid, PictureDetailPage.class);
		// the download goes to the fixed /sdcard/RaldeRo/download/; the test host has no card
		big.downloadImage(null);
		// Without an SD card the download stops with the not-exists toast.
		assertTrue(AppTestSupport.waitFor(() -> big.getString(R.string.common_sdcard_not_exists_text)
				.equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void firstRunLocatesAndChoosesTheCityWhichIsStored() {
		NavigationPage nav = PageSupport.open(NavigationPage.class, new Intent());
		Intent intent = next(nav, CityPage.class);
		// With no stored city, the hub starts the city page and asks it to locate.
		assertTrue(intent.getBooleanExtra("ISNEEDLOCATION", false));
		ActivityController<CityPage> page = Robolectric.buildActivity(CityPage.class, intent).setup();
		CityPage cities = page.get();
		waitShown(cities, "定位城市: 北京");
		ListView list = (ListView) cities.findViewById(R.id.cityList);
		// Ten rows on first load: the hot cities first, then the lettered cities.
		waitCount(list, 10);
		// hot cities first, then A-Z
		assertEquals("热门城市", ((City) list.getAdapter().getItem(0)).getLetter());
		assertEquals("东莞", ((City) list.getAdapter().getItem(5)).getName());
		// Row 1 is 上海 with id 2; choosing it stores both, closes the page and sends the
		// city-changed broadcast exactly once.
		tapRow(list, 1);
		assertEquals("上海", AppApplication.CITYS_NAME);
		assertEquals("2", AppApplication.CITYS_ID);
		assertTrue(cities.isFinishing());
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "com.raldero.city.changed".equals(i.getAction())).count());
		// with a city set, the hub locates on its next start instead of asking again
		NavigationPage later = PageSupport.open(NavigationPage.class, new Intent());
		// This `waitFor` must time out, because with a city stored no city page is started.
		assertFalse(AppTestSupport.waitFor(() -> shadowOf(later).peekNextStartedActivity() != null, 500));

		// the letter touched shows in a window of its own, which goes with the page
		ShadowWindowManagerImpl windows = Shadow.extract(cities.getWindowManager());
		// The windows open before the letter is touched are recorded, so the letter window is
		// found as the one new window.
		List<View> before = new ArrayList<>(windows.getViews());
		((CityAdapter) list.getAdapter()).onTouchingLetterChanged("D");
		View letter = windows.getViews().stream().filter(v -> !before.contains(v)).findFirst().get();
		// the list is kept in the City table when the page goes, and read from there next time
		page.pause().stop().destroy();
		// Destroying the page removes its letter window too.
		assertFalse(windows.getViews().contains(letter));
		// The flag records that the city list was stored; the next open reads it back.
		assertTrue(AppTestSupport.waitFor(() -> cities.getSharedPreferences("system_config", 0).getBoolean("CITY_UPDATED", false)));
		// (a city already stored under 热门城市 is not stored again under its letter)
		CityPage again = PageSupport.open(CityPage.class, new Intent());
		ListView stored = (ListView) again.findViewById(R.id.cityList);
		// Read back from storage, the list has six rows, because a hot city is not stored a second
		// time under its letter. 东莞 therefore moves from position 5 to 4.
		waitCount(stored, 6);
		assertEquals("东莞", ((City) stored.getAdapter().getItem(4)).getName());
	}

	@Test
	public void withNoCityChosenTheCityIsCityOneAndTheHubAsksOnlyWhenLocatedElsewhere() throws Exception {
		NavigationPage nav = hub();
		// With no city chosen, the id defaults to "1" and the name is the server's name for city
		// 1.
		assertEquals("1", AppApplication.CITYS_ID);
		String cityOne = null;
		for (com.google.gson.JsonElement city : FindSeriesTest.serverData().getAsJsonArray("cities")) {
			if ("1".equals(city.getAsJsonObject().get("cityId").getAsString())) {
				cityOne = city.getAsJsonObject().get("cityName").getAsString();
			}
		}
		assertEquals(cityOne, AppApplication.CITYS_NAME);
		// located in 北京 (the stand-in's default): nothing to ask
		assertFalse(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null, 500));
		nav.finish();

		// Sets the located city for the next hub; it is cleared in `finally` so other tests still
		// see the default.
		System.setProperty("location.city", "上海");
		try {
			NavigationPage elsewhere = hub();
			assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null));
			android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals(elsewhere.getString(R.string.my_car_city), shadowOf(ask).getMessage().toString());
			assertEquals("请选择所在城市", elsewhere.getString(R.string.my_car_city));
			assertEquals("取消", ask.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).getText().toString());
			// Agreeing opens the city page with location requested.
			ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
			assertTrue(next(elsewhere, CityPage.class).getBooleanExtra("ISNEEDLOCATION", false));

			// Back on the hub asks whether to leave
			elsewhere.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			android.app.AlertDialog quit = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals("退出", shadowOf(quit).getMessage().toString());
			assertEquals("取消", quit.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).getText().toString());
			quit.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
			// Confirming the quit dialog finishes the hub.
			assertTrue(AppTestSupport.waitFor(() -> elsewhere.isFinishing()));
		} finally {
			System.clearProperty("location.city");
		}
	}

	@Test
	public void keywordSearchFromTheHubListsMatchingSeries() {
		ActivityController<NavigationPage> hub = PageSupport.hubController();
		NavigationPage nav = hub.get();
		EditText input = (EditText) nav.findViewById(R.id.input_et);
		// Enter with an empty box starts no search; the `next` after the second Enter proves only
		// "悦" was sent.
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		input.setText("悦");
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		Intent intent = next(nav, CarsPage.class);
		assertEquals("悦", intent.getStringExtra("SEARCH_CONTENT"));
		CarsPage found = PageSupport.open(CarsPage.class, intent);
		ListView list = (ListView) found.findViewById(R.id.carsList);
		waitCount(list, 2);
		assertEquals(2, list.getAdapter().getCount());
		// each maker's first series is headed by its brand and maker
		assertTrue(ActivityWorld.rowText(list, 0).startsWith("品牌:安行   厂商:安行汽车\n悦风\n"));
		tapRow(list, 1);
		ModelsPage models = follow(found, ModelsPage.class);
		waitShown(models, "家悦");

		// the word is kept in the history once, the empty search not at all; the voice button
		// opens the speech dialog
		input.setText("悦");
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		// Searching "悦" a second time still leaves a single history row.
		assertEquals(1, PageSupport.rows((ListView) nav.findViewById(R.id.history_view)));
		hub.pause();
		// Pausing the hub stores the history in preferences.
		assertEquals("悦", PreferencesUtils.getStringPreference(nav, "USER_CONFIG", "key_home_history", ""));
		nav.findViewById(R.id.voice_button).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof RecognizerDialog);
	}

	@Test
	public void quickSelectListsSeriesInTheBandAndOnlyTheirMatchingModels() {
		NavigationPage nav = hub();
		nav.findViewById(R.id.nav_fast).performClick();
		SelectCarGroup group = follow(nav, SelectCarGroup.class);
		SelectCarPage select = (SelectCarPage) group.getLocalActivityManager().getCurrentActivity();
		((RadioButton) select.findViewById(R.id.price812)).setChecked(true);
		((RadioButton) select.findViewById(R.id.suv)).setChecked(true);
		select.findViewById(R.id.search).performClick();
		CarsFilterResultPage result = follow(select, CarsFilterResultPage.class);
		ListView list = (ListView) result.findViewById(R.id.carsList);
		waitCount(list, 2);
		// SUVs from 8 to 12 (10 000 yuan): 锐行 with one model, 山岚 with two
		assertEquals(2, list.getAdapter().getCount());
		tapRow(list, 1);
		ModelsPage models = follow(result, ModelsPage.class);
		ListView modelList = (ListView) models.findViewById(R.id.modelsList);
		waitCount(modelList, 2);
		assertEquals(2, modelList.getAdapter().getCount());
		// The models listed are only the matching ones, first 30102.
		assertEquals("30102", ((Models) modelList.getAdapter().getItem(0)).getId());

		// the choice is kept for the next time
		select.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back stores the chosen radio indexes, which are 1 for both.
		assertEquals(1, PreferencesUtils.getIntPreference(select, "SELECT_CAR_CONFIG", "PRICE_INDEX", 0));
		assertEquals(1, PreferencesUtils.getIntPreference(select, "SELECT_CAR_CONFIG", "MODELS_INDEX", 0));
	}

	@Test
	public void eachHotBrandOnTheHubOpensThatBrandsSeries() {
		NavigationPage nav = hub();
		AdapterView<?> gallery = (AdapterView<?>) nav.findViewById(R.id.mAutoGallery);
		int[] icons = { R.id.hot_brand_icon1, R.id.hot_brand_icon2, R.id.hot_brand_icon3, R.id.hot_brand_icon4, R.id.hot_brand_icon5 };
		int[] names = { R.id.hot_brand_name1, R.id.hot_brand_name2, R.id.hot_brand_name3, R.id.hot_brand_name4, R.id.hot_brand_name5 };
		// two pages of five brands
		for (int page = 0; page < 2; page++) {
			View item = gallery.getAdapter().getView(page, null, gallery);
			for (int i = 0; i < icons.length; i++) {
				item.findViewById(icons[i]).performClick();
				// Each icon opens the brand page inside a fresh group, which the test follows.
				SelectCarGroup group = follow(nav, SelectCarGroup.class);
				BrandPage brands = (BrandPage) group.getLocalActivityManager().getCurrentActivity();
				ListView series = (ListView) brands.findViewById(R.id.carsList);
				waitCount(series, 1);
				// the series are the brand's own: their maker is named after it (奥迪汽车 for 奥迪)
				String brand = ((TextView) item.findViewById(names[i])).getText().toString();
				assertTrue(brand, ((Cars) series.getAdapter().getItem(0)).getCompanyName().startsWith(brand));
			}
		}
	}

	@Test
	public void pickersReturnThePickAndKeepTheirLists() {
		LevelPage levels = PageSupport.open(LevelPage.class, new Intent());
		ListView list = (ListView) levels.findViewById(R.id.commonList);
		waitCount(list, 9);
		tapRow(list, 6);
		// The id returned is the row position plus one: row 6 gives "7".
		assertEquals("7", shadowOf(levels).getResultIntent().getStringExtra("levelId"));
		assertTrue(levels.getSharedPreferences("system_config", 0).getBoolean("LEVEL_UPDATED", false));
		// Reopened, the page reads the stored levels and again shows nine rows.
		waitCount((ListView) PageSupport.open(LevelPage.class, new Intent()).findViewById(R.id.commonList), 9);

		PricePage prices = PageSupport.open(PricePage.class, new Intent());
		ListView priceList = (ListView) prices.findViewById(R.id.commonList);
		waitCount(priceList, 7);
		prices.findViewById(R.id.common_right_button).performClick();
		// The right button returns an empty price id, meaning no limit.
		assertEquals("", shadowOf(prices).getResultIntent().getStringExtra("priceId"));

		CommonFilterPage maker = PageSupport.open(CommonFilterPage.class, new Intent().putExtra("car_filter_index", 7));
		tapRow((ListView) maker.findViewById(R.id.commonList), 3);
		// the pick's position less one is the maker type of the server and the quick select: 2 joint venture
		assertEquals("2", shadowOf(maker).getResultIntent().getStringExtra("companyType"));
		assertEquals("合资", shadowOf(maker).getResultIntent().getStringExtra("companytype_name"));
	}

	@Test
	public void cityChangeBroadcastRepricesTheOpenModelsList() {
		ModelsPage models = models(0, 0);
		ListView list = (ListView) models.findViewById(R.id.modelsList);
		waitCount(list, 4);
		// 10102 (row 1): lowest offer 9.98 in Beijing, 10.08 in Shanghai
		assertEquals("9.98", ((Models) list.getAdapter().getItem(1)).getMinPrice());
		AppApplication.instance.setCityData("上海", "2");
		models.sendBroadcast(new Intent("com.raldero.city.changed"));
		// The broadcast makes the page reload for the new city; the row count stays four.
		assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 4
				&& "10.08".equals(((Models) list.getAdapter().getItem(1)).getMinPrice())));
		assertEquals("上海", ((TextView) models.findViewById(R.id.common_right_button)).getText().toString());
	}

	@Test
	public void parsersCutTheBrandPrefixSortNewestYearFirstAndSeriesByMaker() throws Exception {
		// The "A -" letter prefix is cut from the brand name.
		List<Brand> brands = RaldeRoJsonWrapper.parseBrand(
				"[{brandId:1,letter:A,brandName:'A -安行',logo:'',english:''}]");
		assertEquals("安行", brands.get(0).getBrandName());

		List<Models> models = RaldeRoJsonWrapper.parseModels("[" + model("1", "2012") + "," + model("2", "2014") + ","
				+ model("3", "2013") + "," + model("4", "2014") + "]");
		// Newest year first, and rows of the same year keep their input order: ids 2 and 4 (2014),
		// then 3, then 1.
		assertEquals(Arrays.asList("2", "4", "3", "1"), models.stream().map(Models::getId).collect(Collectors.toList()));

		List<Cars> cars = RaldeRoJsonWrapper.parseCars("[" + series("10", "a") + "," + series("9", "b") + "," + series("10", "c") + "]");
		// Sorted by company id as a number, with equal ids keeping their input order. Id 9 comes
		// before 10, so b leads; a string sort would put it last.
		assertEquals(Arrays.asList("b", "a", "c"), cars.stream().map(Cars::getSeriesName).collect(Collectors.toList()));
	}

	private static String model(String id, String year) {
		// The minimal model JSON the parser needs; unquoted keys and values are accepted by the
		// parser.
		return "{guidePrice:1,guidePriceFor4S:1,modelId:" + id + ",imagePath:'',modelName:m,yearId:" + year
				+ ",yearName:" + year + ",seriesName:s}";
	}

	private static String series(String companyId, String name) {
		// Only the company id and series name vary between the test series.
		return "{companyId:" + companyId + ",companyName:c,guidePrice:1,guidePriceFor4S:1,seriesId:1,seriesName:" + name
				+ ",imagePath:'',levelName:l,displacements:d,combinedConsumptions:c}";
	}
}
