/*
 * Starts IllegalQueryAction through ActionController with parameters built from the values of the
 * CITY, LICENSE and ENGINE intent extras, and reports only failures, as a toast.
 */
package com.raldero;

import android.content.Intent;

import com.raldero.action.IllegalQueryAction;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.BasePage;
import com.raldero.common.base.IBaseAction;

import java.util.HashMap;
import java.util.Map;

public class IllegalRecordPage extends BasePage {
    @Override
    public void initUI() {
        setContentView(R.layout.illegal_record_page);

    }

    @Override
    public void initData() {
        // Any extra missing from the intent is read as null and passed on as is.
        Intent intent = getIntent();
        String city = intent.getStringExtra("CITY");
        String license = intent.getStringExtra("LICENSE");
        String engine = intent.getStringExtra("ENGINE");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("", city);
        params.put("", license);
        params.put("", engine);

        // The result map is not read here; only onFailure has an effect, showing the returned
        // string resource as a toast.
        ActionController.post(this, IllegalQueryAction.class, params, new IBaseAction.IDefaultCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(Map<String, Object> resultMap) {

            }

            @Override
            public void onFailure(int resourceID) {
                showToast(resourceID);
            }
        }, true);
    }
}
