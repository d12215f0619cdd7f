/*
 * Fetches albums through RaldeRoRequestManager.requestAlbums and returns the list under "ALBUMS".
 * The whole params map goes to the manager instead of single keys. The callback sees onStart
 * before the request and onFinish with the result map after it.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Album;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AlbumRequestAction extends
		BaseAction<IBaseAction.IDefaultCallBack> {

	private RaldeRoRequestManager mRaldeRoRequestManager;

	@Override
	protected void onExecute(Context context, Map<String, Object> params,
			IBaseAction.IDefaultCallBack callBack) throws Exception {
		if (context == null || HOUtils.isEmpty(params) || callBack == null) {
			throw new IllegalArgumentException();
		}
		callBack.onStart();
		// This action reads no keys itself; it only requires a non-empty map and leaves the choice
		// of keys to the request manager.
		ArrayList<Album> albums = getRaldeRoRequestManager().requestAlbums(
				context, params);
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("ALBUMS", albums);
		callBack.onFinish(data);
	}

	public RaldeRoRequestManager getRaldeRoRequestManager() {
		if (mRaldeRoRequestManager == null) {
			mRaldeRoRequestManager = new RaldeRoRequestManager();
		}
		return mRaldeRoRequestManager;
	}

}
