/*
 * Plain holder used through its public fields, which have no accessors; brandImg is an Android
 * resource id, not an address.
 */
package com.raldero.data;

/**
 * Brand shown in the home page carousel: brand id, local logo drawable and name. Not the server
 * record com.raldero.bean.HotBrand, which has no drawable.
 */
public class HotBrand {

    public int brandId;// 品牌id
    public int brandImg;// 品牌图片资源
    public String brandName;// 品牌名称
}
