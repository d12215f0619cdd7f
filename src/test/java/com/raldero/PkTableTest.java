/*
 * Robolectric tests of the compare table in PKActivity. Each table is opened from the series
 * screen's "配置单" button, and the test reads it back as plain text: one line for each header cell
 * or row name. The tests check the differences-only view, the year, displacement and gearbox
 * filter shown as a popup, the limit of ten models in the compare list with its badge, hiding a
 * column, and the way the badge leads back to the PK tab.
 */
package com.raldero;

import static com.raldero.PageSupport.nextForResult;
import static com.raldero.PageSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The compare table (PKActivity): the models side by side, differences only, the filter by year,
 * displacement and gearbox, adding to the compare list.
 */
@RunWith(RobolectricTestRunner.class)
public class PkTableTest {

	/** The table as the series screen's "配置单" opens it. */
	static PKActivity fromSeries(int type, String series) {
		CarSeriesInforActivity screen = ActivityWorld.series(type, series);
		screen.findViewById(R.id.bar_right_title).performClick();
		// The series screen starts the table for a result; the table is built from that intent
		// with its full lifecycle.
		PKActivity table = Robolectric.buildActivity(PKActivity.class, nextForResult(screen, PKActivity.class).intent).setup().get();
		ListView rows = table.findViewById(R.id.pk_car_list);
		// The rows come later than setup, so the helper waits until the list has an adapter, which
		// every reader of the table needs.
		assertTrue(AppTestSupport.waitFor(() -> rows.getAdapter() != null));
		return table;
	}

