/*
 * Pairs a list of DealerInfor records with a list of Area entries named regional, both stored
 * exactly as passed to the setters. toString labels each list and renders it through Gson, so an
 * unset list appears as null.
 */
package com.raldero.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also serializes both lists, so the list types and their
 * element types must be serializable for it to succeed.
 */
public class DataGetDealersInfo implements Serializable {

    private List<DealerInfor> dealerList;

    private List<Area> regional;

    public DataGetDealersInfo() {

    }

    public List<DealerInfor> getDealerList() {
        return dealerList;
    }

    public List<Area> getRegional() {
        return regional;
    }

    public void setDealerList(List<DealerInfor> dealerList) {
        this.dealerList = dealerList;
    }

    public void setRegional(List<Area> regional) {
        this.regional = regional;
    }

    @Override
    public String toString() {
        String title = "DataGetDealersInfo";
        Gson gson = new Gson();
        title = title.concat("\n dealerList:");
        title = title.concat(gson.toJson(dealerList));
        title = title.concat("\n regional:");
        title = title.concat(gson.toJson(regional));
        return title;
    }

}
