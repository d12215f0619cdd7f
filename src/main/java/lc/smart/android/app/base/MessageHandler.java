/*
 * Dispatches worker results on the activity's UI thread. It drops every message once the activity
 * is destroyed, closes the dialog and toasts for what 1, and passes any other message to the
 * activity's IUpdateData if one is set.
 */
package lc.smart.android.app.base;

import android.os.Handler;
import android.os.Message;

import lc.smart.android.helper.DebugHelper;

class MessageHandler extends Handler 
{
	final BaseActivity activity;

	MessageHandler(BaseActivity baseActivity) {
		super();
		activity = baseActivity;
	}

	public void handleMessage(Message msg) {
		if (activity.isDestroy) {
			return;
		}
		if (msg.what == 1) {
			// network error, close ProgressDialog
			DebugHelper.i("BaseActivity", "msg:" + msg.toString());
			activity.closedProgressDialog();
			activity.showToastShort("网络不可用，请设置网络！");
		} else {
			if (activity.updateData != null) {
				activity.updateData.updateData(msg);
			}
		}
	}
}
