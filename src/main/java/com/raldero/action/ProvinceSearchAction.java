/*
 * Gets provinces from RaldeRoManager.searchProvince, which takes no context, and delivers them to
 * the callback under PROVINCE_LIST in a fresh map.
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

public class ProvinceSearchAction extends BaseAction<IBaseAction.IFinishCallBack> {

    private RaldeRoManager mRaldeRoManager;

    @Override
    protected void onExecute(Context context, Map<String, Object> params, IBaseAction.IFinishCallBack callback) throws Exception {
        // context is required even though the search below never receives it.
        if (context == null) {
            throw new IllegalArgumentException();
        }
        
        // If the search throws, onFinish is never reached and the exception leaves onExecute.
        List<Province> provinceList = getRaldeRoManager().searchProvince();
        Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put("PROVINCE_LIST", provinceList);
        callback.onFinish(resultMap);
    }
    
    public RaldeRoManager getRaldeRoManager() {
        
        if (mRaldeRoManager == null) {
            mRaldeRoManager = new RaldeRoManager();
        }
        return mRaldeRoManager;
    }

}
