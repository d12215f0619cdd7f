/*
 * Holds one car series entry with its brand, dealer price and spec text, all kept as strings, and
 * lets it pass between Android components as a Parcelable. Getters and setters only store and
 * return the fields, without checks. The Parcel constructor reads the thirteen strings in exactly
 * the order writeToParcel writes them, so the two lists must change together; otherwise each later
 * field is read into the wrong member.
 */
package com.raldero.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Cars implements Parcelable {

    private String seriesId;
    private String seriesName;
    private String image;

    // 经销商ID
    private String companyID;
    // 报价
    private String companyPrice;
    private String fourSPrice;
    // 品牌名称
    private String brandName;
    // 品牌id
    private String brandId;
    // 品牌英文名称
    private String english;
    private String levelName;
    
    private String displacements;
    private String combinedConsumptions;

    /**
     * The empty constructor leaves every field null, for building an instance through the setters.
     */
    public Cars() {
        super();
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCompanyID() {
        return companyID;
    }

    
    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    
    
    public String getDisplacements() {
        return displacements;
    }

    public void setDisplacements(String displacements) {
        this.displacements = displacements;
    }

    public String getCombinedConsumptions() {
        return combinedConsumptions;
    }

    public void setCombinedConsumptions(String combinedConsumptions) {
        this.combinedConsumptions = combinedConsumptions;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    /**
     * Declared here among the accessors, but serialized fifth, right after companyID.
     */
    private String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyPrice() {
        return companyPrice;
    }

    public void setCompanyPrice(String companyPrice) {
        this.companyPrice = companyPrice;
    }

    public String getFourSPrice() {
        return fourSPrice;
    }

    public void setFourSPrice(String fourSPrice) {
        this.fourSPrice = fourSPrice;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    /**
     * Android uses this static CREATOR to rebuild instances: createFromParcel hands the Parcel to
     * the Parcel constructor, and newArray allocates an array of the requested size with null
     * slots.
     */
    public static final Creator<Cars> CREATOR = new Creator<Cars>() {
        @Override
        public Cars[] newArray(int paramInt) {
            return new Cars[paramInt];
        }

        @Override
        public Cars createFromParcel(Parcel paramParcel) {
            return new Cars(paramParcel);
        }
    };

    /**
     * Reads fields in write order: series id and name, image, the three company fields,
     * fourSPrice, then brandId before brandName, then english, level and the two spec strings.
     * readString gives back null where a null was written.
     */
    public Cars(Parcel source) {
        seriesId = source.readString();
        seriesName = source.readString();
        image = source.readString();
        companyID = source.readString();
        companyName = source.readString();
        companyPrice = source.readString();
        fourSPrice = source.readString();
        brandId = source.readString();
        brandName = source.readString();
        english = source.readString();
        levelName = source.readString();
        displacements = source.readString();
        combinedConsumptions = source.readString();
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here defines the Parcel layout; adding a field means appending a matching write
     * here and a read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seriesId);
        dest.writeString(seriesName);
        dest.writeString(image);
        dest.writeString(companyID);
        dest.writeString(companyName);
        dest.writeString(companyPrice);
        dest.writeString(fourSPrice);
        dest.writeString(brandId);
        dest.writeString(brandName);
        dest.writeString(english);
        dest.writeString(levelName);
        dest.writeString(displacements);
        dest.writeString(combinedConsumptions);
    }
}
