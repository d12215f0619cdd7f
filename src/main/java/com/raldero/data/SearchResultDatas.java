/*
 * Top level of the keyword search result tree: a brand, then its makers (SearchResultData), then
 * their series (Cars). To walk it, call getSearchResultData() and then getCars() on each entry.
 * Either list stays null until its setter is called.
 */
package com.raldero.data;

import java.util.List;

/**
 * Keyword search result for one brand: its id, name and its makers' results.
 */
public class SearchResultDatas {

    private String brandId;// 品牌id
    private String brandName;// 品牌名称
    private List<SearchResultData> searchResultData;// 公司列表

    public SearchResultDatas() {
        super();
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public List<SearchResultData> getSearchResultData() {
        return searchResultData;
    }

    /**
     * Keeps the caller's list object, not a copy.
     */
    public void setSearchResultData(List<SearchResultData> searchResultData) {
        this.searchResultData = searchResultData;
    }

}
