/*
 * Abstract list adapter that answers section lookups from an index of section titles and row
 * counts, and drives a pinned section header. getPinnedHeaderState tells a header list how to show
 * the header for a first visible row, and configurePinnedHeader writes that row's section title
 * into it. Set as the list's scroll listener, the adapter asks the list to refresh the header on
 * each scroll. Until a subclass calls initSectionIndexer, every lookup answers null or -1.
 */
package com.raldero.view.sectionlistview;

import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.raldero.R;

/**
 * Base of the sectioned list adapters shown in a PinnedHeaderListView: keeps the section index
 * built by initSectionIndexer, tells the list the pinned header state and fills the header
 * (TextView shortName) with the section title. As scroll listener it moves the header.
 */
public abstract class MyBaseAdapter extends BaseAdapter implements SectionIndexer, IPinnedHeaderAdapter,
		AbsListView.OnScrollListener {

	/** 分组索引，initSectionIndexer之前为null */
	protected SectionIndexer mIndexer;

	/**
	 * 建立分组索引
	 * 
	 * @param sections
	 *            分组标题
	 * @param counts
	 *            每组的条数
	 */
	public void initSectionIndexer(String[] sections, int[] counts) {
		// sections is kept as given, while counts is read once here, so later changes to counts
		// have no effect.
		mIndexer = new CountsSectionIndexer(sections, counts);
	}

	@Override
	public Object[] getSections() {
		return mIndexer == null ? null : mIndexer.getSections();
	}

	@Override
	public int getPositionForSection(int section) {
		return mIndexer == null ? -1 : mIndexer.getPositionForSection(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		return mIndexer == null ? -1 : mIndexer.getSectionForPosition(position);
	}

	@Override
	public int getPinnedHeaderState(int position) {
		if (mIndexer == null || getCount() == 0 || position < 0) {
			return PINNED_HEADER_GONE;
		}
		// 下一组的第一条紧接在当前条之后时，表头被上挤
		int section = getSectionForPosition(position);
		// Example with counts {2,3}: rows 0-1 are section 0 and the next section starts at 2, so
		// row 1 gives PUSHED_UP and row 0 gives VISIBLE. In the last section getPositionForSection
		// answers -1, so the header stays VISIBLE.
		int nextSectionPosition = getPositionForSection(section + 1);
		if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
			return PINNED_HEADER_PUSHED_UP;
		}
		return PINNED_HEADER_VISIBLE;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		// A row outside the index gives section -1 and leaves the header text unchanged. The alpha
		// argument is not used here.
		int section = getSectionForPosition(position);
		Object[] sections = getSections();
		if (sections != null && section >= 0 && section < sections.length) {
			// The header view must contain a TextView with the id shortName.
			TextView title = (TextView) header.findViewById(R.id.shortName);
			title.setText(String.valueOf(sections[section]));
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only lists implementing IPinnedHeaderListView are told; any other list scrolls without a
		// header update.
		if (view instanceof IPinnedHeaderListView) {
			((IPinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Section index from the titles and the row count of each section, in list order.
	 */
	private static class CountsSectionIndexer implements SectionIndexer {

		private final String[] mSections;
		/** 每组第一条的位置 */
		private final int[] mPositions;
		private final int mCount;

		CountsSectionIndexer(String[] sections, int[] counts) {
			mSections = sections;
			mPositions = new int[counts.length];
			// Running total: counts {2,3,1} gives first positions {0,2,5} and 6 rows in all.
			int position = 0;
			for (int i = 0; i < counts.length; i++) {
				mPositions[i] = position;
				position += counts[i];
			}
			mCount = position;
		}

		@Override
		public Object[] getSections() {
			return mSections;
		}

		@Override
		public int getPositionForSection(int section) {
			if (section < 0 || section >= mSections.length) {
				return -1;
			}
			return mPositions[section];
		}

		@Override
		public int getSectionForPosition(int position) {
			// Positions at or past the total row count, such as list footers, belong to no
			// section.
			if (position < 0 || position >= mCount) {
				return -1;
			}
			int section = 0;
			// Linear scan to the last section whose start is at or before the position. With
			// starts {0,2,5}, position 4 stops at section 1. An empty section shares its start
			// with the next one, so the scan passes over it.
			while (section + 1 < mPositions.length && mPositions[section + 1] <= position) {
				section++;
			}
			return section;
		}
	}
}
