/*
 * Wraps android.util.Log so that each level writes only while is_DubugMode is true; with the flag
 * fixed at false, every call does nothing.
 */
package lc.smart.android.helper;

import android.util.Log;

public class DebugHelper {
	/**
	 * Compile-time constant; set it to true to let v, d, i and e reach Log.
	 */
	public final static boolean is_DubugMode = false;
	
	public static void v(String tag,String message){
		if(is_DubugMode){
			Log.v(tag, message);
		}
	}
	
	public static void d(String tag,String message){
		if(is_DubugMode){
			Log.d(tag, message);
		}
			
	}
	
	public static void i(String tag,String message){
		if(is_DubugMode){
			Log.i(tag, message);
		}
	}
	
	public static void e(String tag,String message){
		if(is_DubugMode){
			Log.e(tag, message);
		}
	}
	
}
