/*
 * Application subclass with device and process helpers: a network check, a call that ends the
 * app's process, and a one-line device description built from Build constants and the installed
 * version name.
 */
package lc.smart.android.application;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import lc.smart.android.helper.DebugHelper;

public class MyApplication extends Application {
	public static String TAG = "MyApplication";

	public static boolean isNetworkAvailable(Context context) {
		DebugHelper.v(TAG, "isNetworkAvailable called!");
		// Returns false when there is no context or no active network; otherwise reports whether
		// the active network is available.
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ninfo = cm.getActiveNetworkInfo();
			if (ninfo != null) {
				return ninfo.isAvailable();
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public void exitApp() {
		int pid = Process.myPid();
		Process.killProcess(pid);
		System.exit(10);
	}

	/***
	 * 获取程序版本名
	 * 
	 * @param context
	 * @param packageName
	 * @return 版本名，获取失败时为空字符串
	 */
	public String getAppVersionName(Context context, String packageName) {
		String appversionname = "";
		// Any failure, such as an unknown package name, is printed and the method returns the
		// empty default instead of throwing.
		try {
			appversionname = context.getPackageManager().getPackageInfo(
					packageName, 0).versionName;
			if (TextUtils.isEmpty(appversionname)) {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appversionname;
	}

	/***
	 * 获取手机信息
	 * 
	 * @param context
	 * @param packageName
	 * @return 手机型号、SDK版本、系统版本及软件版本
	 */
	public String getHandSetInfo(Context context, String packageName) {
		// Example result: 手机型号:<model>,SDK版本:<sdk>,系统版本:<release>,软件版本:<version>; the last part is
		// empty when the version lookup fails.
		String handSetInfo = "手机型号:" + Build.MODEL + ",SDK版本:"
				+ Build.VERSION.SDK + ",系统版本:"
				+ Build.VERSION.RELEASE + ",软件版本:"
				+ getAppVersionName(context, packageName);
		return handSetInfo;
	}
}
