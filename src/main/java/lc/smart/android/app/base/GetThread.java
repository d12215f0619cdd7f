/*
 * Performs a GET of the url on its own thread and reports through BaseActivity.sendMessage. A null
 * or empty response becomes what 1, which MessageHandler shows as a network error; otherwise what
 * is the caller's code and obj the response text.
 */
package lc.smart.android.app.base;

import android.os.Message;

import lc.smart.android.http.HttpClientServer;

class GetThread extends Thread {
	final BaseActivity activity;
	private final int backCode;
	private final String url;

	GetThread(BaseActivity baseActivity, String url, int backCode) {
		super();
		activity = baseActivity;
		this.url = url;
		this.backCode = backCode;
	}

	public void run() {
		Message message = new Message();
		String echo = HttpClientServer.getHttpClient(url, null);
		if (echo == null || echo.equals("")) {
			// network error
			message.what = 1;
			activity.sendMessage(message);
		} else {
			message.what = backCode;
			message.obj = echo;
			activity.sendMessage(message);
		}
	}
}
