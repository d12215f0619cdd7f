/*
 * Looks up a single Car through RaldeRoManager with the given context and hands it to the callback
 * in a map under the key CAR.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.data.Car;
import com.raldero.manager.RaldeRoManager;

import java.util.HashMap;
import java.util.Map;

public class SearchCarAction extends BaseAction<IBaseAction.IFinishCallBack> {

    private RaldeRoManager mRaldeRoManager;

    @Override
    protected void onExecute(Context context, Map<String, Object> params, IBaseAction.IFinishCallBack callback) throws Exception {
        // Only context is validated; params is never read.
        if (context == null) {
            throw new IllegalArgumentException();
        }
        
        // Whatever searchCar returns, null included, is put into the map as is.
        Car car = this.getRaldeRoManager().searchCar(context);
        Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put("CAR", car);
        callback.onFinish(resultMap);
    }

    public RaldeRoManager getRaldeRoManager() {

        if (mRaldeRoManager == null) {
            mRaldeRoManager = new RaldeRoManager();
        }
        return mRaldeRoManager;
    }

}
