/*
 * Adapts a letter-grouped list of cities to a section list with letter headers and a letter-index
 * overlay. setSectionAdapter stores the list, counts the sections, fills the section names, first
 * positions and sizes, and hands them to the inherited section indexer; setData only swaps the
 * list. When a letter is touched, onTouchingLetterChanged looks up that letter's first position
 * and asks the pinned-header list to jump there. It also shows the letter in a floating window
 * that a delayed runnable hides after 1.5 seconds. Touches are ignored until initParams supplies
 * the list, and removeOverlay detaches the window.
 */
package com.raldero.adapter;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.data.City;
import com.raldero.view.sectionlistview.ILetterChangedListener;
import com.raldero.view.sectionlistview.IPinnedHeaderListView;
import com.raldero.view.sectionlistview.MyBaseAdapter;

import java.util.HashMap;
import java.util.List;

public class CityAdapter extends MyBaseAdapter implements ILetterChangedListener {
	private List<City> mCityList;
	private LayoutInflater mLayoutInflater;
	private Handler handler;
	private OverlayThread overlayThread;
	private View overlay;
	/**
	 * When false, letter touches do nothing.
	 */
	private boolean monitorLetterScrollAction = true;
	private Context mContext;
	/**
	 * Maps each section letter to the position of its first city; rebuilt by fillSections.
	 */
	private HashMap<String, Integer> alphaIndexer;
	/**
	 * Number of cities in each section, in the same order as mSections.
	 */
	private int[] mCounts;
	private int mSectionCounts;
	private String[] mSections;
	private IPinnedHeaderListView parent;

