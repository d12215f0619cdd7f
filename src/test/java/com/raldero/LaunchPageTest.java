/*
 * Checks the launch flow of the Page screens. With no stored help state, the launch page forwards
 * at once to the help pages and finishes. Four taps then walk through the help to the navigation
 * hub and store the app's version code. With that code already stored, the launch page waits and
 * then opens the hub, whose seven buttons each start their page. A shared server is started once
 * for the class.
 */
package com.raldero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.raldero.utils.C;
import com.raldero.utils.PreferencesUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Page world's start: first run through the help pages, later runs to the home hub.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchPageTest {

	@BeforeClass
	public static void server() {
		AppTestSupport.startServer();
	}

	/**
	 * Sends a press and a release at the same point, 10 ms apart, straight to onTouchEvent so that
	 * no view dispatch is involved.
	 */
	private static void tap(StartHelpPage page) {
		long now = SystemClock.uptimeMillis();
		page.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		page.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@Test
	public void firstRunShowsTheFourHelpPagesThenTheHub() {
		LaunchPage launch = Robolectric.buildActivity(LaunchPage.class).setup().get();
		Intent help = shadowOf(launch).getNextStartedActivity();
		assertEquals(StartHelpPage.class.getName(), help.getComponent().getClassName());
		assertTrue(launch.isFinishing());

		StartHelpPage page = Robolectric.buildActivity(StartHelpPage.class, help).setup().get();
		// The first three taps start nothing; only the fourth leaves the help pages.
		for (int i = 0; i < 3; i++) {
			tap(page);
			assertNull(shadowOf(page).getNextStartedActivity());
		}
		tap(page);
		Intent hub = shadowOf(page).getNextStartedActivity();
		assertEquals(NavigationPage.class.getName(), hub.getComponent().getClassName());
		// START_HELP_STATE must now equal the current version code, the same value the later run
		// stores beforehand.
		assertEquals(C.getVerCode(page),
				PreferencesUtils.getIntPreference(page, "USER_CONFIG", "START_HELP_STATE", -1));
	}

	@Test
	public void laterRunOpensTheHubWhoseButtonsOpenTheirPages() {
		Context context = RuntimeEnvironment.getApplication();
		PreferencesUtils.setIntPreferences(context, "USER_CONFIG", "START_HELP_STATE", C.getVerCode(context));
		LaunchPage launch = Robolectric.buildActivity(LaunchPage.class).setup().get();
		// Nothing is started during setup. Only after the main looper advances 2 seconds is the
		// hub started, so the launch delay is at most that.
		assertNull(shadowOf(launch).getNextStartedActivity());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		Intent hub = shadowOf(launch).getNextStartedActivity();
		assertEquals(NavigationPage.class.getName(), hub.getComponent().getClassName());

		NavigationPage page = Robolectric.buildActivity(NavigationPage.class, hub).setup().get();
		int[] buttons = { R.id.nav_compare, R.id.nav_fast, R.id.nav_brand, R.id.nav_dealer,
				R.id.nav_collect, R.id.nav_more, R.id.nav_hot };
		Class<?>[] pages = { ModelsComparePage.class, SelectCarGroup.class, SelectCarGroup.class,
				BrandPage.class, CollectionPage.class, MorePage.class, HotPage.class };
		// Clears the starts recorded during setup so that each click's intent is the next one
		// read; nav_fast and nav_brand both open SelectCarGroup.
		shadowOf(page).clearNextStartedActivities();
		for (int i = 0; i < buttons.length; i++) {
			assertTrue(page.findViewById(buttons[i]).performClick());
			assertEquals(pages[i].getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
