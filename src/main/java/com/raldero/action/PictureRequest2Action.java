/*
 * Fetches a list of Picture objects for a model, series and picture type and returns it under
 * "PICTURES" between onStart and onFinish. The album action uses the same key for a single
 * Pictures object, so readers must know which action produced the map.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Picture;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PictureRequest2Action extends
		BaseAction<IBaseAction.IDefaultCallBack> {
	
	private RaldeRoRequestManager mRaldeRoRequestManager;
	
	@Override
	protected void onExecute(Context context, Map<String, Object> params,
			IBaseAction.IDefaultCallBack callBack) throws Exception {
		if (context == null || HOUtils.isEmpty(params) || callBack == null) {
			throw new IllegalArgumentException();
		}
		callBack.onStart();
		// Each value is cast to String, so a missing key sends null, and a number such as 3 for
		// "pType" would throw ClassCastException.
		String modelsID = (String) params.get("modelId");
		String seriesID = (String) params.get("seriesId");
		String pType = (String) params.get("pType");

		// Arguments go to the manager in the order model, series, type.
		List<Picture> pictures = getRaldeRoRequestManager()
				.requestPictures2(context, modelsID, seriesID,pType);
		Map<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("PICTURES", pictures);
		callBack.onFinish(resultMap);
	}

	/**
	 * Lazily creates the request manager once per action instance.
	 */
	public RaldeRoRequestManager getRaldeRoRequestManager() {
		if (mRaldeRoRequestManager == null) {
			mRaldeRoRequestManager = new RaldeRoRequestManager();
		}
		return mRaldeRoRequestManager;
	}
}
