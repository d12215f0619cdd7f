/*
 * Drives the PK tab in Robolectric. pkTab builds the main activity with a city already chosen and
 * switches to the PK fragment; each test then reaches the picker screens through the queue's last
 * row. No started activity runs by itself, so every screen is built by hand from the intent its
 * shadow recorded. models and addAll are static so other tests can reuse the path from brand to
 * series to "加入PK". back replays the lifecycle so the main screen shows the queue again. pkTab
 * must run before the other helpers, because it sets controller, tabs and queue.
 */
package com.raldero;

import static com.raldero.PageSupport.next;
import static com.raldero.PageSupport.nextForResult;
import static com.raldero.PageSupport.tapRow;
import static com.raldero.PageSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.raldero.fragments.PKFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The PK tab: the compare queue, the series picker (hot and brand tabs) and the model picker.
 */
@RunWith(RobolectricTestRunner.class)
public class PkTest {

	/**
	 * Kept so back and recreate can drive the same activity's lifecycle after it was set up.
	 */
	private ActivityController<RaldeRoActivity> controller;
	private RaldeRoActivity tabs;
	/**
	 * The main screen's compare queue. Its adapter always ends with the "+ 添加对比车型" row, so n
	 * queued models give n+1 rows (for example, ten models give 11).
	 */
	private ListView queue;

	/** The PK tab of the main screen. */
	private void pkTab() {
		ActivityWorld.cityChosen();
		controller = Robolectric.buildActivity(RaldeRoActivity.class).setup();
		tabs = controller.get();
		ActivityWorld.tab(tabs, R.id.pk_tab, PKFragment.class);
		queue = tabs.findViewById(R.id.compareListView);
		// Polls until the adapter exists; asserting the result makes a timeout fail here instead
		// of as a null pointer in a later step.
		assertTrue(AppTestSupport.waitFor(() -> queue.getAdapter() != null));
	}

	/** The series picker as the queue's last row ("+ 添加对比车型") opens it. */
	private PKHotAndBrandActivity picker() {
		// The add row is the last position, getCount() - 1. getView with no convertView builds a
		// fresh row carrying the adapter's click handling.
		View add = queue.getAdapter().getView(queue.getAdapter().getCount() - 1, null, queue);
		assertEquals("+ 添加对比车型\n", ActivityWorld.text(add));
		add.performClick();
		// The queue row started the picker for a result; taking that recorded start lets the
		// picker be built with the same extras.
		ShadowActivity.IntentForResult pick = nextForResult(tabs, PKHotAndBrandActivity.class);
		PKHotAndBrandActivity choose = Robolectric.buildActivity(PKHotAndBrandActivity.class, pick.intent).setup().get();
		// Waits until the brand "安行" is listed, because models taps it next.
		waitShown(choose, "安行");
		return choose;
	}

	/** The models of row seriesRow of the brand's series, as the picker opens them. */
	static PKAddCarModelActivity models(PKHotAndBrandActivity choose, String brand, int seriesRow) {
		ListView series = BrandsTabTest.tapBrand(choose, brand);
		// Requires more rows than seriesRow and a first row naming the brand, so a list still
		// showing another brand, or a short list, is never tapped.
		assertTrue(AppTestSupport.waitFor(() -> series.getAdapter() != null && series.getAdapter().getCount() > seriesRow
				&& ActivityWorld.rowText(series, 0).startsWith(brand)));
		tapRow(series, seriesRow);
		ShadowActivity.IntentForResult started = nextForResult(choose, PKAddCarModelActivity.class);
		// Every path through the picker is held to request code 10 for the model screen.
		assertEquals(10, started.requestCode);
		PKAddCarModelActivity models = Robolectric.buildActivity(PKAddCarModelActivity.class, started.intent).setup().get();
		ListView list = models.findViewById(R.id.list_buy_car);
		assertTrue(AppTestSupport.waitFor(() -> list.getAdapter() != null));
		return models;
	}