	public CityAdapter(Context context) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
	}

	public void initParams(IPinnedHeaderListView parent, boolean monitorLetterScrollAction) {
		this.parent = parent;
		this.monitorLetterScrollAction = monitorLetterScrollAction;
	}

	@Override
	public int getCount() {
		return mCityList == null ? 0 : mCityList.size();
	}

	@Override
	public Object getItem(int position) {
		return mCityList == null ? null : mCityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.city_list_item, null);
		}
		City city = mCityList.get(position);
		TextView cityNameView = (TextView) convertView.findViewById(R.id.commonTitleName);
		cityNameView.setText(city.getName());

		LinearLayout titleView = (LinearLayout) convertView.findViewById(R.id.title);
		if (position == 0) {
			setShortName(titleView, city.getLetter());
		} else {
			// Only the first character of each letter is compared here, so letters "A" and "Ab"
			// share one header. The header is hidden explicitly because a recycled view may still
			// show it.
			String shortName = mCityList.get(position - 1).getLetter();
			char preShortName = shortName.charAt(0);
			char curShortName = city.getLetter().charAt(0);
			if (curShortName != preShortName) {
				setShortName(titleView, city.getLetter());
			} else {
				titleView.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	private void setShortName(LinearLayout titleView, String shortName) {
		titleView.setVisibility(View.VISIBLE);
		TextView shortNameView = (TextView) titleView.findViewById(R.id.shortName);
		// The "热" letter gets a longer fixed heading text; any other letter is shown as it is.
		if (shortName.equals("热")) {
			shortNameView.setText("热门城市");
		} else {
			shortNameView.setText(shortName);
		}
	}

	public void setSectionAdapter(List<City> mLists) {
		if (mLists != null) {
			mCityList = mLists;
			updateTotalCount(mLists);
			// updateTotalCount must run first, because it fills mSections and mCounts before the
			// indexer is built from them.
			initSectionIndexer(mSections, mCounts);
			notifyDataSetChanged();
		}
	}

	public void setData(List<City> mLists) {
		if (mLists != null) {
			mCityList = mLists;
			notifyDataSetChanged();
		}
	}

	public List<City> getDate() {
		return mCityList;
	}

	/**
	 * Counts runs of equal letter strings, e.g. letters A,A,B,C,C give 3 sections. It then sizes
	 * and fills the section arrays through fillSections.
	 */
	private synchronized void updateTotalCount(List<City> mLists) {
		String currentSection = null;
		mSectionCounts = 0;
		int size = mLists.size();
		for (int i = 0; i < size; i++) {
			City item = mCityList.get(i);
			if (!isTheSame(currentSection, item.getLetter())) {
				mSectionCounts++;
				currentSection = item.getLetter();
			}
		}
		fillSections();
	}

	@Override
	public int getPositionForSection(int section) {
		// Returns -1 until the inherited indexer has been set up.
		return mIndexer == null ? -1 : mIndexer.getPositionForSection(section);
	}

	private boolean isTheSame(String previousSection, String newSection) {
		// Null-safe equality in which two nulls match; it lets the first item always start a new
		// section.
		return previousSection == null ? newSection == null : previousSection.equals(newSection);
	}

	@SuppressWarnings("boxing")
	private void fillSections() {
		mSections = new String[mSectionCounts];
		mCounts = new int[mSectionCounts];
		alphaIndexer = new HashMap<String, Integer>();
		int count = mCityList.size();
		int newSectionIndex = 0;
		int newSectionCounts = 0;
		String previousSection = null;
		for (int i = 0; i < count; i++) {
			// Counts rows since the last reset; the total is written into mCounts for the previous
			// section when a new one starts.
			newSectionCounts++;
			City currentItem = mCityList.get(i);
			String currentSection = currentItem.getLetter();
			if (!isTheSame(previousSection, currentSection)) {
				alphaIndexer.put(currentSection, i);
				mSections[newSectionIndex] = currentSection;
				previousSection = currentSection;
				// Worked example: letters A,A,B give mSections [A,B] and mCounts [2,1]. The first
				// section subtracts 1 because its counter was not reset at i=0. A last row that
				// starts a new section is a section of size 1.
				if (newSectionIndex == 1) {
					mCounts[0] = newSectionCounts - 1;
				} else if (newSectionIndex != 0) {
					mCounts[newSectionIndex - 1] = newSectionCounts;
				}
				if (i != 0) {
					newSectionCounts = 0;
				}
				newSectionIndex++;
				if (i == count - 1) {
					mCounts[newSectionIndex - 1] = 1;
				}
			} else if (i == count - 1) {
				mCounts[newSectionIndex - 1] = newSectionIndex == 1 ? newSectionCounts : (newSectionCounts + 1);
			}
		}

	}

	private void initOverlay() {
		overlay = mLayoutInflater.inflate(R.layout.overlay, null);
		overlay.setVisibility(View.INVISIBLE);
		// The overlay is a separate window that takes neither focus nor touches, so the list
		// beneath keeps receiving the gestures. It starts invisible.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlay, lp);
	}

	/** Takes the letter overlay window away; its page calls this when it is destroyed. */
	public void removeOverlay() {
		// Removes the overlay only when it exists and is still attached, so repeated calls, or
		// calls when it was never shown, do nothing.
		if (overlay != null && overlay.getParent() != null) {
			((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
		}
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		if (parent != null && monitorLetterScrollAction) {
			Integer value;
			// The "热" letter is looked up under the full heading string rather than the letter
			// itself. A letter with no entry gives null and is ignored.
			if (s.equals("热")) {
				value = alphaIndexer.get("热门城市");
			} else {
				value = alphaIndexer.get(s);
			}
			if (value != null) {
				parent.setSpecifiedSection(value);
				if (overlay == null) {
					initOverlay();
				}
				TextView text = (TextView) overlay.findViewById(R.id.overlay_text);
				text.setText(s);
				overlay.setVisibility(View.VISIBLE);
				if (handler == null) {
					handler = new Handler();
				}
				if (overlayThread == null) {
					overlayThread = new OverlayThread();
				}
				// Cancels any pending hide so the overlay stays 1.5 s after the latest touch. One
				// runnable instance is reused so that removeCallbacks can find it.
				handler.removeCallbacks(overlayThread);
				handler.postDelayed(overlayThread, 1500);
			}
		}
	}

	/**
	 * Hides the overlay, running on the thread that first handled a touch, since the Handler is
	 * created there.
	 */
	private class OverlayThread implements Runnable {
		@Override
		public void run() {
			overlay.setVisibility(View.GONE);
		}
	}
}
