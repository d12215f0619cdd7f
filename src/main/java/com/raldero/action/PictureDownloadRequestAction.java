/*
 * Triggers a picture download and reports only its start and end through its own callback type.
 * onFinish runs after requestDownloadPicture returns and carries no data.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.Map;

public class PictureDownloadRequestAction extends BaseAction<PictureDownloadRequestAction.IPictureDownloadCallBack> {

	private RaldeRoRequestManager mRaldeRoRequestManager;
	

	@Override
	protected void onExecute(Context context, Map<String, Object> params, IPictureDownloadCallBack callBack) throws Exception {
		if (context == null || HOUtils.isEmpty(params) || callBack == null) {
			throw new IllegalArgumentException();
		}
		// onStart fires only once all three arguments pass the check above.
		callBack.onStart();
		String imagePath = (String)params.get("/sdcard/RaldeRo/");//下载路径

		// No context is passed to this call, only the path read from params.
		getRaldeRoRequestManager().requestDownloadPicture(imagePath);

		callBack.onFinish();
	}

	public RaldeRoRequestManager getRaldeRoRequestManager() {
		if (mRaldeRoRequestManager == null) {
			mRaldeRoRequestManager = new RaldeRoRequestManager();
		}
		return mRaldeRoRequestManager;
	}
	
	/**
	 * Callback with argument-free start and finish events, because the download yields no result
	 * object.
	 */
	public static interface IPictureDownloadCallBack extends IBaseAction.ICallBack {

		void onStart();

		void onFinish();
		
	}
}
