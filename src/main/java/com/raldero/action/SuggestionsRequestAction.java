/*
 * Fetches suggestions through a lazily created RaldeRoRequestManager and delivers them to the
 * callback in a map under SUGGESTION_LIST; params is not used.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.data.Suggestion;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuggestionsRequestAction extends BaseAction<IBaseAction.IFinishCallBack> {

    private RaldeRoRequestManager mRaldeRoRequestManager;

    @Override
    protected void onExecute(Context context, Map<String, Object> params, IBaseAction.IFinishCallBack callback) throws Exception {
        // Only context is checked; an exception from the request propagates out of onExecute, and
        // onFinish is skipped.
        if (context == null) {
            throw new IllegalArgumentException();
        }
        
        List<Suggestion> suggestionList = this.getRaldeRoRequestManager().requestSuggestions(context);
        Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put("SUGGESTION_LIST", suggestionList);
        callback.onFinish(resultMap);
    }
    
    public RaldeRoRequestManager getRaldeRoRequestManager() {
        
        // One manager per action instance, created on the first call and reused afterwards.
        if (mRaldeRoRequestManager == null) {
            mRaldeRoRequestManager = new RaldeRoRequestManager();
        }
        return mRaldeRoRequestManager;
    }
}
