/*
 * Exercises the 悦风 series screen and its three tabs: models filtered by displacement, dealers and
 * market quotes. It then opens a model's screen, with its dealers, its route into the PK table and
 * the lowest-price form. Last, it hosts the short quotes card in a bare FragmentActivity. Started
 * screens are built by hand from the intents the shadows recorded. row is static and reused by
 * SeriesMoreTest.
 */
package com.raldero;

import static com.raldero.PageSupport.next;
import static com.raldero.PageSupport.nextForResult;
import static com.raldero.PageSupport.rows;
import static com.raldero.PageSupport.tapRow;
import static com.raldero.PageSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.raldero.bean.CarModel;
import com.raldero.bean.CarSerie;
import com.raldero.bean.DealerInfor;
import com.raldero.fragments.HQShortFragment;
import com.raldero.widget.ListViewHeaderPullRefresh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The series screen (models by displacement, dealers, market quotes) and the model screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesDetailTest {

	static String row(ListView list, int i) {
		// Offsets by the header views, so i counts data rows only and 0 is the first model, dealer
		// or quote.
		return ActivityWorld.rowText(list, list.getHeaderViewsCount() + i);
	}

	@Test
	public void seriesShowsModelsByDisplacementDealersAndQuotes() {
		CarSeriesInforActivity series = ActivityWorld.series(2, "悦风");
		ListView models = series.findViewById(R.id.car_infor_list_view);
		assertTrue(AppTestSupport.waitFor(() -> rows(models) == 4));
		assertEquals("紧凑型车", ((android.widget.TextView) series.findViewById(R.id.level_text)).getText().toString());
		// Row 2 has dealer offers, so it shows a lowest price. Row 3, the 2013 model, has none and
		// shows "暂无".
		assertEquals("2.0L 自动 旗舰型\n指导价：12.98万  最低价：12.38万\n2014款  自动\n", row(models, 2));
		assertEquals("1.6L 手动 标准型\n指导价：8.38万  最低价：暂无\n2013款  手动\n", row(models, 3));
		// Tapping the displacement filter with view id 1 narrows the list to the single 2.0L
		// model.
		series.findViewById(R.id.top_layout_with_child).findViewById(1).performClick();
		assertTrue(AppTestSupport.waitFor(() -> rows(models) == 1));
		assertTrue(row(models, 0).startsWith("2.0L 自动 旗舰型\n"));

		series.findViewById(R.id.dealer_of_car_series_tab).performClick();
		waitShown(series, "安行海淀店");
		ListView dealers = series.findViewById(R.id.company_list_view);
		assertEquals(2, rows(dealers));
		assertEquals("安行朝阳店\n北京市朝阳区东三环北路1号\n最低价：8.28万  电话：010-60000001\n拨打\n", row(dealers, 0));
		// a page shorter than 30 is the last: scrolling to its end asks for no more
		ListViewHeaderPullRefresh paged = (ListViewHeaderPullRefresh) dealers;
		// A fling followed by a scroll to the last row asks for more only if a full page of 30
		// came. Two dealers do not, so the footer stays hidden.
		paged.onScrollStateChanged(paged, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		paged.onScroll(paged, 1, paged.getCount() - 1, paged.getCount());
		assertEquals(View.GONE, paged.getFooterView().getVisibility());
		// The second dealer row opens DealerInforActivity with the dealer whose id is "2".
		tapRow(dealers, dealers.getHeaderViewsCount() + 1);
		DealerInfor dealer = (DealerInfor) next(series, DealerInforActivity.class).getSerializableExtra("DealerInfor");
		assertEquals("2", dealer.getId());

		series.findViewById(R.id.hq_of_car_series_tab).performClick();
		waitShown(series, "优惠0.70万");
		ListView quotes = series.findViewById(R.id.hq_list_view);
		// The series has five quotes, the biggest discount first.
		assertEquals(5, rows(quotes));
		assertEquals("安行朝阳店：1.6L 手动 舒适型 优惠0.70万\n报价：8.28万  指导价：8.98万\n安行朝阳店  10天前\n", row(quotes, 0));
		// Tapping a quote leaves the series screen showing the dealer 安行海淀店.
		tapRow(quotes, 0);
		waitShown(series, "安行海淀店");
	}

	@Test
	public void modelShowsItsPricesAndDealersAndIsKeptAmongTheViewed() {
		CarSeriesInforActivity series = ActivityWorld.series(2, "悦风");
		ListView models = series.findViewById(R.id.car_infor_list_view);
		assertTrue(AppTestSupport.waitFor(() -> rows(models) == 4));
		tapRow(models, models.getHeaderViewsCount() + 1);
		ShadowActivity.IntentForResult started = nextForResult(series, CarModelActivity.class);
		// The model screen is started for a result with request code 8.
		assertEquals(8, started.requestCode);
		CarModelActivity model = Robolectric.buildActivity(CarModelActivity.class, started.intent).setup().get();
		waitShown(model, "安行朝阳店");
		// The national lowest price, 9.98万, equals the first dealer's quote listed below it.
		assertTrue(AppTestSupport.visibleText(model).startsWith("返回\n悦风\n配置单\n2014款 自动\n指导价：10.58万\n全国最低价：9.98万\n"
				+ "安行朝阳店\n北京市朝阳区东三环北路1号\n报价：9.98万\n询价\n安行海淀店\n"));
		ListView dealers = model.findViewById(R.id.car_model_list);
		assertEquals(2, rows(dealers));
		tapRow(dealers, 1);
		assertEquals("2", ((DealerInfor) next(model, DealerInforActivity.class).getSerializableExtra("DealerInfor")).getId());

		model.findViewById(R.id.bar_right_title).performClick();
		// The bar's right button sends this model, id 10102, to the PK table.
		Intent toTable = nextForResult(model, PKActivity.class).intent;
		assertEquals(10102, ((CarModel) toTable.getSerializableExtra("CarModel")).getId());
		PKActivity table = Robolectric.buildActivity(PKActivity.class, toTable).setup().get();
		// Waits until the table header, read through PkTableTest.header, splits into five parts
		// around "加入对比".
		assertTrue(AppTestSupport.waitFor(() -> PkTableTest.header(table).split("加入对比").length == 5));

		// a model no dealer offers shows its guide price as the lowest, there and on the form
		tapRow(models, models.getHeaderViewsCount() + 3);
		CarModelActivity unoffered = PageSupport.open(CarModelActivity.class, nextForResult(series, CarModelActivity.class).intent);
		// With no dealer price, the guide price 8.38万 is shown as the national lowest.
		assertEquals("全国最低价：8.38万", ActivityWorld.text(unoffered, R.id.car_model_min_price));
		unoffered.findViewById(R.id.car_model_min_price).performClick();
		// Tapping that price opens the request form with the same 8.38万.
		assertEquals("8.38万", ActivityWorld.text(PageSupport.follow(unoffered, BuyCarRequestMinPriceActivity.class), R.id.carPriceView));
	}

	@Test
	public void shortQuotesCardShowsThreeQuotesOfTheSeries() {
		ActivityWorld.cityChosen();
		// The card needs only the series' CSSeriesID, passed in a CarSerie under "CarSerie" in its
		// arguments.
		CarSerie serie = new CarSerie();
		serie.setCSSeriesID("101");
		Bundle args = new Bundle();
		args.putSerializable("CarSerie", serie);
		HQShortFragment quotes = new HQShortFragment();
		quotes.setArguments(args);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, quotes).commit();
		PageSupport.waitShown(host, "查看更多行情");
		// Only three quotes appear, each with its age, although the series has five; the "查看更多行情"
		// link follows them.
		assertTrue(AppTestSupport.visibleText(host).endsWith("10天前\n安行朝阳店：1.6L 手动 舒适型 优惠0.70万\n"
				+ "10天前\n安行朝阳店：1.6L 自动 豪华型 优惠0.60万\n10天前\n安行朝阳店：2.0L 自动 旗舰型 优惠0.60万\n查看更多行情\n"));
	}
}
