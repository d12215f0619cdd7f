/*
 * Sends the url and map to HttpClientServer.postHttpClient on its own thread and reports through
 * BaseActivity.sendMessage. A null or empty response becomes what 1, which MessageHandler shows as
 * a network error; otherwise what is the caller's code and obj the response text.
 */
package lc.smart.android.app.base;

import android.os.Message;

import java.util.Map;

import lc.smart.android.http.HttpClientServer;

class PostThread extends Thread 
{
	final BaseActivity activity;
	private final int backCode;
	private final Map map;
	private final String url;

	PostThread(BaseActivity baseActivity, String url, Map map, int backCode) {
		super();
		activity = baseActivity;
		this.url = url;
		this.map = map;
		this.backCode = backCode;
	}

	public void run() {
		String echo = HttpClientServer.postHttpClient(url, map);
		Message message = new Message();
		if (echo == null || echo.equals("")) {
			message.what = 1;
			activity.sendMessage(message);
		} else {
			message.what = backCode;
			message.obj = echo;
			activity.sendMessage(message);
		}
	}
}
