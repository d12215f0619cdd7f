/*
 * Plain holder filled through setters. Both fields are strings and take any value, null included.
 */
package com.raldero.data;

/**
 * Car maker of a brand: id and name.
 */
public class Company {

    private String companyID;// 公司id
    private String companyName;// 公司名称

    public Company() {
        super();
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

}
