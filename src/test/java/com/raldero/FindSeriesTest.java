/*
 * Drives the series-finding screens under Robolectric and checks what each one shows and which
 * screen it opens next. The `type` and `search` helpers fill the keyword box and wait for the
 * suggestion list, because suggestions arrive asynchronously. `search` also taps the first
 * suggestion, which is how the history test adds each keyword. The conditions tests read the same
 * JSON file the stub server answers from, so button labels are checked against the server's own
 * meaning for each code rather than against literals. Every test first calls
 * `ActivityWorld.cityChosen()`.
 */
package com.raldero;

import static com.raldero.PageSupport.next;
import static com.raldero.PageSupport.nextForResult;
import static com.raldero.PageSupport.rows;
import static com.raldero.PageSupport.tapRow;
import static com.raldero.PageSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldero.bean.CarSerie;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.IntSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Finding a series: by keyword (suggestions, history, results) and by conditions.
 */
@RunWith(RobolectricTestRunner.class)
public class FindSeriesTest {

	/** Types the keyword and waits for its suggestions, the first of which must be first. */
	static void type(SearchSeriesActivity search, String keyword, String first) {
		// The row-0 check must equal `first` plus a newline, so a reply for an earlier, shorter
		// keyword still in the list does not end the wait early.
		ListView keys = search.findViewById(R.id.list_search_key);
		((EditText) search.findViewById(R.id.edtx_search_input)).setText(keyword);
		// All three conditions are polled together: the adapter may still be null, or empty, right
		// after `setText`.
		assertTrue(AppTestSupport.waitFor(() -> keys.getAdapter() != null && keys.getAdapter().getCount() > 0
				&& ActivityWorld.rowText(keys, 0).equals(first + "\n")));
	}

	/** Types a keyword and taps its first suggestion. */
	static void search(SearchSeriesActivity search, String keyword) {
		ListView keys = search.findViewById(R.id.list_search_key);
		((EditText) search.findViewById(R.id.edtx_search_input)).setText(keyword);
		// Unlike `type`, this only needs the first suggestion to contain the keyword, so any reply
		// for this word is accepted before row 0 is tapped.
		assertTrue(AppTestSupport.waitFor(() -> keys.getAdapter() != null && keys.getAdapter().getCount() > 0
				&& ActivityWorld.rowText(keys, 0).contains(keyword)));
		tapRow(keys, 0);
		// The tap must start the result screen for a result; the returned `IntentForResult` is
		// dropped, so no result screen is built here.
		nextForResult(search, SearchSeriesResultActivity.class);
	}

