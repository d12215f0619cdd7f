/*
 * Lets the user pick a car level from a list and returns it to the caller through setResult.
 * initUI builds the list and shows the loading panel. initData then fetches LEVEL_LIST with
 * LevelRequestAction until the LEVEL_UPDATED flag in system_config is set, and with
 * LevelSearchAction after that; both paths hand the list to the adapter through mHandler. A
 * failure shows the error panel, and a click on it reruns initData. changeLoadedState owns the
 * loading and error panels and finds them on first use.
 */
package com.raldero;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.raldero.action.LevelRequestAction;
import com.raldero.action.LevelSearchAction;
import com.raldero.adapter.LevelAdapter;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.BasePage;
import com.raldero.common.base.IBaseAction;
import com.raldero.data.Level;

import java.util.List;
import java.util.Map;

/**
 * 级别筛选
 */
public class LevelPage extends BasePage {
    private LinearLayout mLoadingC;
    /**
     * Found lazily by changeLoadedState, which also attaches the reload listener to it.
     */
    private LinearLayout mLoadingError;
    private ListView mLevelList;
    private LevelAdapter mLevelAdapter;
    private AdapterView.OnItemClickListener mLevelListItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Returns the chosen level's id and name under levelId and LEVEL_NAME with RESULT_OK,
            // then closes the page.
            Level level = (Level) mLevelAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("levelId", level.getLevelId());
            intent.putExtra("LEVEL_NAME", level.getLevelName());
            setResult(RESULT_OK, intent);
            finish();
        }
    };
    private View.OnClickListener mReloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hides the error panel and shows the loading one before repeating the whole fetch,
            // including the LEVEL_UPDATED check.
            changeLoadedState(true, false);
            initData();
        }
    };
    private View.OnClickListener mOkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            // The right title button, labelled from car_filter_all_select, returns empty strings
            // under the same two keys that a row click uses.
            intent.putExtra("levelId", "");
            intent.putExtra("LEVEL_NAME", "");
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    @Override
    public void initUI() {
        setContentView(R.layout.common_list_page);
        showCommonTitle(this.getString(R.string.car_filter_level));
        showRightBtn(R.drawable.top_btn_selector, this.getString(R.string.car_filter_all_select),
                mOkClickListener);

        mLevelAdapter = new LevelAdapter(this);
        mLevelList = (ListView) findViewById(R.id.commonList);
        mLevelList.setAdapter(mLevelAdapter);
        mLevelList.setVerticalScrollBarEnabled(false);
        mLevelList.setOnItemClickListener(mLevelListItemClickListener);

        // Shows loading as soon as the layout exists, so the panel is visible before initData's
        // request returns; this first call also runs the lazy panel lookup and binds the reload
        // listener.
        changeLoadedState(true, false);
    }

    @Override
    public void initData() {
        final SharedPreferences sharedPreferences = getSharedPreferences(
                "system_config", Context.MODE_APPEND);
        // Defaults to false, so until a fetch has stored the flag, the LevelRequestAction branch
        // is taken.
        boolean levelUpdated = sharedPreferences.getBoolean("LEVEL_UPDATED", false);
        if (!levelUpdated) {
            ActionController.post(this, LevelRequestAction.class, null, new IBaseAction.IFinishCallBack() {
                @Override
                public void onFinish(Map<String, Object> resultMap) {
                    final Object object = resultMap.get("LEVEL_LIST");
                    // If LEVEL_LIST is missing, nothing changes: the loading panel stays up and no
                    // error is shown.
                    if (object != null) {
                        // The flag is written only when LEVEL_LIST is non-null, so a failure or a
                        // missing list keeps LevelRequestAction for the next open; commit stores
                        // the flag before the UI update is posted.
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("LEVEL_UPDATED", true);
                        editor.commit();
                        // View changes go through mHandler, as in the other branch; the list is
                        // made visible and focused before setData fills it.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                changeLoadedState(false, false);
                                mLevelList.setVisibility(View.VISIBLE);
                                mLevelList.requestFocus();
                                mLevelAdapter.setData((List<Level>) object);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(int resourceID) {
                    // Hides loading and shows the error panel, whose click listener restarts
                    // initData.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            changeLoadedState(false, true);
                        }
                    });
                }
            }, true);
        } else {
            // Once LEVEL_UPDATED is set, every later open uses LevelSearchAction; the handling
            // matches the first branch except that no flag is written.
            ActionController.post(this, LevelSearchAction.class, null, new IBaseAction.IFinishCallBack() {
                @Override
                public void onFinish(Map<String, Object> resultMap) {
                    final Object object = resultMap.get("LEVEL_LIST");
                    if (object != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                changeLoadedState(false, false);
                                mLevelList.setVisibility(View.VISIBLE);
                                mLevelList.requestFocus();
                                mLevelAdapter.setData((List<Level>) object);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(int resourceID) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            changeLoadedState(false, true);
                        }
                    });
                }
            }, true);
        }
    }

    // /改变页面加载状态
    private void changeLoadedState(boolean showloading, boolean showError) {
        // Both panels are looked up only on the first call. For example, the call from initUI
        // finds them and binds mReloadClickListener once, and later calls only set visibility.
        if (mLoadingC == null) {
            mLoadingC = (LinearLayout) findViewById(R.id.loadingC);
        }
        if (mLoadingError == null) {
            mLoadingError = (LinearLayout) findViewById(R.id.loadingError);
            mLoadingError.setOnClickListener(mReloadClickListener);
        }
        // The two flags are independent: callers pass (true, false) while loading, (false, true)
        // on failure and (false, false) once the list arrives.
        mLoadingC.setVisibility(showloading ? View.VISIBLE : View.GONE);
        mLoadingError.setVisibility(showError ? View.VISIBLE : View.GONE);
    }
}
