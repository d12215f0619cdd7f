/*
 * A serializable bean that groups a list of CarModel entries under a year string and an active
 * string. toString prints both strings and then the list as JSON through Gson.
 */
package com.raldero.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class Now_salse_filter_bean implements Serializable{
    
    private String active ;
    private List<CarModel> carModelList ;
    private String year ;
    
    public String getActive() {
        return active;
    }
    public List<CarModel> getCarModelList() {
        return carModelList;
    }
    public String getYear() {
        return year;
    }
    public void setActive(String active) {
        this.active = active;
    }
    public void setCarModelList(List<CarModel> carModelList) {
        this.carModelList = carModelList;
    }
    public void setYear(String year) {
        this.year = year;
    }
    
    @Override
    public String toString() {
        Gson gson = new Gson() ;
        // The header reads "DataBuyCarModelListBySeriesId", the same label the series bean uses,
        // so only the following fields tell the two dumps apart.
        String str = "DataBuyCarModelListBySeriesId" ;
        str = str.concat("\n year:" + year );
        str = str.concat("\n active:" + active );
        str = str.concat("\n carModelList:" + gson.toJson(carModelList));
        return str ;
    }
    
    
}