	/** The names of the table's rows, one a line. */
	static String rowNames(PKActivity table) {
		ListView rows = table.findViewById(R.id.pk_car_list);
		StringBuilder sb = new StringBuilder();
		// Each row view is built fresh by the adapter, so rows that are off screen are counted
		// too; every name ends with a newline.
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			sb.append(((android.widget.TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.item_pk_name)).getText()).append('\n');
		}
		return sb.toString();
	}

	static String header(PKActivity table) {
		return ActivityWorld.text(table.findViewById(R.id.table_header_layout));
	}

	/** Taps the filter button showing text. */
	static void tapFilter(PopupWindow popup, String text) {
		java.util.ArrayList<View> found = new java.util.ArrayList<View>();
		// FIND_VIEWS_WITH_TEXT matches text that contains the given text, ignoring case, and the
		// first match is tapped.
		popup.getContentView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// performClick returns true only when a listener ran, so a button that isn't wired fails
		// here.
		assertTrue(found.get(0).performClick());
	}

	@Test
	public void seriesModelsSideBySideDifferencesOnlyAndFilter() {
		PKActivity table = fromSeries(2, "悦风");
		assertEquals("1.6L 手动 舒适型\n加入对比\n1.6L 自动 豪华型\n加入对比\n"
				+ "2.0L 自动 旗舰型\n加入对比\n1.6L 手动 标准型\n加入对比\n", header(table));
		// split drops the trailing empty string, so the length is the number of rows: 28 before
		// the differences-only switch.
		assertEquals(28, rowNames(table).split("\n").length);
		table.findViewById(R.id.pk_second).performClick();
		assertEquals("车型名称\n年代款\n厂商指导价(万)\n经销商最低价(万)\n排量(L)\n变速箱类型\n工信部综合油耗(L)\n"
				+ "电动天窗\nGPS导航系统\n自动空调\n倒车视频影像\n", rowNames(table));
		// no dealer offers the fourth model: its lowest price reads as a missing value
		ListView rows = table.findViewById(R.id.pk_car_list);
		assertTrue(ActivityWorld.rowText(rows, 3), ActivityWorld.rowText(rows, 3).endsWith("\n暂无\n"));

		// the filter shows itself on the first run only
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The popup is found as the latest one shown by the application, since the table does not
		// hand it out.
		assertTrue(popup.isShowing());
		assertEquals("2013\n2014\n全部\n1.6L\n2.0L\n不限\n手动\n自动\n立即对比\n", ActivityWorld.text(popup.getContentView()));
		tapFilter(popup, "2014");
		tapFilter(popup, "自动");
		popup.getContentView().findViewById(R.id.btn_pk).performClick();
		// After 2014 and 自动 are chosen, only the two models that match stay, and the rows drop to
		// those that still differ.
		assertEquals("1.6L 自动 豪华型\n加入对比\n2.0L 自动 旗舰型\n加入对比\n", header(table));
		assertEquals("车型名称\n厂商指导价(万)\n经销商最低价(万)\n排量(L)\n工信部综合油耗(L)\nGPS导航系统\n倒车视频影像\n",
				rowNames(table));
		tapFilter(popup, "2014");
		tapFilter(popup, "2.0L");
		popup.getContentView().findViewById(R.id.btn_pk).performClick();
		assertEquals("2.0L 自动 旗舰型\n加入对比\n", header(table));

		fromSeries(2, "轻羽");
		// A second table opened later shows no new popup, so the latest popup is still the first
		// one.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == popup);
	}

	/** Taps the button of column i of the table header. */
	static void tapColumn(PKActivity table, int column, int button) {
		((ViewGroup) table.findViewById(R.id.table_header_layout)).getChildAt(column).findViewById(button).performClick();
	}

	/**
	 * The badge shows the size of the compare list.
	 */
	static String badge(PKActivity table) {
		return ((TextView) table.findViewById(R.id.pk_badge)).getText().toString();
	}

	@Test
	public void addingFromTheTableStopsAtTenAndAColumnCanBeHidden() {
		// Each pair is the type passed to fromSeries and the number of columns tapped, 4 + 3 + 2 =
		// 9 models in all, so the fourth table starts at 9.
		int[][] types = { { 2, 4 }, { 6, 3 }, { 5, 2 } };
		String[] series = { "悦风", "锐行", "天穹" };
		for (int i = 0; i < 3; i++) {
			PKActivity table = fromSeries(types[i][0], series[i]);
			for (int column = 0; column < types[i][1]; column++) {
				tapColumn(table, column, R.id.image_view_1);
			}
		}
		PKActivity table = fromSeries(3, "云翼");
		assertEquals("9", badge(table));
		tapColumn(table, 0, R.id.image_view_1);
		assertEquals("10", badge(table));
		tapColumn(table, 1, R.id.image_view_1);
		// The eleventh add is refused with a toast and the badge stays at 10; tapping an added
		// column again takes it out, back to 9.
		assertEquals("最多支持10款加入对比列表！", ShadowToast.getTextOfLatestToast());
		assertEquals("10", badge(table));
		tapColumn(table, 0, R.id.image_view_1);
		assertEquals("9", badge(table));

		tapColumn(table, 0, R.id.image_view3);
		// After the column's image_view3 is tapped, the header holds a single model, and row 0
		// starts with its section title before the name.
		assertEquals("2.5L 自动 至尊版\n加入对比\n", header(table));
		ListView rows = table.findViewById(R.id.pk_car_list);
		assertEquals("基础参数\n车型名称\n2.5L 自动 至尊版\n", ActivityWorld.rowText(rows, 0));
	}

	@Test
	public void badgeLeadsBackToThePkTab() {
		RaldeRoActivity tabs = ActivityWorld.tabs();
		// The start from the home tabs to the series screen is recorded by hand as a request, so
		// that the screen's result can be handed back to the tabs below.
		ShadowActivity.IntentForResult toSeries = new ShadowActivity.IntentForResult(ActivityWorld.seriesFromHome(tabs, 2, "悦风"), 8, null);
		CarSeriesInforActivity screen = Robolectric.buildActivity(CarSeriesInforActivity.class, toSeries.intent).setup().get();
		screen.findViewById(R.id.bar_right_title).performClick();
		ShadowActivity.IntentForResult toTable = nextForResult(screen, PKActivity.class);
		PKActivity table = Robolectric.buildActivity(PKActivity.class, toTable.intent).setup().get();
		assertTrue(AppTestSupport.waitFor(() -> header(table).length() > 0));
		tapColumn(table, 0, R.id.image_view_1);
		table.findViewById(R.id.pk_button).performClick();
		// The table's result goes back to the series screen first, then the screen's result code
		// to the tabs; only then do the tabs show the PK fragment.
		PageSupport.handBack(table, screen, toTable);
		shadowOf(tabs).receiveResult(toSeries.intent, shadowOf(screen).getResultCode(), null);
		assertTrue(AppTestSupport.waitFor(() -> ActivityWorld.shown(tabs) instanceof com.raldero.fragments.PKFragment));
	}
}
