/*
 * Follows the app from the start activity named by the "start" property. Each step waits up to 3 s
 * for a started screen and builds it, remembering the caller only when the start asked for a
 * result. If nothing was started, the screen's first VideoView is played to completion. If that
 * finishes the screen and a caller is held, its result is handed back and the caller becomes
 * current again. After at most eight steps, or when nothing changes, the current screen's class
 * and visible text are printed.
 */
package com.raldero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The README's start command: the host's part of starting the app. It starts the replacement
 * server, creates the start activity named by -Dstart (LauncherActivity or LaunchPage), opens the
 * screens it starts, plays a video to its end and hands a finished screen's result back, until a
 * screen settles; then prints that screen and its visible text.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppTestSupport.startServer();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		// The property names only the simple class name; the package "com.raldero." is added to
		// it.
		intent.setClassName("com.raldero", "com.raldero." + System.getProperty("start", "LauncherActivity"));
		Activity activity = launch(intent);
		Activity caller = null;
		Intent callerRequest = null;
		// Eight steps caps the walk, so screens that keep starting each other still end.
		for (int steps = 0; steps < 8; steps++) {
			ShadowActivity shadow = shadowOf(activity);
			// The wait's result is ignored; if nothing was started, next is null and the else
			// branches decide.
			AppTestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null, 3000);
			// Peeked first, so the step knows whether the start expects a result before the next
			// started intent is taken.
			ShadowActivity.IntentForResult forResult = shadow.peekNextStartedActivityForResult();
			Intent next = shadow.getNextStartedActivity();
			if (next != null) {
				// Only one caller is held, so a for-result screen started from another for-result
				// screen returns just one level.
				caller = forResult != null ? activity : null;
				callerRequest = next;
				activity = launch(next);
			} else if (playToEnd(activity.getWindow().getDecorView()) && activity.isFinishing() && caller != null) {
				ShadowActivity finished = shadowOf(activity);
				// The caller gets the original request intent together with the finished screen's
				// result code and data.
				shadowOf(caller).receiveResult(callerRequest, finished.getResultCode(), finished.getResultIntent());
				activity = caller;
				caller = null;
			} else {
				break;
			}
		}
		System.out.println("== screen: " + activity.getClass().getSimpleName());
		System.out.println(AppTestSupport.visibleText(activity));
	}

	/** The host plays a shown video to its end. */
	private static boolean playToEnd(View view) {
		// The first VideoView found depth-first completes at once through its completion listener,
		// called with no player.
		if (view instanceof VideoView) {
			shadowOf((VideoView) view).getOnCompletionListener().onCompletion(null);
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (playToEnd(((ViewGroup) view).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	private static Activity launch(Intent intent) throws ClassNotFoundException {
		// Builds the class named by the intent's component, so only intents with an explicit
		// component can be launched.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
