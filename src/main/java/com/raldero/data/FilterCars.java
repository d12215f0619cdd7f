/*
 * Holds one filtered car series result, a count and models text plus series, company, level and
 * spec strings, and carries it through Android Parcels. Accessors store and return values
 * unchanged. The Parcel constructor reads an int followed by nine strings in the same order
 * writeToParcel writes them, so the int must stay first and both sides must be edited together.
 */
package com.raldero.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterCars implements Parcelable {

    /**
     * A primitive int, so a fresh instance reports 0 until setCount is called.
     */
    private int count;
    private String models;
    private String seriesId;
    private String seriesName;
    private String seriesImagePath;
    private String companyId;
    private String companyName;
    private String levelName;
    private String displacements;
    private String combinedConsumptions;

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

    /**
     * Leaves count at 0 and every string null.
     */
    public FilterCars() {
        super();
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getModels() {
        return models;
    }

    public void setModels(String models) {
        this.models = models;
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

    public String getSeriesImagePath() {
        return seriesImagePath;
    }

    public void setSeriesImagePath(String seriesImagePath) {
        this.seriesImagePath = seriesImagePath;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * The static factory Android needs to rebuild instances; createFromParcel defers to the Parcel
     * constructor, and newArray returns an array of null slots.
     */
    public static final Creator<FilterCars> CREATOR = new Creator<FilterCars>() {
        @Override
        public FilterCars[] newArray(int paramInt) {
            return new FilterCars[paramInt];
        }

        @Override
        public FilterCars createFromParcel(Parcel paramParcel) {
            return new FilterCars(paramParcel);
        }
    };

    /**
     * readInt comes first to match the writeInt at the start of writeToParcel; reading a string
     * there would shift every following field.
     */
    public FilterCars(Parcel source) {
        count = source.readInt();
        models = source.readString();
        seriesId = source.readString();
        seriesName = source.readString();
        seriesImagePath = source.readString();
        companyId = source.readString();
        companyName = source.readString();
        levelName = source.readString();
        displacements = source.readString();
        combinedConsumptions = source.readString();
    }

    /**
     * Returns 0, as no file descriptors are flattened.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes count, models, series id, name and image path, company id and name, then level,
     * displacements and consumptions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeString(models);
        dest.writeString(seriesId);
        dest.writeString(seriesName);
        dest.writeString(seriesImagePath);
        dest.writeString(companyId);
        dest.writeString(companyName);
        dest.writeString(levelName);
        dest.writeString(displacements);
        dest.writeString(combinedConsumptions);
    }
}
