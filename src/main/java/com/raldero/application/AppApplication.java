/*
 * Holds the process-wide state of the app. onCreate sets the static instance, loads the chosen
 * city from the USER_CONFIG preferences and starts the map manager, database connector, image
 * managers and screen metrics. The comparison list and the set of read offers are static and live
 * in memory only, so they are empty again after the process restarts. Screens register themselves
 * through setCurActivity and setMainHandler, and showChangeCityDialog uses that current screen to
 * host its dialog.
 */
package com.raldero.application;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.baidu.mapapi.BMapManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.raldero.CityPage;
import com.raldero.R;
import com.raldero.common.db.ConnectManager;
import com.raldero.common.utils.ImageManager;
import com.raldero.data.Models;
import com.raldero.utils.C;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lc.smart.android.application.MyApplication;

/**
 * The application: the chosen city, the located position, the models picked for comparison, the
 * offers already read, the main handler, and the app-wide dialogs.
 */
public class AppApplication extends MyApplication {
	/**
	 * Set in onCreate; getInstance returns null before the application object exists.
	 */
	public static AppApplication instance;
	/**
	 * Loaded in onCreate and replaced by setCityData, which also saves it.
	 */
	public static String CITYS_ID;
	public static String CITYS_NAME;
	public static BMapManager mBMapManager;
	/**
	 * Shared by every screen, with entries matched by id through indexOfCompare.
	 */
	private static final List<Models> compareList = new ArrayList<Models>();
	private static final Set<String> viewedPreferentials = new HashSet<String>();
	/**
	 * Read and set only inside the synchronized isShowUpdateDialog.
	 */
	private static boolean updateDialogShown = false;

	private String latitude = "1";
	private String longitude = "1";
	private Activity curActivity;
	private Handler mainHandler;

	public static AppApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		SharedPreferences sp = getSharedPreferences("USER_CONFIG", MODE_PRIVATE);
		// On first run the defaults apply: id "1" and the default_city string.
		CITYS_ID = sp.getString("CITYS_ID", "1");
		CITYS_NAME = sp.getString("CITYS_NAME", getString(R.string.default_city));
		mBMapManager = new BMapManager(this);
		ConnectManager.initDBConnector(this);
		ImageManager.init();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// the screen size the pages size their panels by, kept as BaseTabPage.initScreenInfo keeps it
		DisplayMetrics dm = getResources().getDisplayMetrics();
		C.setScreenWidth(dm.widthPixels);
		C.setScreenHeight(dm.heightPixels);
		// Scale relative to a 480-pixel-wide screen: a 720-pixel width gives 1.5.
		C.setScreenScale((float) dm.widthPixels / 480);
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns 0 when the package is not found.
			return 0;
		}
	}

	/** The update check runs once a run of the app. */
	public static synchronized boolean isShowUpdateDialog() {
		// The first call returns true and every later call false; synchronized so two screens
		// can't both get true.
		boolean show = !updateDialogShown;
		updateDialogShown = true;
		return show;
	}

	/** Keeps the chosen city; once one is set, the hub locates instead of asking (LOCATIONED). */
	public void setCityData(String name, String id) {
		CITYS_NAME = name;
		CITYS_ID = id;
		// commit writes synchronously, so the choice is on disk before the method returns.
		getSharedPreferences("USER_CONFIG", MODE_PRIVATE).edit()
				.putString("CITYS_NAME", name).putString("CITYS_ID", id)
				.putBoolean(C.LOCATIONED, true).commit();
	}

	public String getLatitude() {
		return latitude;
	}

	public void setmLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public static List<Models> getCompareList() {
		return compareList;
	}

	public static int getCompareSize() {
		return compareList.size();
	}

	public static boolean isAddCompared(Models models) {
		// Matching goes by id rather than by object, so a new Models for the same model counts as
		// already added.
		return indexOfCompare(models) >= 0;
	}

	public static void addCompare(Models models) {
		// No duplicate check here: adding a model already in the list adds it again, and
		// removeCompare then removes only the first copy.
		compareList.add(models);
	}

	public static void removeCompare(Models models) {
		int index = indexOfCompare(models);
		if (index >= 0) {
			compareList.remove(index);
		}
	}

	private static int indexOfCompare(Models models) {
		for (int i = 0; i < compareList.size(); i++) {
			// Returns the first match; -1 means the model is not in the list.
			if (compareList.get(i).getId().equals(models.getId())) {
				return i;
			}
		}
		return -1;
	}

	public static void addViewPreferential(String newsId) {
		// A set, so reading the same offer twice stores its id once.
		viewedPreferentials.add(newsId);
	}

	public static boolean isViewPreferential(String newsId) {
		return viewedPreferentials.contains(newsId);
	}

	public void setCurActivity(Activity activity) {
		curActivity = activity;
	}

	public void setMainHandler(Handler handler) {
		mainHandler = handler;
	}

	public Handler getHandler() {
		return mainHandler;
	}

	/** Asks whether to leave; yes finishes the screen. */
	public void exitDialog(final Activity activity) {
		// Cancel dismisses the dialog and does nothing else.
		new AlertDialog.Builder(activity).setMessage(R.string.quit)
				.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).setNegativeButton(R.string.pg_cancel, null).show();
	}

	/** The located city differs from the chosen one: offers the city list, which locates again. */
	public void showChangeCityDialog() {
		final Activity activity = curActivity;
		// A dialog needs a live screen to host it, so with none registered or one finishing,
		// nothing is shown.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity).setMessage(R.string.my_car_city)
				.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(activity, CityPage.class);
						// The ISNEEDLOCATION extra tells the city list to locate again.
						intent.putExtra("ISNEEDLOCATION", true);
						activity.startActivity(intent);
					}
				}).setNegativeButton(R.string.pg_cancel, null).show();
	}
}
