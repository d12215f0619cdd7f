/*
 * Support shared across Robolectric tests. One StubServer runs per JVM and is reached because the
 * HTTP proxy properties point at it. Polling helpers run the main looper while waiting for a
 * condition, and text collectors read every visible TextView in a view tree. Once started, the
 * server and the proxy settings stay in place for the rest of the JVM's tests.
 */
package com.raldero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the replacement server once and points the JVM's HTTP proxy at it, so that the app's
 * requests reach it; helps tests wait for the app's background work.
 */
public final class AppTestSupport {
	private static StubServer server;

	private AppTestSupport() {
	}

	public static synchronized void startServer() {
		if (server == null) {
			// Port 0 lets the server pick a free port, which getPort then reports for the proxy
			// setting.
			server = StubServer.start(0);
			// The app's plain HTTP requests go through this proxy, so they reach the server
			// whatever host the URL names.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		}
	}

	/** The running server's state (what the app sent it). */
	public static synchronized stubserver.Api api() {
		startServer();
		return server.api;
	}

	/**
	 * Lets the countdown threads the test started end before it returns. Their sleeps advance
	 * Robolectric's one shared clock at once, so a thread left running would move a later test's
	 * clock whenever it got the processor.
	 */
	public static void endCountdowns() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof CodeCountdownThread || thread instanceof CountDownThread) {
				try {
					// Waits at most ten seconds per thread; a thread still running after that is
					// left as it is.
					thread.join(10000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static boolean waitFor(BooleanSupplier condition) {
		return waitFor(condition, 10000);
	}

	/** Runs the main looper until the condition holds, for at most the given time. */
	public static boolean waitFor(BooleanSupplier condition, long millis) {
		// Measured with the real clock, not Robolectric's, so the limit holds in real time.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			// Idling runs the tasks already posted to the main looper, so results that background
			// threads posted back are delivered before the check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				// The short sleep gives background threads time to make progress between looper
				// runs.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				// On interrupt the flag is restored and the wait ends as failed.
				return false;
			}
		}
		return false;
	}

	/** The text of every shown TextView under the activity's window, one a line. */
	public static String visibleText(Activity activity) {
		return text(activity.getWindow().getDecorView());
	}

	/** The text of every shown TextView under the view, one a line. */
	public static String text(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		// A view that is not visible skips its whole subtree, so text inside hidden parents never
		// appears.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// Empty texts add no line. Texts come depth first in child order.
			if (text != null && text.length() > 0) {
				sb.append(text).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), sb);
			}
		}
	}
}
