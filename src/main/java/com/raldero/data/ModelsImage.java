/*
 * Holder created empty and filled through its two setters, one address per image size; nothing
 * here checks the addresses.
 */
package com.raldero.data;

/**
 * Series photo: normal and big image address.
 */
public class ModelsImage {

    private String normalImage;// 小图
    private String bigImage;// 大图

    public ModelsImage() {
        super();
    }

    public void setNormalImage(String normalImage) {
        this.normalImage = normalImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

}
