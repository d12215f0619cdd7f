/*
 * Base fragment that lets subclasses run HTTP requests in the background and get the replies on
 * the main thread, and gives them helpers for a progress dialog, toasts and the soft keyboard.
 * onCreate builds mHandler on the main thread. startGetThread and startPostThread each run a
 * request on a new thread and pass the result to sendMessage, which queues it on mHandler.
 * handleMessage then hands it to the IUpdateData given to setUpdateData. onCreate must run before
 * any request. If no listener is set when a reply arrives, the reply is only logged and dropped.
 */
package lc.smart.android.app.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.Map;

import lc.smart.android.helper.DebugHelper;
import lc.smart.android.http.HttpClientServer;

public class BaseFragment extends Fragment {
	/**
	 * 标识当前Fragment是否被销毁
	 */
	private boolean isDestroy = false;
	/**
	 * 除UI线程外的其他线程的消息处理器
	 */
	private Handler mHandler = null;
	/**
	 * 异步加载数据
	 */
	IUpdateData updateData;
	/***
	 * 数据更新接口
	 */
	public interface IUpdateData extends lc.smart.android.app.base.IUpdateData {
		/*
		 * updateData(Message) runs on the main thread. what 0x01 means the HTTP reply was null or
		 * empty and obj is unset; otherwise what is the caller's code and obj holds the reply text.
		 */
	}
	/**
	 * 该Tag是Androd调试工具Logcat标识所属
	 */
	private static final String TAG = "BaseFragment";
	/**
	 * 对话框
	 */
	private ProgressDialog progressDialog;

	/**
	 * 关闭对话框
	 */
	public void closedProgressDialog() {
		// Clearing the field after dismissing makes the next showProgressDialog build a fresh
		// dialog; with no dialog this does nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public Handler getHandler() {
		return mHandler;
	}

	public IUpdateData getUpdateData() {
		return updateData;
	}

	/**
	 * 隐藏键盘
	 */
	public void hiddenKeyBoard() {
		// Needs the fragment to be attached, because getActivity() is used without a null check;
		// the keyboard is hidden only when some view has focus, since its window token is
		// required.
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(getActivity().INPUT_METHOD_SERVICE);
		View focus = getActivity().getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public boolean isDestroy() {
		return isDestroy;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugHelper.v(TAG, "onCreate called!");
		/***
		 * 在Fragment中创建mHandler，表示在Fragment中是与UI线程相连的
		 */
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				DebugHelper.v(TAG, "handleMessage called!");
				// The listener is read when the message is delivered, so one set after a request
				// starts still gets its reply.
				if (updateData != null) {
					updateData.updateData(msg);
				} else {
					DebugHelper.v(TAG, "updateData is null!");
				}
			}
		};
	}

	@Override
	public void onDestroy() {
		// Set before super.onDestroy, so code that checks isDestroy() sees the fragment as gone
		// from this point on.
		isDestroy = true;
		super.onDestroy();
	}

	/**
	 * 向UI线程发送消息
	 * 
	 * @param msg
	 */
	public void sendMessage(Message msg) {
		DebugHelper.v(TAG, "sendMessage called!");
		// mHandler stays null until onCreate, so calling this earlier throws NullPointerException.
		mHandler.sendMessage(msg);
	}

	public void setDestroy(boolean isDestroy) {
		this.isDestroy = isDestroy;
	}

	public void setUpdateData(IUpdateData updateData) {
		this.updateData = updateData;
	}

	/**
	 * 显示键盘
	 */
	public void showKeyBoard(View v) {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(getActivity().INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, 0);
	}

	/**
	 * 显示对话框
	 * 
	 * @param title
	 *            对话框标题
	 * @param info
	 *            对话框提示信息
	 */
	public void showProgressDialog(String title, String info) {
		// A new dialog is built when none exists or the old one is no longer showing, for example
		// after the back key closes it, which setCancelable(true) allows; otherwise the visible
		// dialog is updated in place.
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = new ProgressDialog(getActivity());
			// A null or empty title or message is not set, so a reused dialog keeps its previous
			// text.
			if (title != null && !"".equals(title)) {
				progressDialog.setTitle(title);
			}
			if (info != null && !"".equals(info)) {
				progressDialog.setMessage(info);
			}
			progressDialog.setCancelable(true);
			progressDialog.show();
		} else {
			if (title != null && !"".equals(title)) {
				progressDialog.setTitle(title);
			}
			if (info != null && !"".equals(info)) {
				progressDialog.setMessage(info);
			}
		}
	}

	/**
	 * 显示长时间Toast提示信息
	 * 
	 * @param info
	 */
	public void showToastLong(String info) {
		// Duration 1 equals Toast.LENGTH_LONG.
		Toast.makeText(getActivity(), info, 1).show();
	}

	/**
	 * 显示短时间Toast提示信息
	 * 
	 * @param info
	 */
	public void showToastShort(String info) {
		// getActivity() returns null once the fragment is detached, and then no toast is shown;
		// duration 0 equals Toast.LENGTH_SHORT.
		if (getActivity() != null) {
			Toast.makeText(getActivity(), info, 0).show();
		}
	}

	/**
	 * 启动线程使用get方法，获取网络数据
	 * 
	 * @param url
	 * @param what
	 */
	public void startGetThread(final String url, final int what) {
		DebugHelper.v(TAG, "startThread called!");
		// Each call starts its own thread, so replies to overlapping requests can arrive in any
		// order; the what code tells them apart.
		new Thread() {
			public void run() {
				Message msg = new Message();
				String html = HttpClientServer.getHttpClient(url, null);
				// A null or empty reply is sent with what 0x01 and no obj, so a caller code of
				// 0x01 cannot be told apart from this case.
				if (html == null || html.equals("")) {
					msg.what = 0x01;
					sendMessage(msg);
				} else {
					msg.what = what;
					msg.obj = html;
					sendMessage(msg);
				}
			}
		}.start();
	}

	/**
	 * 启动线程使用post方法，获取网络数据
	 * 
	 * @param url
	 * @param what
	 * @param param
	 */
	public void startPostThread(final String url,
			final Map<String, String> param, final int what) {
		DebugHelper.v(TAG, "startThread called!");
		new Thread() {
			public void run() {
				// Same flow as startGetThread, but param is sent through a POST request.
				String html = HttpClientServer.postHttpClient(url, param);
				Message msg = new Message();
				if (html == null || html.equals("")) {
					msg.what = 0x01;
					sendMessage(msg);
				} else {
					msg.what = what;
					msg.obj = html;
					sendMessage(msg);
				}
			}
		}.start();
	}
}
