/*
 * setCities derives section letters and per-section counts from consecutive runs of city letters
 * and hands them to MyBaseAdapter's section indexer. getView, the pinned header and changeSelected
 * all map between positions and sections through that indexer. So cities must be grouped by letter
 * before setCities, and the list shows nothing until it is called.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.bean.DataCities;
import com.raldero.view.sectionlistview.MyBaseAdapter;
import com.raldero.view.sectionlistview.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表，按城市的字母分组（热门城市在前），组名钉在列表顶部；changeSelected 跳到某字母的第一个
 * 城市。
 */
public class CitiesAdapter extends MyBaseAdapter {
	private final LayoutInflater inflater;
	/**
	 * Starts empty, so getCount is 0 before setCities.
	 */
	private List<DataCities.City> cities = new ArrayList<DataCities.City>();
	private PinnedHeaderListView pinnedListView;
	/**
	 * Section titles in list order; an index into this list is the section number the indexer
	 * uses.
	 */
	private final List<String> sections = new ArrayList<String>();

	public CitiesAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * The list this adapter fills; with pinned true it keeps the section title at its top.
	 */
	public void setPinnedListView(PinnedHeaderListView pinnedListView, boolean pinned) {
		// Null when not pinned, which makes changeSelected do nothing.
		this.pinnedListView = pinned ? pinnedListView : null;
	}

	/**
	 * Shows the cities, which must already be in section order (cities of one letter together).
	 */
	public void setCities(List<DataCities.City> cities) {
		this.cities = cities;
		sections.clear();
		List<Integer> counts = new ArrayList<Integer>();
		for (DataCities.City city : cities) {
			// A new section starts whenever the letter changes. For example, A, A, B, A gives
			// sections A, B, A with counts 2, 1, 1, and a later indexOf("A") finds only the first.
			if (sections.isEmpty() || !sections.get(sections.size() - 1).equals(city.getLetter())) {
				sections.add(city.getLetter());
				counts.add(0);
			}
			// Adds one to the count of the current, last, section.
			counts.set(counts.size() - 1, counts.get(counts.size() - 1) + 1);
		}
		int[] countArray = new int[counts.size()];
		for (int i = 0; i < countArray.length; i++) {
			countArray[i] = counts.get(i);
		}
		// Titles and counts go in the same order, so count i belongs to title i.
		initSectionIndexer(sections.toArray(new String[sections.size()]), countArray);
		notifyDataSetChanged();
	}

	/**
	 * Scrolls to the first city of the letter; a letter with no city leaves the list as it is.
	 */
	public void changeSelected(String letter) {
		int section = sections.indexOf(letter);
		if (section >= 0 && pinnedListView != null) {
			pinnedListView.setSpecifiedSection(getPositionForSection(section));
		}
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public DataCities.City getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_city, parent, false);
		}
		DataCities.City city = cities.get(position);
		TextView sectionView = (TextView) convertView.findViewById(R.id.item_city_section);
		int section = getSectionForPosition(position);
		// Only the first city of a section shows its letter; visibility is set both ways for
		// recycled rows.
		if (getPositionForSection(section) == position) {
			sectionView.setVisibility(View.VISIBLE);
			sectionView.setText(city.getLetter());
		} else {
			sectionView.setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.item_city_name)).setText(city.getCityName());
		return convertView;
	}

	/**
	 * The pinned header is a bare TextView showing the section title.
	 */
	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		int section = getSectionForPosition(position);
		// Skips setting the title when the section number falls outside the list of titles.
		if (section >= 0 && section < sections.size()) {
			((TextView) header).setText(sections.get(section));
		}
	}
}
