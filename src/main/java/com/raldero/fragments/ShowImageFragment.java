/*
 * Shows a car series' pictures as a thumbnail grid that loads page by page, and enlarges a picture
 * in a full-screen popup. On first inflation the view is built and ImageDataLoader starts on a
 * background thread to fill imagePaths. setAdapter binds that list to the grid and attaches the
 * item click and scroll listeners; later calls only refresh it. Clicking an item leads to
 * initPopupWindow, which creates the popup once and shows it again on each later call.
 */
package com.raldero.fragments;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.raldero.R;
import com.raldero.adapter.ImageGridAdapter;
import com.raldero.bean.CarSerie;
import com.raldero.bean.DataBuyCarPicList;
import com.raldero.bean.ImagePath;
import com.raldero.common.base.RaldeRoBaseFragment;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseFragment;
import lc.smart.android.helper.DebugHelper;

public class ShowImageFragment extends RaldeRoBaseFragment
{
	final static String imageFragmentTag = ShowImageFragment.class.getName(); 
    private View rootView;
	private GridView gridView;
	ProgressBar progressBar;
	private ImageGridAdapter adapter;
	private Activity activity;
	boolean isEnd;
	int pageIndex;
	int pageSize;
	/**
	 * The adapter wraps this same list, so the loader appends here and setAdapter notifies the
	 * adapter.
	 */
	List<ImagePath> imagePaths;
	CarSerie carSerie;
	View footerView;
	private BaseFragment.IUpdateData updateDataListener;
	DataBuyCarPicList picList;
	String seriesName;
	PopupWindow popupWindow;
	private View.OnClickListener itemClickListener;
	private AbsListView.OnScrollListener scrollListener;
	private View.OnClickListener popupClickListener;
	ImageView popupImageView;
	int pictureIndex;

	public ShowImageFragment()
	{
		isEnd = false;
		// Paging starts at page 1 with 20 images per page.
		pageIndex = 1;
		pageSize = 20;
		imagePaths = new ArrayList<ImagePath>();
        updateDataListener = new ImageUpdateListener(this);
        itemClickListener = new ImageItemClickListener(this);
        scrollListener = new ImageScrollListener(this);
        popupClickListener = new PopupOpenClickListener(this);		
	}
    public ShowImageFragment(Activity activity,CarSerie carSerie,String seriesName)
    {
    	this();
    	this.activity = activity;
    	this.seriesName = seriesName;
    	this.carSerie = carSerie;
    	// Registers the update listener with the base fragment so data updates reach this
    	// fragment.
    	this.setUpdateData(updateDataListener);
    	
    }
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // A reused root must be detached from its previous parent, since a view can have only one
        // parent.
        if (rootView != null) {
            ViewGroup parent  = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        else {
            rootView = inflater.inflate(R.layout.fragment_image, container, false);
            initContentView();
            // Loading starts only here, on first inflation, so a re-created view does not trigger
            // another load.
            loadImagesData();
        }

        return rootView;
    }
    public void initContentView()
    {
    	DebugHelper.v(ShowImageFragment.imageFragmentTag,"initContentView called!");
    	gridView = (GridView)rootView.findViewById(R.id.gridview);
    	// The footer is inflated without a parent and hidden; it is not attached to the grid here.
    	footerView = LayoutInflater.from(activity).inflate(R.layout.adapter_footer, null);
    	footerView.setVisibility(View.GONE);
    	progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
    }
	public void loadImagesData()
	{
		DebugHelper.v(ShowImageFragment.imageFragmentTag, "getImagesData called!");
		new Thread(new ImageDataLoader(this)).start(); 
	}

	public void setAdapter()
	{
        DebugHelper.v(ShowImageFragment.imageFragmentTag, "setAdapter called!");
        if (adapter == null) {
            adapter = new ImageGridAdapter(activity, imagePaths);
            // Clicks are wired through the adapter rather than the grid, so the adapter's item
            // views report them.
            adapter.setItemClickListener(itemClickListener);
            gridView.setAdapter(adapter);
            // The scroll listener is attached only once, together with the first adapter.
            gridView.setOnScrollListener(scrollListener);
        }
        else {
            adapter.notifyDataSetChanged();
        }
		        
	}
	public void initPopupWindow()
	{
		DebugHelper.v(ShowImageFragment.imageFragmentTag,"initPopupWindow called!");
		// After the first call the popup and its views already exist, so it is only shown again.
		if (popupWindow != null) {
            popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
        else {
            LayoutInflater mLayoutInflater = LayoutInflater.from(activity);
            View popupwindow = mLayoutInflater.inflate(R.layout.activity_showimage, null);
            popupImageView = (ImageView) popupwindow.findViewById(R.id.zoomImage);
            // The enlarged image spans the display width at a 3:2 ratio, e.g. a width of 1080
            // gives a height of 720.
            int width = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
            popupImageView.setLayoutParams(new LinearLayout.LayoutParams(width, width * 2 / 3));
            // -1 is MATCH_PARENT, so the popup covers the whole window.
            popupWindow = new PopupWindow(popupwindow, -1, -1);
            popupImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            popupImageView.setOnClickListener(popupClickListener);
            // Focusable and outside-touchable with a transparent background drawable, so touches
            // outside the popup can dismiss it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            // The content view must be focusable to receive key events for the key listener below.
            popupwindow.setFocusable(true);
            popupwindow.setFocusableInTouchMode(true);
            popupwindow.setOnKeyListener(new PopupKeyListener(this));
            popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
	}
	
}
