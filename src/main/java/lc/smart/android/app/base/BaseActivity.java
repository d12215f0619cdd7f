/*
 * A base activity whose onCreate builds a MessageHandler and then runs the overridable init hooks.
 * Request threads started here post their results through sendMessage to that handler. The handler
 * shows network errors itself and hands every other message to the IUpdateData registered with
 * setUpdateData. The isDestroy flag, set in onDestroy, makes it drop late results. The class also
 * provides progress dialog, toast and keyboard helpers.
 */
package lc.smart.android.app.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.Map;

import lc.smart.android.helper.DebugHelper;

public class BaseActivity extends FragmentActivity {
	private static final String TAG = "BaseActivity";
	protected ProgressDialog progressDialog;
	private Context mContext;
	protected Handler mHandler = null;
	/**
	 * Receives every message other than what 1 from MessageHandler; while it is null those
	 * messages are dropped.
	 */
	lc.smart.android.app.base.IUpdateData updateData;

	boolean isDestroy = false;

	public interface IUpdateData extends lc.smart.android.app.base.IUpdateData {
	}

	public BaseActivity() {
		super();
	}

	public void closedProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 获取应用程序的版本名称
	 */
	public String getAppVersionName(Context context) {
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			String pVersionName = packInfo.versionName;
			int pVersionCode = packInfo.versionCode;
			// Returns the name only when it is non-empty; a missing or empty name and any lookup
			// failure give empty text.
			if (pVersionName != null && pVersionName.length() > 0) {
				return pVersionName;
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return "";
	}

	public lc.smart.android.app.base.IUpdateData getUpdateData() {
		return updateData;
	}

	public Context getmContext() {
		return mContext;
	}

	public Handler getmHandler() {
		return mHandler;
	}

	public void hiddenKeyBoard() {
		InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = this.getCurrentFocus();
		// The keyboard is hidden through the focused view's window token, so with nothing focused
		// there is nothing to do.
		if (focus == null) {
			return;
		}
		im.hideSoftInputFromWindow(focus.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public void initData() {

	}

	public void initUI() {

	}

	public void initUI(Bundle savedInstanceState) {

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Built on the UI thread with no explicit looper, so it binds to that thread and handles
		// worker results there; it is created before the hooks so they may already start requests.
		mHandler = new MessageHandler(this);
		// Hooks run in the order initUI(), initUI(savedInstanceState), initData(); subclasses
		// override the ones they need.
		initUI();
		initUI(savedInstanceState);
		initData();

	}

	protected void onDestroy() {
		// Set before super.onDestroy so MessageHandler drops any result that arrives from this
		// point on.
		this.isDestroy = true;
		super.onDestroy();
	}

	public void sendMessage(Message message) {
		// Called by GetThread and PostThread on their own threads; the message is queued for the
		// handler's thread.
		mHandler.sendMessage(message);
	}

	/**
	 * Hands the code on to the IUpdateData through mHandler.
	 */
	public void updateData(int what) {
		mHandler.sendEmptyMessage(what);
	}

	public void setUpdateData(lc.smart.android.app.base.IUpdateData updateData) {
		this.updateData = updateData;
	}

	/**
	 * Replacing the handler bypasses MessageHandler, so the destroy check, the network-error toast
	 * and IUpdateData routing then depend on the new handler.
	 */
	public void setmHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

	// 执行弹出软键盘操作
	public void showKeyBoard(View view) {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.showSoftInput(view, 0);
	}

	public void showProgressDialog(String title, String msg) {
		// A new cancelable dialog is made unless one is showing, in which case only its title and
		// message change.
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setTitle(title);
			progressDialog.setMessage(msg);
			progressDialog.setCancelable(true);
			progressDialog.show();
		} else {
			progressDialog.setTitle(title); // 有可能重复show 该窗口,已经show
											// 则更新它的title 和 message
			progressDialog.setMessage(msg);

		}
	}

	public void showToastLong(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	public void showToastLongCenter(String msg) {
		Toast toast = Toast.makeText(getApplicationContext(), msg,
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public void showToastShort(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void showToastShortCenter(String msg) {
		Toast toast = Toast.makeText(getApplicationContext(), msg,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * The result returns as a message whose what is backcode and whose obj is the response text,
	 * or as what 1 when the response is null or empty.
	 */
	public void startGetThread(String url, int backcode) {
		DebugHelper.v(TAG, "startThread called!");
		GetThread getThread = new GetThread(this, url, backcode);
		getThread.start();
	}

	public void startPostThread(String url, Map<String, String> map,
			int backcode) {
		DebugHelper.v(TAG, "startThread called!");
		PostThread postThread = new PostThread(this, url, map, backcode);
		postThread.start();
	}
}
