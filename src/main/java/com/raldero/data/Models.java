/*
 * Holds one car model with prices, brand, dealer, series, year and minimum price, and passes it
 * between Android components as a Parcelable. getId is the one accessor that does not simply
 * return its field: it prefers the dealer id when one is set. isAddCommpared and removeSelf hand
 * this object to static compare helpers on AppApplication, so whether it counts as added is
 * decided there. The Parcel constructor reads fifteen strings in the exact order writeToParcel
 * writes them.
 */
package com.raldero.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldero.application.AppApplication;
import com.raldero.common.utils.HOUtils;

public class Models implements Parcelable {

    private String id;// 车款id
    private String name;// 车款名称
    private String image;// 车款图片
    private String companyPrice;// 经销商报价
    private String fourSPrice;// 4S店报价
    private String brandID;// 品牌id
    private String brandName;// 品牌名称
    private String companyID;// 经销商id
    private String seriesName;// 车系名称
    private String carsID;// 车系id
    private String carsName;// 车系名称
    private String yearName;// 年份名称
    private String yearId;// 年份id
    private String minPrice;// 最低价格
    private String seriesId;

    public String getSeriesId() {
        return this.seriesId;
    }

    public void setSeriesId(String id) {
        this.seriesId = id;
    }

    // 有经销商id时优先返回经销商id
    public String getId() {
        // When HOUtils.isEmpty reports companyID as empty, the model's own id is returned;
        // otherwise companyID is. For example, companyID "88" with id "12" yields "88", while a
        // companyID that counts as empty yields "12". Changing id has no effect on the result
        // while companyID is set.
        return HOUtils.isEmpty(companyID) ? this.id : companyID;
    }

    /**
     * Stores the model's own id, which getId returns only when companyID is empty.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCompanyPrice() {
        return this.companyPrice;
    }

    public void setCompanyPrice(String companyPrice) {
        this.companyPrice = companyPrice;
    }

    public String getFourSPrice() {
        return this.fourSPrice;
    }

    public void setFourSPrice(String fourSPrice) {
        this.fourSPrice = fourSPrice;
    }

    public String getBrandID() {
        return this.brandID;
    }

    public void setBrandID(String brandID) {
        this.brandID = brandID;
    }

    public String getBrandName() {
        return this.brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCompanyID() {
        return this.companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getSeriesName() {
        return this.seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getCarsID() {
        return this.carsID;
    }

    public void setCarsID(String carsID) {
        this.carsID = carsID;
    }

    public String getCarsName() {
        return this.carsName;
    }

    public void setCarsName(String carsName) {
        this.carsName = carsName;
    }

    public String getYearName() {
        return this.yearName;
    }

    public void setYearName(String yearName) {
        this.yearName = yearName;
    }

    public String getYearId() {
        return this.yearId;
    }

    public void setYearId(String yearId) {
        this.yearId = yearId;
    }

    public Models() {
        super();
    }

    /**
     * Asks AppApplication.isAddCompared about this instance; the answer comes from state held
     * there.
     */
    public boolean isAddCommpared() {
        return AppApplication.isAddCompared(this);
    }

    /**
     * Passes this instance to AppApplication.removeCompare; no field of the model itself changes.
     */
    public void removeSelf() {
        AppApplication.removeCompare(this);
    }

    /**
     * CREATOR lets Android rebuild Models from a Parcel through the Parcel constructor, and
     * allocate typed arrays with null slots.
     */
    public static final Creator<Models> CREATOR = new Creator<Models>() {
        @Override
        public Models[] newArray(int paramInt) {
            return new Models[paramInt];
        }

        @Override
        public Models createFromParcel(Parcel paramParcel) {
            return new Models(paramParcel);
        }
    };

    /**
     * Reads in write order; seriesId is last, after minPrice, so a new field should be appended
     * after it on both sides.
     */
    public Models(Parcel source) {
        id = source.readString();
        name = source.readString();
        image = source.readString();
        companyPrice = source.readString();
        fourSPrice = source.readString();
        brandID = source.readString();
        brandName = source.readString();
        companyID = source.readString();
        seriesName = source.readString();
        carsID = source.readString();
        carsName = source.readString();
        yearName = source.readString();
        yearId = source.readString();
        minPrice = source.readString();
        seriesId = source.readString();
    }

    /**
     * Returns 0, as there are no file descriptors in the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw id field, not getId, so both id and companyID survive the round trip
     * unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(companyPrice);
        dest.writeString(fourSPrice);
        dest.writeString(brandID);
        dest.writeString(brandName);
        dest.writeString(companyID);
        dest.writeString(seriesName);
        dest.writeString(carsID);
        dest.writeString(carsName);
        dest.writeString(yearName);
        dest.writeString(yearId);
        dest.writeString(minPrice);
        dest.writeString(seriesId);
    }

    public String getMinPrice() {
        return this.minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }
}
