/*
 * Parcelable holder for a city, so it can be carried in an Intent or Bundle between screens. A
 * Parcel stores no field names, so the Parcel constructor and writeToParcel must handle the five
 * strings in the same order. CREATOR is what Android uses to rebuild a City from a Parcel.
 */
package com.raldero.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable city: id, name, city code, province id and the index letter (热门城市 for hot cities).
 */
public class City implements Parcelable {

    private String id;// 城市id
    private String name;// 城市名称
    private String code;// 城市编码
    private String provinceId;// 省份id
    private String letter;// 首字母

    public City() {
        super();
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public City(Parcel source) {
        id = source.readString();
        name = source.readString();
        code = source.readString();
        provinceId = source.readString();
        letter = source.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    /**
     * Android looks this field up by name when unparcelling, so it must stay public, static and
     * named CREATOR. newArray serves reads of typed arrays.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City[] newArray(int size) {
            return new City[size];
        }

        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and read back as null. Adding a field means
        // adding it at the same position here and in the Parcel constructor.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(provinceId);
        dest.writeString(letter);
    }

}
