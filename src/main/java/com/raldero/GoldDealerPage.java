/*
 * Lists dealers for a series or model and fetches them again when the city changes. initData reads
 * CARS_ID and MODELS_ID. Unless both are empty, it calls requestDealers with the city held in
 * AppApplication, then registers the city-change receiver, which onDestroy unregisters.
 * requestDealers posts a DealerRequestAction and applies DEALER_LIST to the adapter through
 * mHandler. The receiver and the item clicks share mCarsID, mCityName and the adapter, and initUI
 * must have built the views before initData or the receiver touches them.
 */
package com.raldero;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.raldero.action.DealerRequestAction;
import com.raldero.adapter.GoldDealerAdapter;
import com.raldero.application.AppApplication;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.BasePage;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Dealer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists dealers for the series or model passed in, and reloads them for a new city whenever the
 * "com.raldero.city.changed" broadcast arrives.
 */
public class GoldDealerPage extends BasePage {
    private LinearLayout mLoadingC;
    private ListView mDealerList;
    private GoldDealerAdapter mGoldDealerAdapter;
    private String mCarsID;
    private String mModelsID;
    /**
     * Set only by the city-change receiver, so before any broadcast it is null and dealer clicks
     * pass a null LocalityName.
     */
    private String mCityName;
    /**
     * True between onResume and onPause; it gates the empty-result toast so that the toast is not
     * shown while the page is in the background.
     */
    private boolean isAlive = false;
    private AdapterView.OnItemClickListener mDealerListItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(GoldDealerPage.this, DealerDetailPage.class);
            Dealer dealer = (Dealer) mGoldDealerAdapter.getItem(position);
            // The detail page gets the current city name along with the Dealer object itself; for
            // putExtra to accept a Dealer, Dealer must be Parcelable or Serializable.
            intent.putExtra("LocalityName", mCityName);
            intent.putExtra("DEALER", dealer);
            startActivity(intent);
        }
    };
    private BroadcastReceiver mCityChangedBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without CARS_ID keeps the current series, and mModelsID is never changed
            // here, so the new request reuses the earlier model.
            // CityPage's broadcast carries no extras: its city is the one AppApplication holds.
            String mCityID = intent.hasExtra("CITY_ID") ? intent.getStringExtra("CITY_ID") : AppApplication.CITYS_ID;
            // A broadcast without LocalityName sets mCityName to null, and later dealer clicks
            // pass that null on.
            mCityName = intent.getStringExtra("LocalityName");
            String carsID = intent.getStringExtra("CARS_ID");
            if (!HOUtils.isEmpty(carsID)) {
                mCarsID = carsID;
            }
            // Shows the loading panel, hides the list and resets the adapter with clearDate before
            // requesting, so the previous city's dealers are not visible while the new request
            // runs.
            mLoadingC.setVisibility(View.VISIBLE);
            mDealerList.setVisibility(View.GONE);
            mGoldDealerAdapter.clearDate();
            requestDealers(mCityID);
        }
    };

    @Override
    public void initUI() {
        setContentView(R.layout.gold_dealer_page);

        mGoldDealerAdapter = new GoldDealerAdapter(this);
        mDealerList = (ListView) findViewById(R.id.dealerList);
        mDealerList.setAdapter(mGoldDealerAdapter);
        mDealerList.setVerticalScrollBarEnabled(false);
        mDealerList.setOnItemClickListener(mDealerListItemClickListener);

        mLoadingC = (LinearLayout) findViewById(R.id.loadingC);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mCarsID = intent.getStringExtra("CARS_ID");
        mModelsID = intent.getStringExtra("MODELS_ID");
        // With neither a series nor a model, no request is made now: the loading panel is hidden
        // and the list is shown with the fresh adapter, though a later city broadcast still calls
        // requestDealers.
        if (HOUtils.isEmpty(mCarsID) && HOUtils.isEmpty(mModelsID)) {
            mLoadingC.setVisibility(View.GONE);
            mDealerList.setVisibility(View.VISIBLE);
        } else {
            requestDealers(AppApplication.CITYS_ID);
        }

        // Registered after the first request is posted, and unregistered only in onDestroy, so the
        // page follows city changes for its whole lifetime, including while paused.
        IntentFilter filter = new IntentFilter("com.raldero.city.changed");
        registerReceiver(mCityChangedBroadcastReceiver, filter);
    }

    private void requestDealers(String cityID) {
        Map<String, Object> params = new HashMap<String, Object>();
        // seriesId and modelId may be null and go into the map as they are; cityId comes from the
        // caller, either AppApplication.CITYS_ID or the broadcast.
        params.put("seriesId", mCarsID);
        params.put("modelId", mModelsID);
        params.put("cityId", cityID);
        params.put("memberType", String.valueOf(2));

        ActionController.post(this, DealerRequestAction.class, params, new IBaseAction.IDefaultCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(Map<String, Object> resultMap) {
                // A missing DEALER_LIST leaves the loading panel showing and the list hidden; only
                // a non-null result is applied, and the view changes are posted through mHandler.
                final Object object = resultMap.get("DEALER_LIST");
                if (object != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingC.setVisibility(View.GONE);
                            mDealerList.setVisibility(View.VISIBLE);
                            // getCount is read after setDate, so the empty check below sees the
                            // list just applied.
                            mGoldDealerAdapter.setDate((List<Dealer>) object);
                            // /显示暂无金厂商信息
                            if (mGoldDealerAdapter.getCount() <= 0 && isAlive) {
                                showToast(R.string.search_brand_empty);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int resourceID) {
                // Only a toast is shown: the loading panel and list visibility stay as they were.
                showToast(resourceID);
            }
        }, true);
    }

    @Override
    protected void onResume() {
        isAlive = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isAlive = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mCityChangedBroadcastReceiver);
    }
}
