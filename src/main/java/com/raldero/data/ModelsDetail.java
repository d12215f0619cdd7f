/*
 * Holds one key/value row of a model's details, with a display type and an optional dealer id, and
 * carries it through Android Parcels in key, value, showType, dealerId order.
 */
package com.raldero.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelsDetail implements Parcelable {

    private String key;
    private String value;
    private int showType;

    /**
     * Reads showType with readInt between the two leading strings and dealerId, matching
     * writeToParcel; the two orders must stay aligned.
     */
    public ModelsDetail(Parcel source) {
        key = source.readString();
        value = source.readString();
        showType = source.readInt();
        dealerId = source.readString();
    }

    /**
     * The two-argument form delegates with showType -1, used when no display type is given.
     */
    public ModelsDetail(String key, String value) {
        this(key, value, -1);
    }

    /**
     * dealerId is not set here, so it stays null until setDealerId.
     */
    public ModelsDetail(String key, String value, int showType) {
        this.key = key;
        this.value = value;
        this.showType = showType;
    }

    private String dealerId;

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getDealerId() {
        return dealerId;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Android's factory for rebuilding instances from a Parcel and allocating arrays of them.
     */
    public static final Creator<ModelsDetail> CREATOR = new Creator<ModelsDetail>() {
        @Override
        public ModelsDetail[] newArray(int paramInt) {
            return new ModelsDetail[paramInt];
        }

        @Override
        public ModelsDetail createFromParcel(Parcel paramParcel) {
            return new ModelsDetail(paramParcel);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
        dest.writeInt(showType);
        dest.writeString(dealerId);
    }

}
