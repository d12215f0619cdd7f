/*
 * Runs a model lookup filtered by a series id and a price scope. It validates its inputs and
 * signals onStart. It then asks a lazily created RaldeRoRequestManager for the list and hands the
 * list to the callback under the key MODELS_LIST.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Models;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriceFilterModelsRequestAction extends BaseAction<IBaseAction.IDefaultCallBack> {

    private RaldeRoRequestManager mRaldeRoRequestManager;

    @Override
    protected void onExecute(Context context, Map<String, Object> params, IBaseAction.IDefaultCallBack callback) throws Exception {
        // Context, callback and a non-empty params map are all required; if any check fails it
        // throws before onStart, so the callback is never called.
        if (context == null || HOUtils.isEmpty(params) || callback == null) {
            throw new IllegalArgumentException();
        }
        
        callback.onStart();
        // A missing key gives null, and a value that is not a String throws ClassCastException.
        String carsID = (String) params.get("seriesId");
        String priceScope = (String) params.get("priceScope");
        List<Models> modelsList = this.getRaldeRoRequestManager().requestModelsByPriceScope(context, carsID, priceScope);
        Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put("MODELS_LIST", modelsList);
        callback.onFinish(resultMap);
    }
    
    public RaldeRoRequestManager getRaldeRoRequestManager() {
        
        if (mRaldeRoRequestManager == null) {
            mRaldeRoRequestManager = new RaldeRoRequestManager();
        }
        return mRaldeRoRequestManager;
    }
}
