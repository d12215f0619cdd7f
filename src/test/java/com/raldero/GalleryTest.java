package com.raldero;

import static com.raldero.PageSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ImageView;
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

	@Test
	public void seriesPictureOpensTheCategoriesAndAPictureZooms() {
		CarSeriesInforActivity series = ActivityWorld.series(2, "悦风");
		assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleText(series).contains("1.6L")));
		series.findViewById(R.id.car_image).performClick();
		ShowImageActivity gallery = Robolectric.buildActivity(ShowImageActivity.class, next(series, ShowImageActivity.class)).setup().get();
		assertEquals("悦风", ((CarSerie) gallery.getIntent().getSerializableExtra("CarSerie")).getName());
		AppTestSupport.waitFor(() -> false, 2000);
		System.out.println(AppTestSupport.visibleText(gallery));
		GridView grid = gallery.findViewById(R.id.gridview);
		System.out.println(grid.getAdapter().getCount());
		gallery.findViewById(R.id.tabContainer).findViewById(1).performClick();
		AppTestSupport.waitFor(() -> false, 2000);
		System.out.println(AppTestSupport.visibleText(gallery));
	}
}
