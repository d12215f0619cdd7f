/*
 * Splits a picture list received through the Intent into pages of 20 for a grid and opens
 * PictureDetailPage for a tapped picture. initData computes the page count and loads the first
 * page. requestPictures appends the next slice to PictureAdapter and sets the adapter's hide
 * status on the last page. Tapping the last visible cell either loads more or, once every page is
 * loaded, opens details like any other cell.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.raldero.adapter.PictureAdapter;
import com.raldero.common.base.BasePage;
import com.raldero.common.utils.ImageManager;
import com.raldero.data.Picture;

import java.util.ArrayList;

/**
 * 图片列表
 * 
 */
public class PicturePage extends BasePage {

    private GridView mPictureGrid;
    private PictureAdapter mPictureAdapter;
    /**
     * Pages appended so far; requestPictures increments it before slicing, so page n covers
     * indices (n-1)*20 up to n*20.
     */
    private int mCurrentPage = 0;
    private int mPageCount = 1;
    private int mPageSize = 20;
    private ArrayList<Picture> mPictureList;
    private boolean mHideStatus;
    
    // 最后一项未全部显示时加载下一页，否则打开详细
    private final AdapterView.OnItemClickListener mPictureItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            // While more pages remain, the last cell acts as the trigger to load more instead of a
            // picture.
            if (position == mPictureAdapter.getCount() - 1) {
                if (mHideStatus) {
                	showPictureDetail(position);
                } else {
                	requestPictures();
                }
            } else {
            	showPictureDetail(position);
            }
        }
    };

    @Override
    public void initUI() {
    	
        setContentView(R.layout.picture_page);

        mPictureAdapter = new PictureAdapter(this);
        mPictureGrid = (GridView) findViewById(R.id.pictureGrid);
        mPictureGrid.setAdapter(mPictureAdapter);
        mPictureGrid.setVerticalScrollBarEnabled(false);
        mPictureGrid.setOnItemClickListener(mPictureItemClickListener);
    }

    @Override
    public void initData() {
    	
        Intent intent = getIntent();
        showCommonTitle(intent.getStringExtra("CARS_NAME"));
        mPictureList = (ArrayList<Picture>) intent.getSerializableExtra("PICTURES");
        if (mPictureList == null) {
        	showToast("数据异常无法加载");
        	finish();
        	return;
        }
        
        int size = mPictureList.size();
        // Ceiling division, e.g. 45 pictures: 45/20 = 2, and the remainder of 5 adds one for 3
        // pages; an empty list gives 0 pages, so requestPictures adds nothing.
        mPageCount = size / mPageSize;
        if (size % mPageSize != 0) {
            mPageCount ++;
        }
        requestPictures();
    }

    private void requestPictures() {

        if (mCurrentPage < mPageCount) {

            mCurrentPage++;

            if (mCurrentPage == mPageCount) {
                mHideStatus = true;
                mPictureAdapter.setHideStatus(mHideStatus);
            }
            
            // The end index is capped at the list size, so with 45 pictures page 3 adds indices 40
            // to 44.
            int i = mCurrentPage * mPageSize > mPictureList.size() ? mPictureList.size() : mCurrentPage * mPageSize;
            
            mPictureAdapter.addDate(mPictureList.subList((mCurrentPage - 1) * mPageSize, i));
        }
    }

    private void showPictureDetail(int position) {
        // Only pages already loaded are passed on, so the detail page swipes through just those,
        // and position indexes into them.
        ArrayList<Picture> pictures = mPictureAdapter.getData();

        Intent intent = new Intent(this, PictureDetailPage.class);
        
        intent.putExtra("POSITION", position);
        intent.putParcelableArrayListExtra("PICTURES", pictures);
        startActivity(intent);
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// 清除缓存
	    ImageManager.deleteCache();
	}
}
