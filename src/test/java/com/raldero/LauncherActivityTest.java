package com.raldero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.raldero.fragments.BrandsFragment;
import com.raldero.fragments.HomeFragment2;
import com.raldero.fragments.OtherFragment;
import com.raldero.fragments.PKFragment;
import com.raldero.fragments.PriceDownFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The Activity world's start: splash, the first-run video, then the main screen's five tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

	@BeforeClass
	public static void server() {
		AppTestSupport.startServer();
	}

	@Test
	public void splashPlaysTheVideoOnceThenOpensTheTabs() {
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(launcher);
		assertTrue(AppTestSupport.waitFor(() -> shadow.peekNextStartedActivityForResult() != null));
		ShadowActivity.IntentForResult video = shadow.getNextStartedActivityForResult();
		assertEquals(ADVideoActivity.class.getName(), video.intent.getComponent().getClassName());
		assertEquals(10, video.requestCode);

		shadow.receiveResult(video.intent, 11, null);
		assertTrue(AppTestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null));
		Intent main = shadow.getNextStartedActivity();
		assertEquals(RaldeRoActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(launcher.isFinishing());

		RaldeRoActivity tabs = Robolectric.buildActivity(RaldeRoActivity.class, main).setup().get();
		assertTrue(shown(tabs) instanceof HomeFragment2);
		int[] ids = { R.id.brands_tab, R.id.pk_tab, R.id.price_down_tab, R.id.other_tab, R.id.home_tab };
		Class<?>[] fragments = { BrandsFragment.class, PKFragment.class, PriceDownFragment.class,
				OtherFragment.class, HomeFragment2.class };
		for (int i = 0; i < ids.length; i++) {
			assertTrue(tabs.findViewById(ids[i]).performClick());
			// the tab loads its data before the next one is chosen
			AppTestSupport.waitFor(() -> false, 1000);
			assertEquals(fragments[i], shown(tabs).getClass());
		}
	}

	private static Fragment shown(Activity activity) {
		return ((RaldeRoActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}
}
