package com.raldero;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AdapterView;

import com.raldero.common.helper.AdCacheManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Steps the Activity-world tests share (the generic screen steps are PageSupport's).
 */
final class ActSupport {

	private ActSupport() {
	}

	/** A later run of the app: the city (Beijing) was chosen before. Answers the app's store. */
	static AdCacheManager newProcess() {
		AppTestSupport.startServer();
		AdCacheManager store = AdCacheManager.getInstance(RuntimeEnvironment.getApplication());
		store.setCity(1, "北京");
		return store;
	}

	/** Waits until the list shows at least count rows (header and footer views left out). */
	static void waitRows(AdapterView<?> list, int count) {
		PageSupport.waitCount(list, count);
	}

	/** Waits until the latest toast reads text. */
	static void waitToast(String text) {
		assertTrue("toast: " + ShadowToast.getTextOfLatestToast(),
				AppTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
	}

	static String text(Activity activity, int id) {
		return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
	}
}
