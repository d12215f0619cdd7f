/*
 * Paging state for one car level: its id, the next page to request, and one growing list of loaded
 * series that callers fill through getSeriesList.
 */
package com.raldero.common.data;

import com.raldero.bean.CarSerie;

import java.util.ArrayList;
import java.util.List;

/**
 * The series loaded so far for one car level on the home screen, with the page to load next.
 */
public class CarSeriesHolder {
	/** Series asked for per page. */
	public static final int PAGE_SIZE = 20;
	private int levelId;
	/**
	 * Starts at 1, so the first request asks for page 1.
	 */
	private int pageIndex = 1;
	private final List<CarSerie> seriesList = new ArrayList<CarSerie>();

	public int getLevelId() {
		return levelId;
	}

	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	/**
	 * The loaded series; the same list on every call.
	 */
	public List<CarSerie> getSeriesList() {
		// Returned without copying, so whatever the caller adds or removes changes this holder.
		return seriesList;
	}
}
