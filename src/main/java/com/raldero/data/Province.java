/*
 * Plain bean with a no-argument constructor and getter/setter pairs for its three strings; because
 * the id is a string, comparing provinces by id needs equals rather than ==.
 */
package com.raldero.data;

/**
 * Province: id, short name (e.g. 京) and full name.
 */
public class Province {

    private String id;// 省份id
    private String shortName;// 省份简称
    private String provinceName;// 省份名称

    public Province() {
        super();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

}
