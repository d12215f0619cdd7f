/*
 * Robolectric tests of the Brands tab and the hot-brand series screen against the stub server.
 * Each test opens the screen and waits for rows to load. It then checks which rows the index
 * letters select, which series a tapped brand's popup lists in maker groups, and what intent
 * tapping a series sends. tapBrand and waitRows carry the shared steps.
 */
package com.raldero;

import static com.raldero.PageSupport.nextForResult;
import static com.raldero.PageSupport.tapRow;
import static com.raldero.PageSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.raldero.bean.CarSerie;
import com.raldero.bean.HotBrand;
import com.raldero.fragments.BrandsFragment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The Brands tab: letters, brands by three, the series of a brand grouped by maker; the hot
 * brand's series screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandsTabTest {

	/** Taps the brand's cell in the brand list and answers the series list of the popup. */
	static ListView tapBrand(android.app.Activity host, String brand) {
		ListView brands = host.findViewById(R.id.listView1);
		ArrayList<View> found = new ArrayList<View>();
		// Rows are built with getView until one contains the brand's text, because a row holds
		// several brand cells and is not matched as a whole.
		for (int row = 0; found.isEmpty() && row < brands.getAdapter().getCount(); row++) {
			brands.getAdapter().getView(row, null, brands).findViewsWithText(found, brand, View.FIND_VIEWS_WITH_TEXT);
		}
		// The tap goes to the text view's parent, and the assertion requires that parent to handle
		// the click. A brand that is not found fails here, because the list is empty.
		assertTrue(((View) found.get(0).getParent()).performClick());
		// The series list lives in the popup the tap opened, so it is found through the latest
		// popup Robolectric recorded.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.serieListView);
	}

	static void waitRows(ListView list, String... rows) {
		// Waits for both the expected row count and the first row, so an adapter still holding
		// earlier rows of the same count is not accepted. Each row is then checked by prefix.
		assertTrue(AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows.length
				&& ActivityWorld.rowText(list, 0).startsWith(rows[0])));
		for (int i = 0; i < rows.length; i++) {
			// A row's text has one line per shown text, so a group's first row starts with the
			// maker name and then the series.
			assertTrue(ActivityWorld.rowText(list, i), ActivityWorld.rowText(list, i).startsWith(rows[i]));
		}
	}

	@Test
	public void brandShowsItsSeriesByMakerAndASeriesOpensItsModels() {
		RaldeRoActivity tabs = ActivityWorld.tabs();
		ActivityWorld.tab(tabs, R.id.brands_tab, BrandsFragment.class);
		waitShown(tabs, "安行");
		// a letter selects the row of its first brand
		ListView brands = tabs.findViewById(R.id.listView1);
		// Tapping a row of the letter list moves the brand list's selection to the first brand
		// under that letter.
		tapRow(tabs.findViewById(R.id.IndexListView1), 5);
		assertEquals("华岳\n", ActivityWorld.rowText(brands, brands.getSelectedItemPosition()));
		tapRow(tabs.findViewById(R.id.IndexListView1), 2);
		assertEquals("长岭\n", ActivityWorld.rowText(brands, brands.getSelectedItemPosition()));

		ListView series = tapBrand(tabs, "安行");
		waitRows(series, "安行汽车\n悦风\n", "锐行\n", "安行进口\n天穹\n");
		// Row 1 is the second series of the first maker group, which has no maker line.
		tapRow(series, 1);
		ShadowActivity.IntentForResult models = nextForResult(tabs, PKAddCarModelActivity.class);
		// The request code and extras checked here are what PKAddCarModelActivity receives from
		// the Brands tab; ClassName stays unset on this path.
		assertEquals(10, models.requestCode);
		assertEquals("锐行", ((CarSerie) models.intent.getSerializableExtra("CarSeries")).getName());
		assertNull(models.intent.getStringExtra("ClassName"));
	}

	@Test
	public void eachBrandTappedShowsItsOwnSeries() {
		RaldeRoActivity tabs = ActivityWorld.tabs();
		ActivityWorld.tab(tabs, R.id.brands_tab, BrandsFragment.class);
		waitShown(tabs, "安行");
		waitRows(tapBrand(tabs, "安行"), "安行汽车\n悦风\n", "锐行\n", "安行进口\n天穹\n");
		waitRows(tapBrand(tabs, "大雁"), "大雁联合汽车\n云翼\n", "大雁进口\n疾风\n");
		waitRows(tapBrand(tabs, "华岳"), "华岳联合汽车\n峰驰\n");
		// The same brand tapped twice in a row must show the same rows again.
		waitRows(tapBrand(tabs, "华岳"), "华岳联合汽车\n峰驰\n");
	}

	@Test
	public void hotBrandScreenListsItsSeriesByMaker() {
		// This test builds the screen directly, so it starts the server itself instead of going
		// through ActivityWorld.
		AppTestSupport.startServer();
		HotBrand brand = new HotBrand();
		brand.setBrandId(4);
		brand.setBrandName("大雁");
		// Only the brand id and name are filled in; the listed series come from the server's
		// answer for id 4.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarSeriesOfBrandActivity.class).putExtra("HotBrand", brand);
		CarSeriesOfBrandActivity screen = Robolectric.buildActivity(CarSeriesOfBrandActivity.class, intent).setup().get();
		ListView list = screen.findViewById(R.id.brand_car_series_list);
		waitRows(list, "大雁联合汽车\n云翼\n", "大雁进口\n疾风\n");
		// The header text shows the first maker group's name.
		assertEquals("大雁联合汽车", ((android.widget.TextView) screen.findViewById(R.id.brand_car_series_list_header_text)).getText().toString());
	}
}
