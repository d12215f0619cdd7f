/*
 * Drives a car series' picture gallery under Robolectric. A tap on the series image opens the
 * gallery, whose tab row and paged grids are then checked. A grid cell opens a zoom popup, and a
 * tap on the zoomed image closes it.
 */
package com.raldero;

import static com.raldero.PageSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.PopupWindow;

import com.raldero.bean.CarSerie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The series' pictures: six category tabs of a paged grid, a picture zoomed.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	/**
	 * Finds the grid in the view of the fragment that the pager adapter returns for a page index,
	 * so it only works once that fragment has built its view.
	 */
	static GridView grid(ShowImageActivity gallery, int page) {
		return gallery.pagerAdapter.getItem(page).getView().findViewById(R.id.gridview);
	}

	@Test
	public void seriesPictureOpensTheCategoriesAndAPictureZooms() {
		CarSeriesInforActivity series = ActivityWorld.series(2, "悦风");
		PageSupport.waitShown(series, "1.6L");
		series.findViewById(R.id.car_image).performClick();
		ShowImageActivity gallery = Robolectric.buildActivity(ShowImageActivity.class, next(series, ShowImageActivity.class)).setup().get();
		assertEquals("悦风", ((CarSerie) gallery.getIntent().getSerializableExtra("CarSerie")).getName());
		assertTrue(AppTestSupport.visibleText(gallery).contains("外观\n内饰\n细节\n图解\n官图\n车展\n"));
		assertTrue(AppTestSupport.waitFor(() -> grid(gallery, 0).getAdapter() != null));
		assertEquals(7, grid(gallery, 0).getAdapter().getCount());

		// Tab views are looked up by an id equal to their index, so id 1 is the second tab; the
		// next assertion proves the pager followed it to item 1.
		gallery.findViewById(R.id.tabContainer).findViewById(1).performClick();
		assertEquals(1, gallery.viewPager.getCurrentItem());
		assertTrue(AppTestSupport.waitFor(() -> grid(gallery, 1).getAdapter() != null));
		GridView inside = grid(gallery, 1);
		assertEquals(5, inside.getAdapter().getCount());
		inside.getAdapter().getView(0, null, inside).performClick();
		// The zoom is read as the application's latest popup window, so the cell click must be the
		// last thing to show a popup.
		PopupWindow zoom = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(zoom.isShowing());
		zoom.getContentView().findViewById(R.id.zoomImage).performClick();
		assertFalse(zoom.isShowing());
	}
}
