/*
 * Covers the launch flow of the Activity screens. The launcher requests the bundled video with
 * request code 10 and, on its result, starts the tab screen and finishes. On WIFI the launcher
 * starts ADService, whose stored ad path and link then drive the video screen and the next
 * launcher's picture. The sliding shell runs the tab screen through its LocalActivityManager
 * beside a menu. Every test begins with ActivityWorld.cityChosen() and ends pending countdowns,
 * and PageSupport.SandboxAuthority is installed as a shadow for the class.
 */
package com.raldero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.raldero.common.helper.AdCacheManager;
import com.raldero.service.ADService;

import com.raldero.fragments.BrandsFragment;
import com.raldero.fragments.HomeFragment2;
import com.raldero.fragments.OtherFragment;
import com.raldero.fragments.PKFragment;
import com.raldero.fragments.PriceDownFragment;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The Activity world's start: splash, the first-run video, then the main screen's five tabs; the
 * launcher's ad fetched on WIFI; the sliding shell and the hosts of single tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageSupport.SandboxAuthority.class)
public class LauncherActivityTest {

	@Before
	public void newProcess() {
		ActivityWorld.cityChosen();
	}

	@After
	public void endCountdowns() {
		AppTestSupport.endCountdowns();
	}

	@Test
	public void splashPlaysTheVideoOnceThenOpensTheTabs() {
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(launcher);
		// The video request is not recorded by the end of setup, so it is polled for.
		assertTrue(AppTestSupport.waitFor(() -> shadow.peekNextStartedActivityForResult() != null));
		ShadowActivity.IntentForResult video = shadow.getNextStartedActivityForResult();
		assertEquals(ADVideoActivity.class.getName(), video.intent.getComponent().getClassName());
		assertEquals(10, video.requestCode);
		shadow.clearNextStartedActivities();

		// Result code 11 is fed back as if the video had ended, and the launcher then starts
		// RaldeRoActivity; the clear above makes that start the next one recorded.
		shadow.receiveResult(video.intent, 11, null);
		assertTrue(AppTestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null));
		Intent main = shadow.getNextStartedActivity();
		assertEquals(RaldeRoActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(launcher.isFinishing());

		RaldeRoActivity tabs = Robolectric.buildActivity(RaldeRoActivity.class, main).setup().get();
		// The home tab is shown first, and the loop ends on home_tab to check it can be chosen
		// again after the others.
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
		// The fragment currently in fragment_container is taken as the selected tab.
		return ((RaldeRoActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	@Test
	public void onWifiTheAdIsFetchedPlayedWithItsLinkAndShownOnTheNextStart() {
		Context context = RuntimeEnvironment.getApplication();
		// Reports a connected WIFI network so that the launcher starts ADService. Robolectric only
		// records that start, so the service is then created and started by hand with start id 1.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
						NetworkInfo.State.CONNECTED));
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(ADService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(ADService.class, service).create().startCommand(0, 1);
		AdCacheManager store = AdCacheManager.getInstance(context);
		// Polls until the service has stored a non-empty ad link; the file at the stored path must
		// then be non-empty and named spring.jpg.
		assertTrue(AppTestSupport.waitFor(() -> !store.getADInfor().equals("")));
		assertTrue(new File(store.getAdFilePath()).length() > 0);
		assertTrue(store.getAdFilePath().endsWith("/spring.jpg"));
		assertEquals("http://m.carsite.example/ad/1", store.getADInfor());

		// the first run plays the bundled video, the downloaded ad being a picture; its link opens in the browser, Back goes on
		ShadowActivity.IntentForResult video = PageSupport.nextForResult(launcher, ADVideoActivity.class);
		shadowOf(launcher).clearNextStartedActivities();
		ADVideoActivity player = PageSupport.open(ADVideoActivity.class, video.intent);
		// The expected URI is built from the package name and the raw resource id of the bundled
		// video.
		assertEquals("android.resource://com.raldero/" + R.raw.startvideo,
				shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
		player.findViewById(R.id.complainLink).performClick();
		assertEquals("http://m.carsite.example/ad/1", PageSupport.next(player, null).getDataString());
		// Back is sent as a full down and up pair. handBack then returns the video's result to the
		// launcher, which goes on to the tab screen.
		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		PageSupport.handBack(player, launcher, video);
		PageSupport.next(launcher, RaldeRoActivity.class);

		// the next run has no new version and the ad is the site's own: the ad picture, then the tabs
		LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		ImageView picture = (ImageView) again.findViewById(R.id.ad_image);
		// The ad image must not have been created from the default launcher drawable, which shows
		// the stored picture was used.
		assertTrue(shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.launcher);
		PageSupport.next(again, RaldeRoActivity.class);

		// a downloaded video is played itself
		File clip = new File(new File(store.getAdFilePath()).getParentFile(), "clip.mp4");
		// Renaming the stored file to an mp4 name and pointing the store at it makes the player
		// use that path. The same recorded video intent is reused to open the player.
		assertTrue(new File(store.getAdFilePath()).renameTo(clip));
		store.setAdFilePath(clip.getPath());
		player = PageSupport.open(ADVideoActivity.class, video.intent);
		assertEquals(clip.getPath(), shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoPath());
	}

	@Test
	public void slidingShellRunsTheMainScreenBesideItsMenuAndSingleTabHostsShowTheirTab() {
		SlidingRaldeRoActivity shell = Robolectric.buildActivity(SlidingRaldeRoActivity.class).setup().get();
		// The shell registers RaldeRoActivity under the shell's own class name, and that
		// activity's decor view must be the first child of contentContainer.
		Activity main = shell.getLocalActivityManager().getActivity(SlidingRaldeRoActivity.class.getName());
		assertTrue(main instanceof RaldeRoActivity);
		ViewGroup content = (ViewGroup) shell.findViewById(R.id.contentContainer);
		assertEquals(main.getWindow().getDecorView(), content.getChildAt(0));
		assertTrue(AppTestSupport.visibleText(shell).contains("降价"));
		main.findViewById(R.id.other_tab).performClick();
		assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.gridGridview) != null));

		// the menu's picture switches its two offers
		shell.findViewById(R.id.cuxiao_imgChange).performClick();
		// Each tap on the menu picture flips the checked offer button, from 1 to 2 and back again.
		assertEquals(R.id.cuxiao_button2, shell.radioGroup.getCheckedRadioButtonId());
		shell.findViewById(R.id.cuxiao_imgChange).performClick();
		assertEquals(R.id.cuxiao_button1, shell.radioGroup.getCheckedRadioButtonId());
		shell.b().toggle();
		assertTrue(shell.b().isMenuShowing());

		// the compare queue of the model picker opens the compare list alone
		com.raldero.bean.CarSerie series = new com.raldero.bean.CarSerie();
		series.setId(101);
		series.setName("悦风");
		// The picker needs only a series with an id and a name in the CarSeries extra. Its
		// bottom-right button opens PKListActivity, which comes to hold a PKFragment in
		// pk_list_container.
		PKAddCarModelActivity picker = PageSupport.open(PKAddCarModelActivity.class, new Intent()
				.setClassName("com.raldero", PKAddCarModelActivity.class.getName()).putExtra("CarSeries", series));
		picker.findViewById(R.id.ibt_bottom_right).performClick();
		PKListActivity list = PageSupport.follow(picker, PKListActivity.class);
		AppTestSupport.waitFor(() -> list.getSupportFragmentManager().findFragmentById(R.id.pk_list_container) != null);
		assertTrue(list.getSupportFragmentManager().findFragmentById(R.id.pk_list_container) instanceof PKFragment);
	}
}
