package com.raldero.common.base;

import android.content.Context;

import java.util.Map;

/**
 * Actions take a parameter map and report through a callback of type T. ICallBack only receives
 * failures, IFinishCallBack adds the result map, and IDefaultCallBack adds a start notice.
 */
public interface IBaseAction<T extends IBaseAction.ICallBack> {

	/**
	 * 执行
	 * 
	 * @param context
	 * @param obj
	 * @param callBack
	 *            回调CALLBACK，用来接收处理结果
	 */
	void execute(Context context, Map<String, Object> obj, T callBack);

	/**
	 * 执行
	 * 
	 * @param context
	 * @param obj
	 * @param callBack
	 *            回调CALLBACK，用来接收处理结果
	 * @param isTask
	 *            是否采用TASK来执行操作
	 */
	void execute(Context context, Map<String, Object> obj, T callBack,
			boolean isTask);

	/**
	 * 回调接口，接收执行结果
	 * 
	 */
	public interface ICallBack {
		/**
		 * 失败回调，需要进行异常处理
		 * 
		 * @param errorCode
		 *            错误码
		 */
		void onFailure(int errorCode);
	}

	/**
	 * 完成、失败回调
	 */
	public interface IFinishCallBack extends ICallBack {
		/**
		 * 操作执行完成回调，处理结果以map的形式返回
		 * 
		 * @param map
		 */
		public void onFinish(Map<String, Object> map);
	}

	/**
	 * 默认CALLBACK，带开始回调
	 */
	public interface IDefaultCallBack extends IFinishCallBack {

		/**
		 * 操作开始回调
		 * 
		 */
		public void onStart();
	}

}
