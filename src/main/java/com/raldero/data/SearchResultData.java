/*
 * Middle level of the keyword search result tree. SearchResultDatas holds one of these per maker,
 * and each one holds that maker's series as Cars entries. Only the series list can be read back.
 */
package com.raldero.data;

import java.util.List;

/**
 * Keyword search result for one maker: its id, name and matching series.
 */
public class SearchResultData {

    private String companyID;// 公司id
    private String companyName;// 公司名称
    private List<Cars> cars;// 车系列表

    public SearchResultData() {
        super();
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public List<Cars> getCars() {
        return cars;
    }

    /**
     * Stores the given list itself, so a caller that keeps adding to it changes this result as
     * well.
     */
    public void setCars(List<Cars> cars) {
        this.cars = cars;
    }

}
