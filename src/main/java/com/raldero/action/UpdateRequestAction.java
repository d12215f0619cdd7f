/*
 * Asks RaldeRoRequestManager for update information. Once context is valid it always finishes the
 * callback, and it puts the VersionInfo under VERSION_INFO only when the request does not throw.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.data.VersionInfo;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.HashMap;
import java.util.Map;

public class UpdateRequestAction extends BaseAction<IBaseAction.IFinishCallBack> {

    private RaldeRoRequestManager mRaldeRoManager;

    @Override
    protected void onExecute(Context context, Map<String, Object> params, IBaseAction.IFinishCallBack callback) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException();
        }

        // The map is created before the try, so onFinish can still be called with it when the
        // request fails.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        try {
            VersionInfo versionInfo = this.getRaldeRoManager().requestUpdate(context);
            // A normal return is stored even if it is null, so the key can be present with a null
            // value.
            resultMap.put("VERSION_INFO", versionInfo);
        } catch (Exception e) {
            // on failure the result is delivered without version info
        }
        callback.onFinish(resultMap);
    }

    public RaldeRoRequestManager getRaldeRoManager() {

        if (mRaldeRoManager == null) {
            mRaldeRoManager = new RaldeRoRequestManager();
        }
        return mRaldeRoManager;
    }

}
