/*
 * Loads prices through RaldeRoManager.searchPrices, which takes no context, and reports them to
 * the callback in a map under PRICE_LIST; params is ignored.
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

public class PriceSearchAction extends BaseAction<IBaseAction.IFinishCallBack> {

    private RaldeRoManager mRaldeRoManager;

    @Override
    protected void onExecute(Context context, Map<String, Object> params, IBaseAction.IFinishCallBack callback) throws Exception {
        // context is still required even though the search call below does not use it.
        if (context == null) {
            throw new IllegalArgumentException();
        }
        
        List<Price> priceList = getRaldeRoManager().searchPrices();
        Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put("PRICE_LIST", priceList);
        callback.onFinish(resultMap);
    }
    
    public RaldeRoManager getRaldeRoManager() {
        
        // One manager per action instance, built on the first call and reused afterwards.
        if (mRaldeRoManager == null) {
            mRaldeRoManager = new RaldeRoManager();
        }
        return mRaldeRoManager;
    }

}
