/*
 * Drives a pinned-header brand list of Brand items, which may be preceded by an entry that is
 * itself a List and is drawn as a collection row. setSectionAdapter stores the list, counts the
 * sections and fills the section labels, the per-section sizes and a label-to-first-position map,
 * then passes the labels and sizes to the superclass indexer. getView draws a header only where a
 * row starts a new letter. A touched letter on the side bar scrolls the list to that section and
 * shows the letter in a floating window for 1500 ms.
 */
package com.raldero.adapter;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.common.utils.HOUtils;
import com.raldero.common.utils.ImageLoader;
import com.raldero.data.Brand;
import com.raldero.data.Models;
import com.raldero.view.sectionlistview.ILetterChangedListener;
import com.raldero.view.sectionlistview.IPinnedHeaderListView;
import com.raldero.view.sectionlistview.MyBaseAdapter;

import java.util.HashMap;
import java.util.List;

public class BrandAdapter extends MyBaseAdapter implements
		ILetterChangedListener {

	private OverlayThread overlayThread;
	private View overlay;
	private Handler handler;
	private boolean monitorLetterScrollAction = true;// 是否监控字母滚动的功能
	private View.OnClickListener mOnClickListener = null;

	private List<Object> mBrandList;
	private Context mContext;
	private LayoutInflater mLayoutInflater;

	/**
	 * mSections and mCounts are parallel arrays of length mSectionCounts, holding each section's
	 * label and its item count; alphaIndexer maps each label to its first list position.
	 */
	private int mSectionCounts;
	private String[] mSections;
	private int[] mCounts;
	private HashMap<String, Integer> alphaIndexer;
	private IPinnedHeaderListView parent;

	public BrandAdapter(Context context) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mBrandList == null ? 0 : mBrandList.size();
	}

	@Override
	public Object getItem(int position) {
		return mBrandList == null ? null : mBrandList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void updateOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.brand_list_item_page, null);
        }
        View mView = convertView.findViewById(R.id.list_item_parent);
        // Every row shares one listener, so the position is stored as the clicked view's tag to
        // tell the rows apart.
        mView.setTag(position);
        mView.setOnClickListener(mOnClickListener);
		LinearLayout titleView = (LinearLayout) convertView.findViewById(R.id.title);
		final ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
		TextView nameView = (TextView) convertView.findViewById(R.id.name);
		Object obj = mBrandList.get(position);
		
		if (obj instanceof Brand) {
			Brand brand = (Brand) obj; 
			
			// The first Brand row is position 0, or position 1 when entry 0 is not a Brand; every
			// later row must be a Brand, because the else branch casts the previous entry to
			// Brand.
			int index;
			if (mBrandList.get(0) instanceof Brand) {
				index = 0;
			} else {
				index = 1;
			}
			
			if (position == index) {
				setShortName(titleView, brand.getShortName());
			} else {
				char preShortName = ((Brand) mBrandList.get(position - 1)).getShortName().charAt(0);
				char curShortName = brand.getShortName().charAt(0);
				// A header shows only when the first character changes, e.g. A then A hides it and
				// A then B shows B.
				if(curShortName != preShortName){
					setShortName(titleView, brand.getShortName());
				}
				else{
					// Must be hidden explicitly, because a recycled row may still show a header
					// from its last use.
					titleView.setVisibility(View.GONE);
				}
			}
		String imagePath = brand.getImage();
		// The tag is set before loading so the callback can check that the view still belongs to
		// this path; the background is cleared to drop the recycled row's old logo.
		imageView.setTag(imagePath);
		imageView.setBackgroundDrawable(null);
		
		if(!HOUtils.isEmpty(imagePath)){
			ImageLoader.getInstance().loadDrawable(imagePath, new ImageLoader.OnImageLoadListener() {
				
				@Override
				public void onImageLoaded(Drawable drawable, String imageNewPath) {
					String imagePath = (String) imageView.getTag();
					if (!HOUtils.isEmpty(imagePath) && imagePath.equals(imageNewPath)) {
						imageView.setBackgroundDrawable(drawable);
					}
				}
			});
		}
		nameView.setText(brand.getBrandName());
		
		} else if (obj instanceof List) {
		    List<Object> objList = (List<Object>) obj;
		    if(objList == null || objList.size() == 0){
		        convertView = null;
		    } else {
    		    // A non-empty nested list is drawn as the collection row with a fixed icon and
    		    // header; its text depends on whether its first element is a Models.
    		    imageView.setBackgroundResource(R.drawable.favorite);
    		    setShortName(titleView, "收藏");
    		    if(objList.get(0) instanceof Models){
    		        nameView.setText("收藏车型");
    		    } else{
    		        nameView.setText("收藏经销商");
    		    }
		    }
		}
		return convertView;
    }

	private void setShortName(LinearLayout titleView, String shortName) {
		titleView.setVisibility(View.VISIBLE);
		TextView shortNameView = (TextView) titleView
				.findViewById(R.id.shortName);
		shortNameView.setText(shortName);

	}

	/**
	 * A null list is ignored and the old data kept; otherwise the list is stored by reference, and
	 * the section data is rebuilt before the indexer and the redraw read it.
	 */
	public void setSectionAdapter(List<Object> mLists) {

		if (mLists == null) {
			return;
		}
		mBrandList = mLists;
		updateTotalCount(mLists);
		initSectionIndexer(mSections, mCounts);
		notifyDataSetChanged();
	}
	
	/**
	 * Swaps the list without rebuilding sections, so letter lookups still point at positions in
	 * the previous list.
	 */
	public void setData(List<Object> mLists){
	    if (mLists == null) {
            return;
        }
        mBrandList = mLists;
        notifyDataSetChanged();
	}

	/**
	 * Sizes the arrays for fillSections: it counts one section per change of short name between
	 * Brand items and one for each non-Brand item. The count must equal the label changes
	 * fillSections finds, since mSections is indexed by them.
	 */
	private synchronized void updateTotalCount(List<Object> mLists) {

		String currentSection = null;
		mSectionCounts = 0;
		int size = mLists.size();
		for (int i = 0; i < size; i++) {
		    Object obj = mLists.get(i);
		    if(obj instanceof Brand){
		        Brand item = (Brand) mLists.get(i);
		        if (!isTheSame(currentSection, item.getShortName())) {
		            mSectionCounts++;
		            currentSection = item.getShortName();
		        }
		    } else {
		        mSectionCounts++;
		        currentSection = "收藏";
		    }
		}

		fillSections();
	}

	public int getPositionForSection(int section) {

		// Returns -1 while mIndexer is null; otherwise it defers to the indexer.
		return (mIndexer == null) ? -1 : mIndexer.getPositionForSection(section);
	}

	private boolean isTheSame(String previousSection, String newSection) {
		return (previousSection == null) ? (newSection == null)
				: previousSection.equals(newSection);
	}

	/**
	 * Walks the list once, recording each new label's first position and closing the previous
	 * section's count. Example: collection row, A, A, B gives labels at positions 0, 1 and 3, and
	 * counts 1, 2 and 1.
	 */
	private void fillSections() {
		mSections = new String[mSectionCounts];
		mCounts = new int[mSectionCounts];
		alphaIndexer = new HashMap<String, Integer>();
		String previousSection = null;
		String currentSection;
		int newSectionIndex = 0;
		int newSectionCounts = 0;
		int count = mBrandList.size();

		for (int i = 0; i < count; i++) {
			newSectionCounts++;
			
			Object obj = mBrandList.get(i);
			if(obj instanceof Brand){
			    currentSection = ((Brand) obj).getShortName();
			} else{
			    currentSection = "收藏";
			}
						
			if (!isTheSame(previousSection, currentSection)) {
				alphaIndexer.put(currentSection, i);
				mSections[newSectionIndex] = currentSection;
				previousSection = currentSection;
				if (newSectionIndex == 1) {
					// At the second label the counter also includes this new item, hence minus
					// one; e.g. collection then A gives 2 - 1 = 1.
					mCounts[0] = newSectionCounts - 1;
				} else if (newSectionIndex != 0) {
					// Later counters restart at zero on their section's first item, so here the
					// counter equals the previous section's size; e.g. A at 1 and 2, then B at 3,
					// gives 2.
					mCounts[newSectionIndex - 1] = newSectionCounts;
				}
				
				if(i != 0){
					newSectionCounts = 0;
				}
				// A label that starts on the last item is a section of one item.
				if (i == (count - 1)) {
					mCounts[newSectionIndex] = 1;
				}
				newSectionIndex++;
			} else if (i == (count - 1)) {
				// The +1 adds back the section's first item, which was left out when the counter
				// was reset. The first section's counter is never reset.
				mCounts[newSectionIndex - 1] = (newSectionIndex == 1) ? newSectionCounts : newSectionCounts + 1;
			}
		}
	}

	private void initOverlay() {
		overlay = mLayoutInflater.inflate(R.layout.overlay, null);
		overlay.setVisibility(View.INVISIBLE);
		android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		// If adding the window throws, the exception is swallowed and the overlay stays detached,
		// so later visibility changes show nothing.
		try {
			windowManager.addView(overlay, lp);
		} catch (Exception e) {	
            System.gc();
		} 
	}

	/** Takes the letter overlay window away; its page calls this when it is destroyed. */
	public void removeOverlay() {
		if (overlay != null && overlay.getParent() != null) {
			((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
		}
	}

	@Override
	public void onTouchingLetterChanged(String s) {

		if (parent == null) {// 监控字母滚动时，有组件传进来了才使用 ，不然没效果
			return;
		}
		if (monitorLetterScrollAction) {
			// alphaIndexer exists only after setSectionAdapter has run; letters without a section
			// are ignored.
			Integer itemPositon = alphaIndexer.get(s);
			if (itemPositon != null) {
				parent.setSpecifiedSection(itemPositon);
				if (overlay == null) {
					initOverlay();
				}
				TextView overlayText = (TextView) overlay.findViewById(R.id.overlay_text);
				overlayText.setText(s);
				overlay.setVisibility(View.VISIBLE);
				if (handler == null) {
					// new Handler() binds to the calling thread's looper, so letter callbacks must
					// come from a looper thread such as the UI thread.
					handler = new Handler();
				}
				if (overlayThread == null) {
					overlayThread = new OverlayThread();
				}

				// Cancels the pending hide first, so each new letter restarts the 1500 ms timer
				// instead of the letter hiding early.
				handler.removeCallbacks(overlayThread);
				handler.postDelayed(overlayThread, 1500);
			}
		}
	}

	/**
	 * 是否添加 字母滚动的监听功能.且设置列表的监听组件
	 * 
	 * @param parent
	 * @param monitorLetterScrollAction
	 */
	public void initParams(IPinnedHeaderListView parent,boolean monitorLetterScrollAction) {
		this.parent = parent;
		this.monitorLetterScrollAction = monitorLetterScrollAction;
	}

	// 移除 滚动字母覆盖组件的线程
	private class OverlayThread implements Runnable {
		@Override
		public void run() {
			// Only hides the overlay; it stays attached to the window for reuse until
			// removeOverlay.
			overlay.setVisibility(View.GONE);
		}
	}

	public List<Object> getList() {
		return mBrandList;
	}


}
