/*
 * Shows the user's saved car models and saved dealers in two lists switched by a radio group, with
 * an edit mode for deleting rows and a compare mode for picking at most two models. Each onResume
 * starts both collection searches through ActionController, and their callbacks post adapter
 * updates through a handler instead of changing views inside the callback. The isOk and
 * canCompared flags carry the edit and compare state between the title button, the radio listener
 * and the adapters, and onResume resets both. A delete sends a remove request and drops the row
 * from its adapter straight away; the request's outcome only shows as a toast.
 */
package com.raldero;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.raldero.action.CollectionDealerSearchAction;
import com.raldero.action.CollectionSearchAction;
import com.raldero.action.RemoveCollectionAction;
import com.raldero.action.RemoveDealerCollectionAction;
import com.raldero.adapter.CollectionAdapter;
import com.raldero.adapter.CollectionDealerAdapter;
import com.raldero.application.AppApplication;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.BasePage;
import com.raldero.common.base.IBaseAction;
import com.raldero.data.Dealer;
import com.raldero.data.Models;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏页面
 * 
 */
public class CollectionPage extends BasePage {

    private RadioGroup mRadioGroup;
    /**
     * Models tab button; onResume checks it so the page reopens on the models list.
     */
    private RadioButton mRadionButton;
    private ListView mDealer;
    private ListView mModels;

    /**
     * Shared empty-state text for both tabs; its message is swapped to match whichever list is
     * empty.
     */
    private TextView mCollectionTip;

    /**
     * Badge showing AppApplication.getCompareSize(), hidden when that size is zero.
     */
    private TextView mCompareCount;

    private CollectionAdapter mModelAdapter;

    private CollectionDealerAdapter mDealerAdapter;

    private Button mCompareButton;

    /**
     * True means not editing and the title button reads "编辑"; false means editing and it reads
     * "完成". The adapters get the inverse of this flag.
     */
    private boolean isOk = true;

    @Override
    public void initUI() {
        setContentView(R.layout.collection_page);
        showCommonTitle(getString(R.string.more_collection_text));
        // The title's right button toggles edit mode for whichever tab is checked.
        showRightBtn(R.drawable.top_btn_selector, "编辑", ChangeStateListener);

        mRadioGroup = (RadioGroup) findViewById(R.id.collection_radio_group);
        mRadioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mRadionButton = (RadioButton) findViewById(R.id.models);

        // Both adapters receive the delete listener, and the models adapter also gets the compare
        // toggle; these listeners read the row index from the clicked view's tag.
        mDealerAdapter = new CollectionDealerAdapter(this, DelDealerClickListener);
        mDealer = (ListView) findViewById(R.id.collection_dealer_List);
        mDealer.setAdapter(mDealerAdapter);
        mDealer.setOnItemClickListener(mDealerItemClickListener);

        mModelAdapter = new CollectionAdapter(this, DelModelsClickListener, mChangeCompareState);
        mModels = (ListView) findViewById(R.id.collection_models_List);
        mModels.setAdapter(mModelAdapter);
        mModels.setOnItemClickListener(mModelsItemClickListener);

        mCompareButton = (Button) findViewById(R.id.compareButton);
        mCompareButton.setOnClickListener(mCompareButtonClickListener);
        mCompareCount = (TextView) findViewById(R.id.compareCount);
        ((View) mCompareButton.getParent()).setVisibility(View.GONE);

        mCollectionTip = (TextView) findViewById(R.id.collection_tip);
    }

    @Override
    public void initData() {
    };

