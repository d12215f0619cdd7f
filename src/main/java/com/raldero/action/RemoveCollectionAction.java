/*
 * Removes one collected model, identified by MODELS_ID, through RaldeRoManager and reports the
 * boolean outcome to a callback that has its own single-argument onFinish.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.manager.RaldeRoManager;

import java.util.Map;

public class RemoveCollectionAction extends BaseAction<RemoveCollectionAction.IRemoveCollectionCallBack> {

    private RaldeRoManager mRaldeRoManager;

    @Override
    protected void onExecute(Context context, Map<String, Object> params, IRemoveCollectionCallBack callback)
            throws Exception {
        // Context, a non-empty params map and the callback must all be present, or
        // IllegalArgumentException is thrown before any removal.
        if (context == null || HOUtils.isEmpty(params) || callback == null) {
            throw new IllegalArgumentException();
        }
        String modelsID = (String) params.get("MODELS_ID");
        // compare_data is optional and defaults to false when absent; a key that is present with a
        // null value throws NullPointerException on unboxing.
        boolean compareData = params.containsKey("compare_data") && (Boolean) params.get("compare_data");
        boolean result = this.getRaldeRoManager().removeCollection(modelsID, compareData);
        callback.onFinish(result);
    }

    public RaldeRoManager getRaldeRoManager() {

        if (mRaldeRoManager == null) {
            mRaldeRoManager = new RaldeRoManager();
        }
        return mRaldeRoManager;
    }

    public static interface IRemoveCollectionCallBack extends IBaseAction.ICallBack {

        public void onStart();

        public void onFinish(boolean result);
    }
}
