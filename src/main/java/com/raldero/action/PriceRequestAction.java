/*
 * Fetches the price list through a lazily created RaldeRoManager, using the Android context, and
 * passes it to the callback in a map under PRICE_LIST; params is never read.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.data.Price;
import com.raldero.manager.RaldeRoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriceRequestAction extends BaseAction<IBaseAction.IFinishCallBack> {

    private RaldeRoManager mRaldeRoManager;

    @Override
    protected void onExecute(Context context, Map<String, Object> params, IBaseAction.IFinishCallBack callback) throws Exception {
        // Only context is checked here, and no onStart is signalled before the request, so the
        // callback only hears onFinish.
        if (context == null) {
            throw new IllegalArgumentException();
        }
        List<Price> priceList = this.getRaldeRoManager().requestPrices(context);
        Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put("PRICE_LIST", priceList);
        callback.onFinish(resultMap);
    }
    
    public RaldeRoManager getRaldeRoManager() {
        
        // Created on first use and reused for each later execution of this action instance.
        if (mRaldeRoManager == null) {
            mRaldeRoManager = new RaldeRoManager();
        }
        return mRaldeRoManager;
    }
}
