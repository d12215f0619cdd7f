/*
 * Requests the province list through RaldeRoManager with the given context and reports it to the
 * callback in a map under PROVINCE_LIST; params is not used.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.data.Province;
import com.raldero.manager.RaldeRoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProvinceRequestAction extends BaseAction<IBaseAction.IFinishCallBack> {

    private RaldeRoManager mRaldeRoManager;

    @Override
    protected void onExecute(Context context, Map<String, Object> params, IBaseAction.IFinishCallBack callback) throws Exception {
        // Only context is validated, and no onStart call comes before the request, so the callback
        // sees only onFinish.
        if (context == null) {
            throw new IllegalArgumentException();
        }
        List<Province> provinceList = this.getRaldeRoManager().requestProvinces(context);
        Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put("PROVINCE_LIST", provinceList);
        callback.onFinish(resultMap);
    }
    
    public RaldeRoManager getRaldeRoManager() {
        
        // The manager is built on first use and kept for later runs of this instance.
        if (mRaldeRoManager == null) {
            mRaldeRoManager = new RaldeRoManager();
        }
        return mRaldeRoManager;
    }
}
