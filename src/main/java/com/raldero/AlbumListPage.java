/*
 * Shows a grid of car album images. initData reads brand, company, series and model ids and the
 * title from the launching intent, then posts an AlbumRequestAction through ActionController. When
 * the result carries ALBUMS, the update is posted to mHandler to run on the UI thread: it hides
 * the loading view, shows the grid, fills the adapter, and toasts when the list is empty.
 * ImageManager's cache is cleared when the page is destroyed.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.raldero.action.AlbumRequestAction;
import com.raldero.adapter.AlbumListAdapter;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.BasePage;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.ImageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 相册列表页
 * 
 * 
 */
public class AlbumListPage extends BasePage {

    /**
     * Stays visible until a non-null ALBUMS result swaps it for the grid.
     */
    private LinearLayout mLoadingC;
    private GridView mPictureGrid;// gridview控件
    private AlbumListAdapter mAlbumAdapter;// 相册适配器
    private String brandId, companyId, seriesId, modelId;
    private String AlbumPageTitle;

    @Override
    public void initUI() {
        // Set the content view
        setContentView(R.layout.picture_page);

        mLoadingC = (LinearLayout) findViewById(R.id.loadingC);
        mAlbumAdapter = new AlbumListAdapter(this);
        mPictureGrid = (GridView) findViewById(R.id.pictureGrid);
        mPictureGrid.setAdapter(mAlbumAdapter);
        mPictureGrid.setVerticalScrollBarEnabled(false);
        mPictureGrid.setOnItemClickListener(mAlbumItemClickListener);

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        brandId = intent.getStringExtra("brandId");
        // The companyType extra becomes the companyId request parameter.
        companyId = intent.getStringExtra("companyType");
        seriesId = intent.getStringExtra("SERIES_ID");
        modelId = intent.getStringExtra("MODELS_ID");
        AlbumPageTitle = intent.getStringExtra("CARS_NAME");
        showCommonTitle(AlbumPageTitle);
        // The result callback writes to mAlbumAdapter and the views set up in initUI.
        requestAlbums();
    }

    /**
     * 相册图片item事件监听器
     */
    private final AdapterView.OnItemClickListener mAlbumItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
        }
    };

    // 请求图片
    private void requestAlbums() {
        // Missing extras leave null ids, which are still put into the map and sent.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("brandId", brandId);
        params.put("companyId", companyId);
        params.put("seriesId", seriesId);
        params.put("modelId", modelId);
        ActionController.post(this, AlbumRequestAction.class, params,
                new IBaseAction.IDefaultCallBack() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish(Map<String, Object> resultMap) {
                        // With no ALBUMS entry, nothing changes and the loading view stays up
                        // without a message.
                        final Object object = resultMap.get("ALBUMS");
                        if (object != null) {
                            // 切换回UI线程
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mLoadingC.setVisibility(View.GONE);
                                    mPictureGrid.setVisibility(View.VISIBLE);
                                    // The result is cast to a raw ArrayList. Emptiness is checked
                                    // on the adapter's data after it is set, so a null or empty
                                    // list shows the empty-album toast.
                                    mAlbumAdapter
                                            .setDate((ArrayList) object);
                                    if (mAlbumAdapter.getData() == null
                                            || mAlbumAdapter.getData().size() <= 0) {
                                        showToast(R.string.album_picture_empty_tip);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(int resourceID) {
                        // Shows the failure message resource; the loading view is left as it is.
                        showToast(resourceID);
                    }
                }, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base destroy handling, dropping ImageManager's cached images as the page
        // goes away.
        ImageManager.deleteCache();
    }

}
