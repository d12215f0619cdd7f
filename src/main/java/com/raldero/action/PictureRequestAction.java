/*
 * Fetches one page of an album's pictures as a single Pictures object, stored under "PICTURES".
 * onStart fires before the request and onFinish after it.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Pictures;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.HashMap;
import java.util.Map;

public class PictureRequestAction extends
		BaseAction<IBaseAction.IDefaultCallBack> {
	
	private RaldeRoRequestManager mRaldeRoRequestManager;
	
	@Override
	protected void onExecute(Context context, Map<String, Object> params,
			IBaseAction.IDefaultCallBack callBack) throws Exception {
		if (context == null || HOUtils.isEmpty(params) || callBack == null) {
			throw new IllegalArgumentException();
		}
		callBack.onStart();
		// albumId is cast to String and must be text, while the paging values go through
		// String.valueOf: an Integer 20 for "pagesize" becomes "20", and a missing value becomes
		// "null".
		String albumId = (String) params.get("albumId");
		// The keys are the lower-case "pagekeys" and "pagesize"; other spellings are not read.
		String startPage = String.valueOf(params.get("pagekeys"));
		String pageSize = String.valueOf(params.get("pagesize"));

		Pictures pictures = getRaldeRoRequestManager()
				.requestPictures(context, albumId, startPage, pageSize);
		Map<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("PICTURES", pictures);
		callBack.onFinish(resultMap);
	}

	/**
	 * Built on first call and reused by later executions.
	 */
	public RaldeRoRequestManager getRaldeRoRequestManager() {
		if (mRaldeRoRequestManager == null) {
			mRaldeRoRequestManager = new RaldeRoRequestManager();
		}
		return mRaldeRoRequestManager;
	}
}
