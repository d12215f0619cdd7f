/*
 * Mutable holder for the user's car. Every field is a plain string that starts as null, and
 * nothing here checks the plate or engine number.
 */
package com.raldero.data;

/**
 * The user's own car kept in system_config: model, plate province, licence number and engine number.
 */
public class Car {

    private String models;// 车型
    private String province;// 车牌省份
    private String license;// 车牌号
    private String engine;// 发动机号

    public Car() {
        super();
    }

    public String getModels() {
        return models;
    }

    public void setModels(String models) {
        this.models = models;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

}
