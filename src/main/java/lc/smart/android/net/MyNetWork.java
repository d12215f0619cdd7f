/*
 * Checks the active connection type and opens GET connections that report failure through a
 * Handler. isNetworkAvailable is static and needs no instance. getConn configures an
 * HttpURLConnection; on IOException it posts Msg_Service_Disable from BaseConfigHelper and returns
 * null, so callers must check for null.
 */
package lc.smart.android.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import lc.smart.android.helper.BaseConfigHelper;

public class MyNetWork {
	private static MyNetWork myNetWork;
	private Context context;
	public MyNetWork(Context context) {
		this.context =context;
	}
	
	/**
	 * Creates the shared instance on the first call; later calls return it and ignore their
	 * context argument.
	 */
	public static MyNetWork getInstance(Context context){
		if(null == myNetWork){
			myNetWork = new MyNetWork(context);
		}
		return myNetWork;
	}
	/**
	 * 判断网络是否可以
	 */
	public static String isNetworkAvailable(Context context) 
	{
		
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) return null;
		NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		if (networkinfo == null)
		{
			return null;
		}
		// Returns "2GOR3G" for mobile, "WIFI" for Wi-Fi, and null for any other type or when no
		// network is active.
		if (networkinfo.getType() == ConnectivityManager.TYPE_MOBILE) 
		{
			return "2GOR3G";
		}
		else if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI)
		{
			return "WIFI";
		}
		return null;
	}
	
	/**
	 * 返回连接对象
	 */
	public HttpURLConnection getConn(URL connURL,Handler handler){
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection)connURL.openConnection();
			conn.setDoInput(true); //允许输入
			conn.setDoOutput(false);
			conn.setUseCaches(false); //不允许缓存
			conn.setRequestMethod("GET");//设置请求方法为GET
		} catch (IOException e) {
			e.printStackTrace();
			Message msg =new Message();
			msg.what = BaseConfigHelper.Msg_Service_Disable;
			handler.sendMessage(msg);
			conn = null;
		}
		
		return conn;
	}
}
