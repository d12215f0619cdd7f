/*
 * Gets the 悦风 series from the home screen and builds its three "more" screens straight from
 * hand-made intents. Each test checks the row count, that a short page asks for no more, and where
 * a tapped row leads. asksForMore is the shared probe for a paged list's end.
 */
package com.raldero;

import static com.raldero.PageSupport.nextForResult;
import static com.raldero.PageSupport.rows;
import static com.raldero.PageSupport.tapRow;
import static com.raldero.PageSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.raldero.bean.CarModel;
import com.raldero.bean.CarSerie;
import com.raldero.bean.DealerInfor;
import com.raldero.widget.ListViewHeaderPullRefresh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The "more" screens of a series: all its dealers, all its market quotes and its models on sale.
 * Nothing in the app starts them yet, so each is opened with the extra its code reads: the series
 * id under "CarSerie" (as the short dealers card sends it), the series under "CarSeries".
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesMoreTest {

	/** Scrolling a paged list to its end: true when it asks for another page. */
	static boolean asksForMore(ListViewHeaderPullRefresh list) {
		// Fling first, then a scroll whose first 1 plus count - 1 visible rows reaches the count,
		// so the list sees its end.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		list.onScroll(list, 1, list.getCount() - 1, list.getCount());
		// A visible footer means another page load started.
		return list.getFooterView().getVisibility() == View.VISIBLE;
	}

	@Test
	public void moreDealersQuotesAndModelsOnSaleOfASeries() {
		CarSerie serie = (CarSerie) ActivityWorld.seriesFromHome(ActivityWorld.tabs(), 2, "悦风")
				.getSerializableExtra("CarSeries");
		// Only the series id goes under "CarSerie" here.
		Intent bySeriesId = new Intent().putExtra("CarSerie", serie.getId());

		Watch_More_Company company = Robolectric.buildActivity(Watch_More_Company.class, bySeriesId).setup().get();
		ListViewHeaderPullRefresh dealers = company.findViewById(R.id.test_ListView);
		assertTrue(AppTestSupport.waitFor(() -> rows(dealers) == 2));
		// The progress bar is hidden once the dealers have loaded.
		assertEquals(View.GONE, company.findViewById(R.id.test_progressBar).getVisibility());
		assertEquals("安行朝阳店\n北京市朝阳区东三环北路1号\n最低价：8.28万  电话：010-60000001\n",
				SeriesDetailTest.row(dealers, 0));
		// Two dealers are less than a full page, so no more are asked for.
		assertTrue(!asksForMore(dealers));
		tapRow(dealers, dealers.getHeaderViewsCount() + 1);
		ShadowActivity.IntentForResult toDealer = nextForResult(company, DealerInforActivity.class);
		// The dealer screen is started for a result with request code 8.
		assertEquals(8, toDealer.requestCode);
		assertEquals("2", ((DealerInfor) toDealer.intent.getSerializableExtra("DealerInfor")).getId());
		waitShown(Robolectric.buildActivity(DealerInforActivity.class, toDealer.intent).setup().get(), "安行海淀店");

		Watch_More_Hangqing quotes = Robolectric.buildActivity(Watch_More_Hangqing.class, bySeriesId).setup().get();
		ListViewHeaderPullRefresh hqs = quotes.findViewById(R.id.hangqing_ListView);
		assertTrue(AppTestSupport.waitFor(() -> rows(hqs) == 5));
		// Unlike the series screen's quotes tab, which shows an age in days, this list shows the
		// quote's date.
		assertEquals("安行朝阳店：1.6L 手动 舒适型 优惠0.70万\n报价：8.28万  指导价：8.98万\n安行朝阳店  2014-03-10\n",
				SeriesDetailTest.row(hqs, 0));
		assertTrue(!asksForMore(hqs));
		quotes.findViewById(R.id.companyInfo_headerText).performClick();
		// The header starts the series screen with a plain start, so it is read with
		// getNextStartedActivity; it must carry the same series id.
		Intent toSeries = shadowOf(quotes).getNextStartedActivity();
		assertEquals(serie.getId(), ((CarSerie) toSeries.getSerializableExtra("CarSeries")).getId());
		CarSeriesInforActivity series = Robolectric.buildActivity(CarSeriesInforActivity.class, toSeries).setup().get();
		ListView models = series.findViewById(R.id.car_infor_list_view);
		assertTrue(AppTestSupport.waitFor(() -> rows(models) == 4));

		Intent withSeries = new Intent().putExtra("CarSeries", serie);
		Now_Salse_Car_Filter onSale = Robolectric.buildActivity(Now_Salse_Car_Filter.class, withSeries).setup().get();
		ListView onSaleModels = onSale.findViewById(R.id.test_ListView);
		// the model no longer sold (2013款) is left out
		assertTrue(AppTestSupport.waitFor(() -> rows(onSaleModels) == 3
				&& onSale.findViewById(R.id.test_progressBar).getVisibility() == View.GONE));
		assertEquals("1.6L 手动 舒适型\n1.6L 手动\n指导价：8.98万  最低价：8.28万\n", SeriesDetailTest.row(onSaleModels, 0));
		// Position 2 is passed straight to tapRow, with no header offset; it opens model 10103,
		// whose screen shows a national lowest of 12.38万.
		tapRow(onSaleModels, 2);
		ShadowActivity.IntentForResult toModel = nextForResult(onSale, CarModelActivity.class);
		assertEquals(10103, ((CarModel) toModel.intent.getSerializableExtra("CarModel")).getId());
		waitShown(Robolectric.buildActivity(CarModelActivity.class, toModel.intent).setup().get(), "全国最低价：12.38万");
	}
}