	/**
	 * Joins every row's text in adapter order, each already ending in a newline. It needs a list
	 * whose adapter is set, or `getCount` fails on null.
	 */
	static String shown(ListView list) {
		String text = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			text += ActivityWorld.rowText(list, i);
		}
		return text;
	}

	@Test
	public void keywordSuggestsAndListsSeriesWhichOpenTheirModels() {
		ActivityWorld.cityChosen();
		SearchSeriesActivity search = Robolectric.buildActivity(SearchSeriesActivity.class).setup().get();
		ListView keys = search.findViewById(R.id.list_search_key);
		// "安" suggests the brand first and then its series, four rows in all, as the next
		// assertion spells out.
		type(search, "安", "安行");
		assertEquals("安行\n安行 悦风\n安行 锐行\n安行 天穹\n", shown(keys));
		// Narrowing to "安行 锐" leaves only the one matching series.
		type(search, "安行 锐", "安行 锐行");
		assertEquals(1, keys.getAdapter().getCount());
		type(search, "安行", "安行");
		tapRow(keys, 0);
		ShadowActivity.IntentForResult started = nextForResult(search, SearchSeriesResultActivity.class);
		// The suggestion tap starts the result screen with request code 8.
		assertEquals(8, started.requestCode);
		SearchSeriesResultActivity result = Robolectric.buildActivity(SearchSeriesResultActivity.class, started.intent).setup().get();
		ListView list = result.findViewById(R.id.list_result);
		assertTrue(AppTestSupport.waitFor(() -> rows(list) == 3));
		// Row 1 is the second of the three series, shown as name, guide-price range and model
		// count.
		assertEquals("锐行\n指导价：11.98-16.98万\n共3款车型\n", ActivityWorld.rowText(list, 1));
		tapRow(list, 1);
		// Tapping a series opens the model picker of that series, which must list the named model.
		PKAddCarModelActivity picker = Robolectric.buildActivity(PKAddCarModelActivity.class, next(result, PKAddCarModelActivity.class)).setup().get();
		waitShown(picker, "2.0L 手动 两驱精英型");

		// twenty series, five a page: each stop of the scroll brings the next, and the loading row is no series to tap
		ActivityController<SearchSeriesResultActivity> paged = Robolectric.buildActivity(SearchSeriesResultActivity.class,
				new Intent().putExtra("Key", "车"));
		// Set on the activity before `setup()` runs, so even the first load asks for five rows.
		// The twenty series then take four pages.
		paged.get().pageSize = 5;
		ListView pages = paged.setup().get().findViewById(R.id.list_result);
		// Trace: the loop waits for 5 rows and fires an idle scroll, then waits for 10, 15 and 20,
		// each idle stop loading the next five.
		for (int shown = 5; shown <= 20; shown += 5) {
			int rows = shown;
			assertTrue(AppTestSupport.waitFor(() -> rows(pages) == rows));
			// Robolectric does not scroll by itself, so the list's own scroll listener is called
			// with the idle state to simulate the end of a scroll.
			shadowOf(pages).getOnScrollListener().onScrollStateChanged(pages, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		}
		// Position 20 lies after the twenty series; it must be disabled so the loading row cannot
		// be tapped as a series.
		assertFalse(pages.getAdapter().isEnabled(20));
	}

	@Test
	public void historyKeepsTheTenNewestKeywordsOnceEach() {
		ActivityWorld.cityChosen();
		SearchSeriesActivity search = Robolectric.buildActivity(SearchSeriesActivity.class).setup().get();
		ListView keys = search.findViewById(R.id.list_search_key);
		// With an empty box and no history yet, the list stays hidden.
		assertEquals(View.GONE, keys.getVisibility());
		// a reply to a keyword the box no longer holds is not shown
		((EditText) search.findViewById(R.id.edtx_search_input)).setText("安");
		((EditText) search.findViewById(R.id.edtx_search_input)).setText("");
		// The 1500 ms `waitFor` returns false when the list never becomes visible, so the late
		// reply for "安" was dropped.
		assertFalse(AppTestSupport.waitFor(() -> keys.getVisibility() == View.VISIBLE, 1500));
		// Eleven distinct words, with 北辰 searched a second time at the end.
		String[] words = { "安行", "北辰", "长岭", "大雁", "飞鸿", "华岳", "悦风", "锐行", "天穹", "晨光", "远航", "北辰" };
		for (String word : words) {
			search(search, word);
		}
		((EditText) search.findViewById(R.id.edtx_search_input)).setText("");
		// Only ten are kept, so the oldest, 安行, is gone. The repeated 北辰 appears once, in its
		// first place rather than at the front. The last row is the clear-history entry.
		assertEquals("远航\n晨光\n天穹\n锐行\n悦风\n华岳\n飞鸿\n大雁\n长岭\n北辰\n清除历史记录\n", shown(keys));
		// Row 10 is that clear-history row; tapping it empties the history and hides the list.
		tapRow(keys, 10);
		assertEquals(View.GONE, keys.getVisibility());
	}

	@Test
	public void conditionsCountTheSeriesEnableOnlyMatchingChoicesAndListThem() {
		ActivityWorld.cityChosen();
		FiltActivity filt = Robolectric.buildActivity(FiltActivity.class).setup().get();
		TextView count = filt.findViewById(R.id.filtLoadingTv);
		// With no condition chosen, all 22 series match.
		assertTrue(AppTestSupport.waitFor(() -> count.getText().toString().equals("共有22个车系符合条件")));
		assertTrue(filt.findViewById(R.id.priceWey).isClickable());
		filt.findViewById(R.id.levelSuv).performClick();
		// Choosing the SUV level cuts the count to 2. Choices with no matching series then stop
		// being clickable, while others stay enabled, as the next four checks show.
		assertTrue(AppTestSupport.waitFor(() -> count.getText().toString().equals("共有2个车系符合条件")));
		assertTrue(filt.findViewById(R.id.priceYw).isClickable());
		assertFalse(filt.findViewById(R.id.priceWey).isClickable());
		assertFalse(filt.findViewById(R.id.diplacement3lewyy).isClickable());
		assertTrue(filt.findViewById(R.id.levelStq).isClickable());

		filt.findViewById(R.id.confirmbuttonTv).performClick();
		ShadowActivity.IntentForResult started = nextForResult(filt, FiltResultfActivity.class);
		FiltResultfActivity result = Robolectric.buildActivity(FiltResultfActivity.class, started.intent).setup().get();
		ListView list = result.findViewById(R.id.auto_filter_result_list);
		assertTrue(AppTestSupport.waitFor(() -> rows(list) == 2));
		// Data rows start after the list's headers, so the header count is added to reach the
		// second series.
		assertEquals("山岚\n指导价：7.98-11.28万\n共3款车型\n", ActivityWorld.rowText(list, list.getHeaderViewsCount() + 1));
		tapRow(list, list.getHeaderViewsCount() + 1);
		// The series tapped is handed to the details screen as a serialized `CarSerie` under
		// "CarSeries".
		CarSerie series = (CarSerie) next(result, CarSeriesInforActivity.class).getSerializableExtra("CarSeries");
		assertEquals(301, series.getId());
		assertEquals("山岚", series.getName());
	}

	/** The server's data (stubserver/data.json), which gives each filter code its meaning. */
	static JsonObject serverData() throws Exception {
		// Read as UTF-8 so the Chinese names parse correctly; try-with-resources closes the reader
		// even when parsing fails.
		try (Reader r = new InputStreamReader(FindSeriesTest.class.getResourceAsStream("/stubserver/data.json"), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(r).getAsJsonObject();
		}
	}

	/** Taps each button; its label must be what the server means by the code the tap chose. */
	static void labelsMatch(FiltActivity filt, int[] buttons, IntSupplier code, Map<String, String> meaning) {
		// Each click comes first, so the supplier reads the code that click chose. A code absent
		// from `meaning` gives null, and the assertion then fails against the label.
		for (int id : buttons) {
			filt.findViewById(id).performClick();
			assertEquals(meaning.get(String.valueOf(code.getAsInt())), ((TextView) filt.findViewById(id)).getText().toString());
		}
	}

	@Test
	public void conditionButtonsSayWhatTheServerMeansByTheCodesTheySend() throws Exception {
		ActivityWorld.cityChosen();
		FiltActivity filt = Robolectric.buildActivity(FiltActivity.class).setup().get();
		JsonObject data = serverData();
		// The server lists hold no entry for "no limit", so code "0" is added as 不限 before the
		// server's codes.
		Map<String, String> prices = new HashMap<>(Map.of("0", "不限"));
		for (JsonElement e : data.getAsJsonArray("prices")) {
			prices.put(e.getAsJsonObject().get("priceId").getAsString(), e.getAsJsonObject().get("priceName").getAsString());
		}
		labelsMatch(filt, new int[] { R.id.priceDb, R.id.priceLsj, R.id.priceYw, R.id.priceWw, R.id.priceWyy, R.id.priceWey,
				R.id.priceWsey, R.id.priceHy }, () -> filt.priceState, prices);
		// a band min < L <= max
		Map<String, String> displacements = new HashMap<>(Map.of("0", "不限"));
		for (JsonElement e : data.getAsJsonArray("displacementBands")) {
			JsonObject band = e.getAsJsonObject();
			String min = band.get("min").getAsString(), max = band.get("max").getAsString();
			// The label is built from the band bounds: min "0" gives "max L以下", max "100" gives
			// "min L以上", anything else "min-max L"; for example min 1.6 and max 2.0 give
			// "1.6-2.0L".
			displacements.put(band.get("code").getAsString(),
					min.equals("0") ? max + "L以下" : max.equals("100") ? min + "L以上" : min + "-" + max + "L");
		}
		labelsMatch(filt, new int[] { R.id.diplacementDbsbtn, R.id.diplacement1l, R.id.diplacement1_6l, R.id.diplacement2l,
				R.id.diplacement3lyy, R.id.diplacement3lewyy }, () -> filt.displacementState, displacements);
		Map<String, String> gearboxes = new HashMap<>(Map.of("0", "不限"));
		for (JsonElement e : data.getAsJsonArray("speedBoxes")) {
			gearboxes.put(e.getAsJsonObject().get("code").getAsString(), e.getAsJsonObject().get("name").getAsString());
		}
		labelsMatch(filt, new int[] { R.id.shiftingSdbfs, R.id.shiftingCvt, R.id.shiftingDlbfs }, () -> filt.speedBoxState, gearboxes);
		// the server's maker types, as the quick select sends them: 0 the imports (安行进口, 大雁进口),
		// 1 the own brands, 2 the joint ventures (北辰联合汽车...); 3 is any
		labelsMatch(filt, new int[] { R.id.countryZg, R.id.countryMy, R.id.countryRq, R.id.countrySk }, () -> filt.companyType,
				Map.of("0", "进口", "1", "自主", "2", "合资", "3", "不限"));
		// The clicks set off count requests; the test ends only after the progress bar is hidden
		// again.
		assertTrue(AppTestSupport.waitFor(() -> filt.progressBar.getVisibility() == View.GONE));
	}
}
