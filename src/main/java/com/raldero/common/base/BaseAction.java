/*
 * Runs a request action and makes every callback it gets arrive on the main thread. execute first
 * wraps the caller's callback in a dynamic proxy whose method calls are posted to a main-looper
 * Handler. It then runs onExecute inline or on a new thread. doExecute turns any exception from
 * onExecute into one onFailure call on that same proxy. A subclass may therefore call its callback
 * from any thread, and results come later even when isTask is false.
 */
package com.raldero.common.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.raldero.R;
import com.raldero.common.http.HOException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lc.smart.android.helper.DebugHelper;

/**
 * Base of the request actions. execute runs onExecute, on a new thread when isTask is set, and
 * every call the action makes on its callback is handed to the UI thread. A thrown HOException
 * reaches onFailure with its resource id; any other exception (JSON, IO, bad parameters) with
 * common_parser_error_text.
 */
public abstract class BaseAction<T extends IBaseAction.ICallBack> implements IBaseAction<T> {

	private static final String TAG = "BaseAction";

	/**
	 * 执行具体操作，结果通过callBack返回
	 */
	protected abstract void onExecute(Context context, Map<String, Object> params, T callBack) throws Exception;

	@Override
	public void execute(Context context, Map<String, Object> obj, T callBack) {
		// This form runs onExecute inline on the calling thread, but callback methods still run
		// later, from the main looper's queue.
		execute(context, obj, callBack, false);
	}

	@Override
	public void execute(final Context context, final Map<String, Object> obj, T callBack, boolean isTask) {
		// The proxy is built on the calling thread before any worker starts, so onExecute only
		// ever sees the wrapped callback. A null callback stays null.
		final T uiCallBack = toUIThread(callBack);
		if (isTask) {
			// With isTask, execute returns as soon as the thread starts. Failures are then
			// reported only through the callback, never thrown to the caller of execute.
			new Thread() {
				@Override
				public void run() {
					doExecute(context, obj, uiCallBack);
				}
			}.start();
		} else {
			doExecute(context, obj, uiCallBack);
		}
	}

	private void doExecute(Context context, Map<String, Object> obj, T callBack) {
		try {
			onExecute(context, obj, callBack);
		} catch (HOException e) {
			DebugHelper.e(TAG, getClass().getSimpleName() + " failed: " + e);
			// onFailure goes through the proxy, so it is posted to the main thread like any other
			// result.
			e.printStackTrace(); callBack.onFailure(e.getResourceID());
		} catch (Exception e) {
			DebugHelper.e(TAG, getClass().getSimpleName() + " failed: " + e);
			// Errors, unlike Exceptions, are not caught here. They leave doExecute and end the
			// worker thread or reach the caller of execute.
			e.printStackTrace(); callBack.onFailure(R.string.common_parser_error_text);
		}
	}

	/**
	 * Wraps the callback so that each of its methods runs on the UI thread, in call order.
	 */
	@SuppressWarnings("unchecked")
	private T toUIThread(final T callBack) {
		if (callBack == null) {
			return null;
		}
		// 主线程Handler，回调都在此线程执行
		final Handler uiHandler = new Handler(Looper.getMainLooper());
		// getInterfaces reports only the interfaces a class declares itself, so the whole
		// superclass chain is walked. The contains check keeps an interface declared twice from
		// being listed twice in the array Proxy receives.
		List<Class<?>> interfaces = new ArrayList<Class<?>>();
		for (Class<?> c = callBack.getClass(); c != null; c = c.getSuperclass()) {
			for (Class<?> i : c.getInterfaces()) {
				// 只代理回调接口
				if (IBaseAction.ICallBack.class.isAssignableFrom(i) && !interfaces.contains(i)) {
					interfaces.add(i);
				}
			}
		}
		// The proxy is created in the callback's own class loader so the collected interfaces
		// resolve as they do for the callback.
		return (T) Proxy.newProxyInstance(callBack.getClass().getClassLoader(),
				interfaces.toArray(new Class<?>[interfaces.size()]), new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
						// equals, hashCode and toString run at once on the real callback and
						// return its result, because callers need a value back. Posting them would
						// leave nothing to return.
						if (method.getDeclaringClass() == Object.class) {
							return method.invoke(callBack, args);
						}
						// Every other method is queued on the main looper, and the proxy returns
						// null before it runs. Callback methods therefore need a void return; with
						// a primitive return type the proxy would throw on that null.
						uiHandler.post(new Runnable() {
							@Override
							public void run() {
								try {
									method.invoke(callBack, args);
								} catch (InvocationTargetException e) {
									// Unwraps what the callback itself threw, so it surfaces on
									// the main thread as the same exception. A checked exception
									// is wrapped in RuntimeException because Runnable.run cannot
									// throw it.
									Throwable cause = e.getCause();
									if (cause instanceof RuntimeException) {
										throw (RuntimeException) cause;
									}
									if (cause instanceof Error) {
										throw (Error) cause;
									}
									throw new RuntimeException(cause);
								} catch (IllegalAccessException e) {
									throw new RuntimeException(e);
								}
							}
						});
						return null;
					}
				});
	}
}
