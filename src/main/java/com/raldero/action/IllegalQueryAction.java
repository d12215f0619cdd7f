/*
 * Requests a list of Illegal records for a city, licence and engine value and returns it under
 * "ILLEGAL_LIST" via onFinish. No onStart is sent before the request.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Illegal;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IllegalQueryAction extends BaseAction<IBaseAction.IDefaultCallBack> {
	
	private RaldeRoRequestManager mRaldeRoRequestManager;
	
	@Override
	protected void onExecute(Context context, Map<String, Object> params,
			IBaseAction.IDefaultCallBack callBack) throws Exception {
		if (context==null&&HOUtils.isEmpty(params)&&callBack==null) {
			throw new IllegalArgumentException();
		}
		// String.valueOf turns a null lookup result into the text "null", and that text is what
		// the request then receives.
		String city=String.valueOf(params.get(""));
		String license=String.valueOf(params.get(""));
		String engine=String.valueOf(params.get(""));
		// The manager takes its arguments in the order city, license, engine; swapping any two
		// sends a different query.
		List<Illegal> illegalList=getRaldeRoRequestManager().requestIllegals(context,city,license,engine);
		Map<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("ILLEGAL_LIST", illegalList);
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
