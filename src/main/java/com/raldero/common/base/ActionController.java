/*
 * Creates a fresh action for each request and runs it with the given parameters and callback, so
 * no action keeps state from one call to the next.
 */
package com.raldero.common.base;

import android.content.Context;

import java.util.Map;

/**
 * Entry point of the pages to the request actions: creates a new instance of the action class and
 * executes it with the parameters and the callback.
 */
public class ActionController {

	/**
	 * 执行Action
	 * 
	 * @param context
	 * @param actionClass
	 *            Action类，每次新建实例
	 * @param params
	 *            参数
	 * @param callBack
	 *            回调
	 * @param isTask
	 *            是否在新线程中执行
	 */
	public static <T extends IBaseAction.ICallBack> void post(Context context,
			Class<? extends IBaseAction<T>> actionClass, Map<String, Object> params, T callBack,
			boolean isTask) {
		IBaseAction<T> action;
		try {
			// Needs a public no-argument constructor on the action class; any failure to create
			// one comes out as an IllegalArgumentException wrapping the cause.
			action = actionClass.newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
		// isTask is passed through unchanged; how the action runs and when the callback fires are
		// up to the action.
		action.execute(context, params, callBack, isTask);
	}
}
