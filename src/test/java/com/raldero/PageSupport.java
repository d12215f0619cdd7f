/*
 * Helpers shared by the Page-world tests, which drive real activities under Robolectric.
 * Robolectric starts no activity that a page asks for, so next, nextForResult and tabIntent read
 * the recorded intents, open and follow build the target with the full lifecycle, and handBack
 * carries a picker's result back by hand. newProcess resets the static state that would otherwise
 * pass from one test to the next, and hub prepares the preferences the hub reads at start. The
 * remaining helpers tap rows and views and wait until lists or text appear.
 */
package com.raldero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.raldero.application.AppApplication;
import com.raldero.common.db.ConnectManager;
import com.raldero.utils.C;
import com.raldero.utils.PreferencesUtils;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Steps the Page-world tests share: open the home hub as a later run opens it, follow the screen a
 * page starts, tap a list row, wait for text to show.
 */
final class PageSupport {

	private PageSupport() {
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() runs the activity through create, start, resume and the first layout before it
		// is returned.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * The host's part for ActivityGroup and TabActivity (tests name it in @Config(shadows)):
	 * starting a child activity through LocalActivityManager asks whether the intent is an SDK
	 * sandbox one, which Robolectric's package manager can't answer. An app's own activity never is.
	 */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class SandboxAuthority {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Always false, so every started intent is taken as the app's own activity.
			return false;
		}
	}

	/**
	 * The host's part between tests: a new run of the app is a new process, but Robolectric keeps
	 * the app's statics for the whole test JVM. So the database connector (which holds the first
	 * test's context, hence its database file) and the in-memory compare list start afresh.
	 */
	static void newProcess() {
		// The test server is started first, then the old connection is closed before the static
		// helper is cleared, so the database is reopened against this test's application.
		AppTestSupport.startServer();
		ConnectManager.closeDB();
		try {
			// The helper is a static field reached by reflection; set takes a null instance
			// because the field is static.
			Field helper = ConnectManager.class.getDeclaredField("helper");
			helper.setAccessible(true);
			helper.set(null, null);
		} catch (ReflectiveOperationException e) {
			// A missing or inaccessible field fails the test at once instead of leaving the old
			// database in use.
			throw new AssertionError(e);
		}
		ConnectManager.initDBConnector(RuntimeEnvironment.getApplication());
		AppApplication.getCompareList().clear();
	}

	/** The hub as LaunchPage opens it on a later run, with the city already chosen. */
	static NavigationPage hub() {
		return hubController().get();
	}

	static ActivityController<NavigationPage> hubController() {
		AppTestSupport.startServer();
		Context context = RuntimeEnvironment.getApplication();
		// The preferences are written before the hub is built, because setup() runs its onCreate,
		// which reads them; commit() writes them synchronously.
		PreferencesUtils.setIntPreferences(context, "USER_CONFIG", "START_HELP_STATE", C.getVerCode(context));
		context.getSharedPreferences("USER_CONFIG", Context.MODE_PRIVATE).edit().putBoolean("LOCATIONED", true).commit();
		return Robolectric.buildActivity(NavigationPage.class, new Intent(context, NavigationPage.class)).setup();
	}

	/** The next screen the page starts; it must be of the given type (null: any intent). */
	static Intent next(Activity from, Class<? extends Activity> type) {
		assertTrue("nothing started by " + from.getClass().getSimpleName(),
				AppTestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (type != null) {
			// A null type skips the check, which an implicit intent with no component needs.
			assertEquals(type.getName(), intent.getComponent().getClassName());
		}
		return intent;
	}

	/** Opens the next screen the page starts, as the system would. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		return open(type, next(from, type));
	}

	/**
	 * Opens the content of tab number tag of a TabActivity with the intent the page gave it
	 * (Robolectric's TabHost keeps the tabs' intents and starts none).
	 */
	static <T extends Activity> T tab(TabActivity page, int tag, Class<T> type) {
		// Tab tags are strings: tag 0 becomes "0".
		return tab(page, String.valueOf(tag), type);
	}

	static <T extends Activity> T tab(TabActivity page, String tag, Class<T> type) {
		return open(type, tabIntent(page, tag, type));
	}

	/** The intent the page gave tab tag; it must start the given type. */
	static Intent tabIntent(TabActivity page, String tag, Class<? extends Activity> type) {
		// Robolectric's TabHost keeps each tab's intent in its spec instead of starting it, so the
		// intent is read from the spec for that tag.
		Intent intent = shadowOf(shadowOf(page.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The screen the page started for a result; it must be of the given type. */
	static ShadowActivity.IntentForResult nextForResult(Activity from, Class<? extends Activity> type) {
		assertTrue("nothing started by " + from.getClass().getSimpleName(),
				AppTestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null));
		ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(type.getName(), started.intent.getComponent().getClassName());
		return started;
	}

	/** Hands the result the picker set back to the page that started it. */
	static void handBack(Activity picker, Activity caller, ShadowActivity.IntentForResult started) {
		// The picker must already be finishing, which means it has set its result and closed.
		assertTrue(picker.isFinishing());
		// The caller receives the picker's result code and data, matched to its request by the
		// started intent.
		shadowOf(caller).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** Taps the view at its place on the host's window, as a finger does. */
	static void touch(Activity host, View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// The touch lands at the view's centre in window coordinates: a view at (10, 20) sized 100
		// by 40 is touched at (60, 40).
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long time = SystemClock.uptimeMillis();
		View root = host.getWindow().getDecorView();
		// Both events go to the decor view, so the window's own hit testing picks the view, as it
		// does for a finger; the up event follows 50 ms after the down.
		root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Running the main looper on for 500 ms lets handlers posted by the click run before the
		// caller checks anything.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Taps row position of a list the way the user does. */
	static void tapRow(AdapterView<?> list, int position) {
		ListAdapter adapter = (ListAdapter) list.getAdapter();
		// The row view is built fresh with no recycled view, so the tap needs no laid-out list;
		// the listener gets that view, the position and the adapter's item id.
		View row = adapter.getView(position, null, list);
		list.performItemClick(row, position, adapter.getItemId(position));
	}

	/** Waits until the page shows the text. */
	static void waitShown(Activity page, String text) {
		assertTrue(page.getClass().getSimpleName() + " never showed " + text + ":\n" + AppTestSupport.visibleText(page),
				AppTestSupport.waitFor(() -> AppTestSupport.visibleText(page).contains(text)));
	}

	/** Rows of a list, its header and footer views left out. */
	static int rows(AdapterView<?> list) {
		// A list with no adapter counts 0; for a ListView, an adapter count of 8 with one header
		// and one footer gives 6.
		int count = list.getAdapter() == null ? 0 : list.getAdapter().getCount();
		if (list instanceof ListView) {
			count -= ((ListView) list).getHeaderViewsCount() + ((ListView) list).getFooterViewsCount();
		}
		return count;
	}

	static void waitCount(AdapterView<?> list, int count) {
		// Waits for at least count rows, not exactly count; the message shows how many rows there
		// were.
		assertTrue("rows: " + rows(list), AppTestSupport.waitFor(() -> rows(list) >= count));
	}
}