    private final View.OnClickListener ChangeStateListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The flag flips before changeEditState runs; if the checked list is empty,
            // changeEditState returns early and the button text stays unchanged.
            isOk = !isOk;
            changeEditState(isOk);
        }
    };

    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Both lists are hidden first, so only the checked tab's list can end up visible. If
            // that tab's adapter has no rows, the tip text shows instead.
            mDealer.setVisibility(View.GONE);
            ((View) mModels.getParent()).setVisibility(View.GONE);
            if (checkedId == R.id.models) {
                if (mModelAdapter != null && mModelAdapter.getCount() > 0) {
                    ((View) mModels.getParent()).setVisibility(View.VISIBLE);
                    mCollectionTip.setVisibility(View.GONE);
                } else {
                    mCollectionTip.setText("暂未收藏车型");
                    mCollectionTip.setVisibility(View.VISIBLE);
                }
            } else {
                if (mDealerAdapter != null && mDealerAdapter.getCount() > 0) {
                    mDealer.setVisibility(View.VISIBLE);
                    mCollectionTip.setVisibility(View.GONE);
                } else {
                    mCollectionTip.setText("暂未收藏经销商");
                    mCollectionTip.setVisibility(View.VISIBLE);
                }
            }
            // Any tab switch leaves edit mode and puts the button back to "编辑".
            changeEditState(true);
        }
    };

    /**
     * 经销商列表Item单击事件
     */
    private final AdapterView.OnItemClickListener mDealerItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Dealer mDealer = (Dealer) mDealerAdapter.getItem(position);

            Intent intent = new Intent(CollectionPage.this, DealerDetailPage.class);
            // The city name comes from a static value on AppApplication, not from the dealer.
            intent.putExtra("LocalityName", AppApplication.CITYS_NAME);
            intent.putExtra("DEALER", mDealer);
            startActivity(intent);
        }
    };

    /**
     * 车型列表Item单击事件
     */
    private final AdapterView.OnItemClickListener mModelsItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Models mModels = (Models) mModelAdapter.getItem(position);

            Intent intent = new Intent(CollectionPage.this, ModelsTabPage.class);
            intent.putExtra("MODELS", mModels);
            // The series id is sent as its own extra next to the whole model.
            intent.putExtra("SERIES_ID", mModels.getSeriesId());
            startActivity(intent);
        }
    };

    /**
     * 改变编辑状态
     */
    private void changeEditState(boolean isOk) {
        // Only the checked tab's adapter is switched. Another tab keeps its editing state until
        // that tab is checked, because the radio listener calls this again.
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.dealer) {
            // With no rows there is nothing to edit, so the method returns before the button text
            // or the isOk field change.
            if (mDealerAdapter == null || mDealerAdapter.getCount() <= 0) {
                return;
            }
            mDealerAdapter.updateEditingStatus(!isOk);
        } else {
            if (mModelAdapter == null || mModelAdapter.getCount() <= 0) {
                return;
            }
            mModelAdapter.updateEditingStatus(!isOk);
        }
        if (isOk) {
            mRightBtn.setText("编辑");
        } else {
            mRightBtn.setText("完成");
        }
        // The field is stored only after an adapter was updated, so it matches the button label.
        this.isOk = isOk;
    }

    /**
     * 查询经销商收藏
     */
    private void searchDealerCollections() {
        // The search takes no parameters. Its list comes back in resultMap under "DEALER_LIST".
        ActionController.post(this, CollectionDealerSearchAction.class, null,
                new IBaseAction.IDefaultCallBack() {

                    @Override
                    public void onStart() {
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onFinish(Map<String, Object> resultMap) {
                        final Object object = resultMap.get("DEALER_LIST");
                        // A missing list leaves the adapter as it was; an empty list is still
                        // applied.
                        if (object != null) {
                            mHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    List<Dealer> dealers = (List<Dealer>) object;
                                    // This only refills the adapter. The dealer list's visibility
                                    // is set when the dealer tab is checked, so results arriving
                                    // while the models tab is shown stay hidden.
                                    mDealerAdapter.setDate(dealers);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(int resourceID) {
                    }
                }, true);
    }

    /**
     * 查询车型收藏
     */
    private void searchModelCollections() {
        ActionController.post(this, CollectionSearchAction.class, null, new IBaseAction.IDefaultCallBack() {

            @Override
            public void onStart() {

            }

            @SuppressWarnings("unchecked")
            @Override
            public void onFinish(Map<String, Object> resultMap) {
                // Unlike the dealer result, this one also updates the visible models views,
                // because the models tab is the one shown after onResume.
                final Object object = resultMap.get("MODELS_LIST");
                if (object != null) {
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            List<Models> list = (List<Models>) object;
                            mModelAdapter.setDate(list);
                            ((View) mCompareButton.getParent()).setVisibility(list.isEmpty() ? View.GONE
                                    : View.VISIBLE);
                            // An empty result hides the list container and shows the tip;
                            // otherwise the list is shown and the tip hidden.
                            if (list.isEmpty()) {
                                ((View) mModels.getParent()).setVisibility(View.GONE);
                                mCollectionTip.setText("暂未收藏车型");
                                mCollectionTip.setVisibility(View.VISIBLE);
                            } else {
                                ((View) mModels.getParent()).setVisibility(View.VISIBLE);
                                mCollectionTip.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int resourceID) {
            }
        }, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists stay hidden until the searches below, or the tab listener, decide what to
        // show.
        mDealer.setVisibility(View.GONE);
        ((View) mModels.getParent()).setVisibility(View.GONE);

        // Both searches are asynchronous, so the code below runs against the adapters' earlier
        // contents, not the new results.
        searchModelCollections();// 查询车型收藏
        searchDealerCollections();// 查询经销商收藏

        // The radio listener fires only if this changes the checked button, for example when
        // returning from the dealer tab.
        mRadionButton.setChecked(true);
        // Compare mode goes back to its first stage, so the next press arms the selection again.
        canCompared = false;
        mCompareButton.setText("添加对比");
        mCompareButton.setBackgroundResource(R.drawable.btn_addcontrast02);
        // Compare and editing flags on the models adapter are cleared only when it already holds
        // rows.
        if (mModelAdapter != null && mModelAdapter.getCount() > 0) {
            mModelAdapter.updateCompareStratus(false);
            mModelAdapter.updateEditingStatus(false);
        }
        // The badge is set from the app-wide compare list, which may have changed on other pages.
        int compareSize = AppApplication.getCompareSize();
        mCompareCount.setVisibility(compareSize == 0 ? View.GONE : View.VISIBLE);
        mCompareCount.setText(String.valueOf(compareSize));
        changeEditState(true);
    }

    private View.OnClickListener mChangeCompareState = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag holds the row position. For example, with two models already added, tapping
            // a third shows the toast and returns with the badge unchanged. With one model added,
            // tapping a new one calls addCompare and the badge shows 2.
            int position = (Integer) v.getTag();
            Models mModels = (Models) mModelAdapter.getItem(position);
            int size = AppApplication.getCompareSize();
            if (mModels.isAddCommpared()) {
                mModels.removeSelf();
                // The local count is adjusted by hand instead of re-reading getCompareSize.
                size--;

            } else {
                // Adding is refused once two models are in the compare list; removing is always
                // allowed.
                if (size >= 2) {
                    showToast("一次只能对比两个车型");
                    return;
                }
                AppApplication.addCompare(mModels);
                size++;
            }
            mCompareCount.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
            mCompareCount.setText(String.valueOf(size));
            // Redraws every row so each one's compare marker matches its model.
            mModelAdapter.notifyDataSetInvalidated();

        }
    };

    /**
     * While false, a press on the compare button turns on selection mode in the adapter. Once
     * true, the next press opens ModelsComparePage.
     */
    private boolean canCompared = false;

    private final View.OnClickListener mCompareButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The help tip is requested on every press, in both stages.
            updateShowHelpInfo(R.drawable.help_collect_tip, "help_collect_tip");
            if (canCompared) {
                Intent intent = new Intent(CollectionPage.this, ModelsComparePage.class);
                startActivity(intent);
            } else {
                canCompared = true;
                mCompareButton.setText("立即对比");
                mCompareButton.setBackgroundResource(R.drawable.btn_contrast02);
                mModelAdapter.updateCompareStratus(true);
            }
        }
    };

    /**
     * 经销商 删除收藏
     */
    private final View.OnClickListener DelDealerClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag gives the adapter index of the row whose delete control was tapped.
            int index = (Integer) v.getTag();
            final Dealer dealer = (Dealer) mDealerAdapter.getItem(index);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("dealerId", dealer.getId());
            // The request is sent and the row removed right after at removeItem, without waiting;
            // onFinish and onFailure only show a toast.
            ActionController.post(CollectionPage.this, RemoveDealerCollectionAction.class, params,
                    new RemoveDealerCollectionAction.IRemoveDealerCollectionCallBack() {

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFinish() {
                            mHander.post(new Runnable() {

                                @Override
                                public void run() {
                                    showToast("删除成功");
                                }
                            });
                        }

                        @Override
                        public void onFailure(int resourceID) {
                            mHander.post(new Runnable() {

                                @Override
                                public void run() {
                                    showToast("删除失败");
                                }
                            });
                        }
                    }, true);
            mDealerAdapter.removeItem(dealer);
            // When the last dealer is removed, the tip replaces the dealer list.
            if (mDealerAdapter == null || mDealerAdapter.getCount() <= 0) {
                mCollectionTip.setText("暂未收藏经销商");
                mCollectionTip.setVisibility(View.VISIBLE);
                mDealer.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 车型 删除收藏
     */
    private final View.OnClickListener DelModelsClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int index = (Integer) v.getTag();
            final Models mModelsInfo = (Models) mModelAdapter.getItem(index);
            // 删除车型
            Map<String, Object> params = new HashMap<String, Object>();
            // The model id is sent under "MODELS_ID", unlike the dealer request's "dealerId".
            params.put("MODELS_ID", mModelsInfo.getId());
            ActionController.post(CollectionPage.this, RemoveCollectionAction.class, params,
                    new RemoveCollectionAction.IRemoveCollectionCallBack() {

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFinish(boolean status) {
                            mHander.post(new Runnable() {

                                @Override
                                public void run() {
                                    showToast("删除成功");
                                }
                            });
                        }

                        @Override
                        public void onFailure(int resourceID) {
                            mHander.post(new Runnable() {

                                @Override
                                public void run() {
                                    showToast("删除失败");
                                }
                            });
                        }
                    }, true);
            mModelAdapter.removeItem(mModelsInfo);
            // The badge is re-read from the app-wide compare list after the row is removed.
            int compareSize = AppApplication.getCompareSize();
            mCompareCount.setVisibility(compareSize == 0 ? View.GONE : View.VISIBLE);
            mCompareCount.setText(String.valueOf(compareSize));
            // When no models remain, the list and the badge's container are hidden and the empty
            // tip shows.
            if (mModelAdapter == null || mModelAdapter.getCount() <= 0) {
                mCollectionTip.setText("暂未收藏车型");
                mCollectionTip.setVisibility(View.VISIBLE);
                ((View) mModels.getParent()).setVisibility(View.GONE);
                ((View) mCompareCount.getParent()).setVisibility(View.GONE);
            }
        }
    };

    /**
     * Created when the activity is constructed, so it is tied to the looper of the constructing
     * thread, which for an Activity is the main thread; the delete toasts run there.
     */
    private final Handler mHander = new Handler();
}
