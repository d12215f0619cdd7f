/*
 * Test helpers that build the app's main tab activity under Robolectric against the stub server,
 * with a city already stored, and then walk through it. tab switches a bottom tab and waits for
 * its fragment. seriesFromHome taps a car type and a series row to capture the intent the Home tab
 * fires. The text helpers read the shown text of views and list rows for assertions. Every step
 * waits with AppTestSupport.waitFor, which runs the main looper.
 */
package com.raldero;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldero.common.helper.AdCacheManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Steps the Activity-world tests share: the main screen as LauncherActivity opens it with a city
 * already chosen, and its tabs.
 */
final class ActivityWorld {

	private ActivityWorld() {
	}

	/** A later run: the city (北京) was chosen before. Answers the app's store. */
	static AdCacheManager cityChosen() {
		// The server must be running before the app makes its first request, so it is started
		// before the store is touched.
		AppTestSupport.startServer();
		AdCacheManager store = AdCacheManager.getInstance(RuntimeEnvironment.getApplication());
		store.setCity(1, "北京");
		return store;
	}

	/** Waits until the latest toast reads text. */
	static void waitToast(String text) {
		// The message carries the latest toast's text, so a failure names what was actually shown.
		// waitFor gives up after ten seconds.
		assertTrue("toast: " + ShadowToast.getTextOfLatestToast(),
				AppTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** RaldeRoActivity as LauncherActivity starts it, on a later run. */
	static RaldeRoActivity tabs() {
		cityChosen();
		Context context = RuntimeEnvironment.getApplication();
		// setup drives the activity through create, start, resume and visible, as a real launch
		// would.
		return Robolectric.buildActivity(RaldeRoActivity.class, new Intent(context, RaldeRoActivity.class)).setup().get();
	}

	/** Taps a bottom tab and answers the fragment it shows. */
	@SuppressWarnings("unchecked")
	static <T extends Fragment> T tab(RaldeRoActivity tabs, int tabId, Class<T> type) {
		assertTrue(tabs.findViewById(tabId).performClick());
		AppTestSupport.waitFor(() -> type.isInstance(shown(tabs)));
		return (T) shown(tabs);
	}

	/**
	 * The intent with which the Home tab opens a series: the series row of the car type bar
	 * item (its index among the types).
	 */
	static Intent seriesFromHome(RaldeRoActivity tabs, int type, String series) {
		// The car type bar fills in after loading, so this wait guards the lookup below. Bar items
		// are found by id, so the index passed is used as the item's view id.
		assertTrue(AppTestSupport.waitFor(() -> tabs.findViewById(R.id.carBarLayout2).findViewById(type) != null));
		tabs.findViewById(R.id.carBarLayout2).findViewById(type).performClick();
		ListView list = tabs.findViewById(R.id.carSerieList);
		assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleText(tabs).contains(series)));
		// Starts after the list's header views, because the adapter from getAdapter counts them
		// too. Each row is built fresh with getView, so rows off screen are checked as well.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// The series name must be the row's whole first line; the trailing newline stops a
			// longer name with the same start from matching.
			if (text(row).startsWith(series + "\n")) {
				row.performClick();
				// The row's click must start CarSeriesInforActivity for a result. The captured
				// intent is returned, and that screen is not opened here.
				return PageSupport.nextForResult(tabs, CarSeriesInforActivity.class).intent;
			}
		}
		throw new AssertionError(series);
	}

	/** The series screen as the Home tab opens it. */
	static CarSeriesInforActivity series(int type, String series) {
		RaldeRoActivity tabs = tabs();
		// The series screen is built from the captured intent, so it gets exactly the extras the
		// Home tab sends.
		return Robolectric.buildActivity(CarSeriesInforActivity.class, seriesFromHome(tabs, type, series)).setup().get();
	}

	/** The shown text of row position of a list, one a line. */
	static String rowText(AdapterView<?> list, int position) {
		return text(list.getAdapter().getView(position, null, list));
	}

	/** The shown text under a view, one a line. */
	static String text(View view) {
		return AppTestSupport.text(view);
	}

	static Fragment shown(RaldeRoActivity tabs) {
		// All tabs share one container, so the fragment in it is the one currently shown.
		return tabs.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}
}
