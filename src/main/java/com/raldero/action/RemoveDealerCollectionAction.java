/*
 * Removes a collected dealer, identified by dealerId, through RaldeRoManager, then signals
 * completion through a callback whose onFinish carries no result.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.manager.RaldeRoManager;

import java.util.Map;

public class RemoveDealerCollectionAction extends BaseAction<RemoveDealerCollectionAction.IRemoveDealerCollectionCallBack> {

    private RaldeRoManager mRaldeRoManager;

    @Override
    protected void onExecute(Context context, Map<String, Object> params, IRemoveDealerCollectionCallBack callback)
            throws Exception {
        // params must be non-empty, but dealerId itself may still be missing, in which case null
        // is passed to the manager.
        if (context == null || HOUtils.isEmpty(params) || callback == null) {
            throw new IllegalArgumentException();
        }
        String dealerId = (String) params.get("dealerId");
        this.getRaldeRoManager().removeDealerCollection(dealerId);
        // Reached only if the removal returns normally; an exception skips onFinish.
        callback.onFinish();
    }

    public RaldeRoManager getRaldeRoManager() {

        if (mRaldeRoManager == null) {
            mRaldeRoManager = new RaldeRoManager();
        }
        return mRaldeRoManager;
    }

    public static interface IRemoveDealerCollectionCallBack extends IBaseAction.ICallBack {

        public void onStart();

        public void onFinish();
    }
}
