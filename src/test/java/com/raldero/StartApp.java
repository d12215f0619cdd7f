package com.raldero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start command: the host's part of starting the app. It starts the replacement
 * server, creates the start activity named by -Dstart (LauncherActivity or LaunchPage), follows
 * the screens it opens until one settles, and prints that screen and its visible text.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppTestSupport.startServer();
		String name = System.getProperty("start", "LauncherActivity");
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClassName("com.raldero", "com.raldero." + name);
		Activity activity = launch(intent);
		for (int hops = 0; hops < 5; hops++) {
			final Activity current = activity;
			AppTestSupport.waitFor(() -> shadowOf(current).peekNextStartedActivity() != null);
			Intent next = shadowOf(current).getNextStartedActivity();
			if (next == null) {
				break;
			}
			activity = launch(next);
		}
		AppTestSupport.waitFor(() -> false);
		System.out.println("== screen: " + activity.getClass().getSimpleName());
		System.out.println(AppTestSupport.visibleText(activity));
	}

	@SuppressWarnings("unchecked")
	private static Activity launch(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
		return controller.setup().get();
	}
}
