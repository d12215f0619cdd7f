/*
 * Mutable holder for one brand. Every field is a string set and returned as given, with no checks,
 * so null is kept too.
 */
package com.raldero.data;

/**
 * Car brand as stored in the Brand table: id, letter (shortName), name, logo and English name.
 */
public class Brand {

    private String id;// 品牌id
    private String shortName;// 品牌首字母
    private String brandName;// 品牌名称
    /**
     * Holds the logo, which HotBrand calls logo.
     */
    private String image;// 品牌logo
    private String english;// 品牌英文

    public Brand() {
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

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

}
