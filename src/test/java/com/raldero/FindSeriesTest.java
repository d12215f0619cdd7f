package com.raldero;

import static com.raldero.PageSupport.next;
import static com.raldero.PageSupport.nextForResult;
import static com.raldero.PageSupport.rows;
import static com.raldero.PageSupport.tapRow;
import static com.raldero.PageSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raldero.bean.CarSerie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Finding a series: by keyword (suggestions, history, paged results) and by conditions.
 */
@RunWith(RobolectricTestRunner.class)
public class FindSeriesTest {

	@Test
	public void keywordSuggestsAndListsSeriesWhichOpenTheirModels() {
		ActivityWorld.cityChosen();
		SearchSeriesActivity search = Robolectric.buildActivity(SearchSeriesActivity.class).setup().get();
		ListView keys = search.findViewById(R.id.list_search_key);
		((EditText) search.findViewById(R.id.edtx_search_input)).setText("安行");
		assertTrue(AppTestSupport.waitFor(() -> keys.getAdapter() != null && keys.getAdapter().getCount() == 4));
		for (int i = 0; i < 4; i++) System.out.println(ActivityWorld.rowText(keys, i));
		tapRow(keys, 0);
		ShadowActivity.IntentForResult started = nextForResult(search, SearchSeriesResultActivity.class);
		SearchSeriesResultActivity result = Robolectric.buildActivity(SearchSeriesResultActivity.class, started.intent).setup().get();
		ListView list = result.findViewById(R.id.list_result);
		assertTrue(AppTestSupport.waitFor(() -> rows(list) == 3));
		for (int i = 0; i < 3; i++) System.out.println(ActivityWorld.rowText(list, i));
		tapRow(list, 1);
		Intent models = next(result, PKAddCarModelActivity.class);
		PKAddCarModelActivity picker = Robolectric.buildActivity(PKAddCarModelActivity.class, models).setup().get();
		waitShown(picker, "两驱精英型");
	}

	@Test
	public void conditionsCountTheSeriesAndListThem() {
		ActivityWorld.cityChosen();
		FiltActivity filt = Robolectric.buildActivity(FiltActivity.class).setup().get();
		TextView count = filt.findViewById(R.id.filtLoadingTv);
		assertTrue(AppTestSupport.waitFor(() -> count.getText().toString().startsWith("共有")));
		System.out.println(count.getText());
		filt.findViewById(R.id.levelSuv).performClick();
		assertTrue(AppTestSupport.waitFor(() -> count.getText().toString().equals("共有2个车系符合条件")));
		System.out.println(filt.findViewById(R.id.priceWey).isClickable() + " " + filt.findViewById(R.id.priceYw).isClickable());
		filt.findViewById(R.id.confirmbuttonTv).performClick();
		ShadowActivity.IntentForResult started = nextForResult(filt, FiltResultfActivity.class);
		System.out.println(started.intent.getStringExtra("Params"));
		FiltResultfActivity result = Robolectric.buildActivity(FiltResultfActivity.class, started.intent).setup().get();
		ListView list = result.findViewById(R.id.auto_filter_result_list);
		AppTestSupport.waitFor(() -> false, 2000);
		System.out.println(AppTestSupport.visibleText(result));
	}
}
