/*
 * Wraps a list of HotBrand entries. toString returns only that list as Gson JSON, so an unset list
 * prints as null and an empty one prints as [].
 */
package com.raldero.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class DataHotBrand implements Serializable {

    private static final String TAG = DataHotBrand.class.getName();

    private List<HotBrand> hotBrandList;

    public DataHotBrand() {
    }

    public List<HotBrand> getHotBrandList() {
        return hotBrandList;
    }

    public void setHotBrandList(List<HotBrand> hotBrandList) {
        this.hotBrandList = hotBrandList;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this.hotBrandList);

    }

}