	/** Taps "加入PK" of every model shown. */
	static void addAll(PKAddCarModelActivity models) {
		ListView list = models.findViewById(R.id.list_buy_car);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built anew and its "加入PK" button clicked, adding one model per row. Past
			// ten, the add is refused with a toast (see theQueueHoldsAtMostTenModels).
			list.getAdapter().getView(i, null, list).findViewById(R.id.imga_pk).performClick();
		}
	}

	/** The main screen comes back to the front. */
	private void back() {
		// Pause through resume mimics returning from another screen.
		controller.pause().stop().restart().start().resume();
		// The condition is never true, so this is a plain 300 ms wait for the reload to settle.
		AppTestSupport.waitFor(() -> false, 300);
	}

	private String row(int position) {
		return ActivityWorld.rowText(queue, position);
	}

	private String text(int id) {
		return ((TextView) tabs.findViewById(id)).getText().toString();
	}

	@Test
	public void theQueueComesBackWhenTheScreenIsRebuilt() {
		pkTab();
		// a turn of the phone rebuilds the screen, and its fragments through their empty constructors
		controller.recreate();
		// recreate makes a new activity and new views, so tabs and queue must be fetched again;
		// the old queue would belong to the destroyed screen.
		tabs = controller.get();
		ActivityWorld.tab(tabs, R.id.pk_tab, PKFragment.class);
		queue = tabs.findViewById(R.id.compareListView);
		assertTrue(AppTestSupport.waitFor(() -> queue.getAdapter() != null));
	}

	@Test
	public void modelsPickedByBrandQueueUpAndTapsMoveThemIntoTheComparison() {
		pkTab();
		PKAddCarModelActivity models = models(picker(), "安行", 0);
		// A model screen opened from the picker carries no "ClassName" extra.
		assertNull(models.getIntent().getStringExtra("ClassName"));
		addAll(models);
		// The first 安行 series has four models, and all four were added.
		assertEquals("4", ((TextView) models.findViewById(R.id.txtv_count)).getText().toString());
		models.findViewById(R.id.ibt_bottom_right).performClick();
		// The bottom-right button starts PKListActivity; its five rows are the four models plus
		// the add row.
		PKListActivity list = Robolectric.buildActivity(PKListActivity.class, next(models, PKListActivity.class)).setup().get();
		ListView listed = list.findViewById(R.id.compareListView);
		assertTrue(AppTestSupport.waitFor(() -> listed.getAdapter() != null && listed.getAdapter().getCount() == 5));
		back();
		assertEquals(5, queue.getAdapter().getCount());
		assertEquals("1.6L 手动 舒适型\n指导价：8.98万\n加入对比\n", row(0));
		// Each tap on row 0 puts that row's model into the comparison. After two taps the count is
		// 2 and the first tapped model, 舒适型, sits at row 2 marked 对比中, so tapped rows move.
		queue.getAdapter().getView(0, null, queue).performClick();
		queue.getAdapter().getView(0, null, queue).performClick();
		assertEquals("2", text(R.id.comparingCount));
		assertTrue(row(2).startsWith("1.6L 手动 舒适型\n") && row(2).endsWith("对比中\n"));
		// Tapping a compared row takes it out again: the count drops to 1 and 舒适型 returns to row 0
		// with "加入对比".
		queue.getAdapter().getView(2, null, queue).performClick();
		assertEquals("1", text(R.id.comparingCount));
		assertEquals("1.6L 手动 舒适型\n指导价：8.98万\n加入对比\n", row(0));

		tabs.findViewById(R.id.compareButton).performClick();
		// Only the remaining compared model, 1.6L 自动 豪华型, is expected in the table.
		PKActivity table = Robolectric.buildActivity(PKActivity.class, next(tabs, PKActivity.class)).setup().get();
		waitShown(table, "1.6L 自动 豪华型");
		assertEquals(View.GONE, table.findViewById(R.id.pk_button).getVisibility());
		table.findViewById(R.id.share_btn).performClick();
		// The share button starts a chooser; the real share intent is carried under EXTRA_INTENT.
		// Its text ends with the model ids, each followed by a comma.
		Intent share = next(table, null).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("modelshare.aspx?os=android&modelIds=10102,"));

		// the last compared model taken out: the table asks for a model
		((ViewGroup) table.findViewById(R.id.table_header_layout)).getChildAt(0).findViewById(R.id.camera_image).performClick();
		assertTrue(AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestDialog() != null));
		AlertDialog tip = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("选车请您先添加车型！", shadowOf(tip).getMessage().toString());
		// its column and rows are gone, the add slots stay, and the notice says why
		ViewGroup header = (ViewGroup) table.findViewById(R.id.table_header_layout);
		// The header keeps all five slots even with no model, each reading "添加车型".
		assertEquals(5, header.getChildCount());
		assertEquals("添加车型\n".repeat(5), ActivityWorld.text(header));
		assertEquals(0, ((ListView) table.findViewById(R.id.pk_car_list)).getAdapter().getCount());
		assertEquals(View.VISIBLE, table.findViewById(R.id.empty_data_textview).getVisibility());
		assertEquals("暂无对比车型", ((TextView) table.findViewById(R.id.empty_data_textview)).getText().toString());
		// Confirming the dialog opens the series picker for a result, checked to use request code
		// 16.
		tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowActivity.IntentForResult pick = nextForResult(table, PKHotAndBrandActivity.class);
		assertEquals(16, pick.requestCode);

		// a model picked from there stands in the table when it reloads
		PKHotAndBrandActivity choose = Robolectric.buildActivity(PKHotAndBrandActivity.class, pick.intent).setup().get();
		waitShown(choose, "安行");
		PKAddCarModelActivity picked = models(choose, "安行", 1);
		ListView pickedList = picked.findViewById(R.id.list_buy_car);
		pickedList.getAdapter().getView(0, null, pickedList).findViewById(R.id.imga_pk).performClick();
		// The table gets result code 0 with no data, and still comes to show the model just added.
		shadowOf(table).receiveResult(pick.intent, 0, null);
		waitShown(table, "2.0L 手动 两驱精英型");
	}

	@Test
	public void hotTabShowsTheHotSeriesOfALevel() {
		pkTab();
		PKHotAndBrandActivity choose = picker();
		choose.findViewById(R.id.txtv_tab_hot).performClick();
		waitShown(choose, "MPV");
		// The level bar's button is found by view id 6; after the tap the hot list holds two
		// series.
		choose.findViewById(R.id.carbarText).findViewById(6).performClick();
		ListView hot = choose.findViewById(R.id.series);
		assertTrue(AppTestSupport.waitFor(() -> PageSupport.rows(hot) == 2));
		// Header views come before the data rows, so first is the position of the first series.
		int first = hot.getHeaderViewsCount();
		assertTrue(ActivityWorld.rowText(hot, first).startsWith("锐行\n"));
		// The second series, 山岚, opens the model screen with request code 10 and carries itself
		// under "CarSeries".
		hot.getAdapter().getView(first + 1, null, hot).performClick();
		ShadowActivity.IntentForResult models = nextForResult(choose, PKAddCarModelActivity.class);
		assertEquals(10, models.requestCode);
		assertEquals("山岚", ((com.raldero.bean.CarSerie) models.intent.getSerializableExtra("CarSeries")).getName());
	}

	@Test
	public void theQueueHoldsAtMostTenModels() {
		pkTab();
		PKHotAndBrandActivity choose = picker();
		// Three 安行 series and then 大雁 offer more than ten models in all. Adding stops at ten with
		// a toast, and the queue shows 11 rows.
		for (int row = 0; row < 3; row++) {
			addAll(models(choose, "安行", row));
		}
		PKAddCarModelActivity last = models(choose, "大雁", 0);
		addAll(last);
		assertEquals("最多可以添加10款车！", ShadowToast.getTextOfLatestToast());
		assertEquals("10", ((TextView) last.findViewById(R.id.txtv_count)).getText().toString());
		back();
		assertEquals(11, queue.getAdapter().getCount());
	}

	@Test
	public void editSelectsAllAndDeletes() {
		pkTab();
		addAll(models(picker(), "安行", 1));
		back();
		// Edit mode turns the compare button into "删除". In edit mode a row tap selects it rather
		// than comparing it.
		tabs.findViewById(R.id.editButton).performClick();
		assertEquals("删除", text(R.id.compareButton));
		queue.getAdapter().getView(1, null, queue).performClick();
		tabs.findViewById(R.id.compareButton).performClick();
		// The second 安行 series gave two models (three rows); deleting the one selected leaves two
		// rows.
		assertEquals(2, queue.getAdapter().getCount());
		// deleteAll selects every model. The next "删除" empties the queue down to the add row and
		// ends edit mode, so the edit button reads "编辑" again.
		tabs.findViewById(R.id.deleteAll).performClick();
		tabs.findViewById(R.id.compareButton).performClick();
		assertEquals(1, queue.getAdapter().getCount());
		assertEquals("编辑", text(R.id.editButton));
		assertEquals("+ 添加对比车型\n", row(0));
	}

	/** Opens row i of the series' models, as a user looking at the model does. */
	static void viewModel(CarSeriesInforActivity series, int i) {
		ListView models = series.findViewById(R.id.car_infor_list_view);
		// Waits for all four models of the series before tapping.
		assertTrue(AppTestSupport.waitFor(() -> PageSupport.rows(models) == 4));
		tapRow(models, models.getHeaderViewsCount() + i);
		// The model screen is only taken from the shadow, never built, yet the PK tab later counts
		// the model as viewed; the row tap alone records it.
		nextForResult(series, CarModelActivity.class);
	}

	@Test
	public void viewedModelsMoveIntoTheQueueAndCanBeCleared() {
		CarSeriesInforActivity series = ActivityWorld.series(2, "悦风");
		viewModel(series, 1);
		pkTab();
		// One viewed model that is not queued shows as a history count of 1, while the queue holds
		// only the add row.
		assertEquals("1", text(R.id.historyCount));
		assertEquals("+ 添加对比车型\n", row(0));
		tabs.findViewById(R.id.historyCount).performClick();
		CarModelViewedActivity viewed = Robolectric.buildActivity(CarModelViewedActivity.class, next(tabs, CarModelViewedActivity.class)).setup().get();
		ListView list = viewed.findViewById(R.id.list);
		assertEquals("1.6L 自动 豪华型\n指导价：10.58万\n", ActivityWorld.rowText(list, 0));
		// Tapping a viewed model queues it with a toast and takes it out of the viewed list.
		list.getAdapter().getView(0, null, list).performClick();
		assertEquals("已加入对比列表！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getAdapter().getCount());
		back();
		// With nothing left in the viewed list, the history count is hidden.
		assertEquals(View.GONE, tabs.findViewById(R.id.historyCount).getVisibility());
		assertEquals("1.6L 自动 豪华型\n指导价：10.58万\n加入对比\n", row(0));

		// looking at a queued model again leaves it queued; another one is kept as viewed
		viewModel(series, 1);
		viewModel(series, 0);
		back();
		assertEquals("1", text(R.id.historyCount));
		assertEquals(2, queue.getAdapter().getCount());
		tabs.findViewById(R.id.historyIcon).performClick();
		viewed = Robolectric.buildActivity(CarModelViewedActivity.class, next(tabs, CarModelViewedActivity.class)).setup().get();
		assertEquals("1.6L 手动 舒适型\n指导价：8.98万\n", ActivityWorld.rowText(viewed.findViewById(R.id.list), 0));
		// The bar's right title clears the whole viewed list, and the history count is hidden on
		// return.
		viewed.findViewById(R.id.bar_right_title).performClick();
		assertEquals(0, ((ListView) viewed.findViewById(R.id.list)).getAdapter().getCount());
		back();
		assertEquals(View.GONE, tabs.findViewById(R.id.historyCount).getVisibility());
	}
}
