/*
 * Holds one price range entry as an id and a display name, and passes it between Android
 * components as a Parcelable.
 */
package com.raldero.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Price implements Parcelable {

    private String priceId;
    private String priceName;

    public Price() {
        super();
    }

    /**
     * Reads priceId, then priceName, the order writeToParcel writes them; swapping either side
     * swaps the two values.
     */
    public Price(Parcel source) {
        priceId = source.readString();
        priceName = source.readString();
    }

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String id) {
        this.priceId = id;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String name) {
        this.priceName = name;
    }

    /**
     * Android uses CREATOR to rebuild Price objects from a Parcel and to allocate arrays of them.
     */
    public static final Creator<Price> CREATOR = new Creator<Price>() {
        @Override
        public Price[] newArray(int paramInt) {
            return new Price[paramInt];
        }

        @Override
        public Price createFromParcel(Parcel paramParcel) {
            return new Price(paramParcel);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(priceId);
        dest.writeString(priceName);
    }

}
