/*
 * Parcelable holder for one dealer, passed between screens in a Parcel. All twelve fields are
 * strings, prices, coordinates and distance included, so callers must parse them to use them as
 * numbers. The Parcel constructor and writeToParcel must keep the same field order. isGoldDealer
 * and getCompanyNameListString derive display values from the stored fields.
 */
package com.raldero.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable 4S dealer: name, short name, address, phone, web site, position, member type
 * ("2" = gold dealer), lowest price (万元), distance and the makers it sells (CompanyName).
 */
public class Dealer implements Parcelable {

    private String id;// 经销商id
    private String dealerName;// 经销商名称
    private String shortName;// 经销商简称
    private String address;// 地址
    private String phone;// 电话
    private String website;// 网址
    /**
     * Coordinates kept as text; nothing here checks that they are numbers or in range.
     */
    private String latitude;// 纬度
    private String longitude;// 经度
    private String memberType;// 会员类型
    private String minPrice;// 最低报价
    /**
     * Held as text exactly as received; nothing here computes or converts it.
     */
    private String distance;// 距离
    private String companyName;// 经营厂商

    public Dealer() {
        super();
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public Dealer(Parcel source) {
        id = source.readString();
        dealerName = source.readString();
        shortName = source.readString();
        address = source.readString();
        phone = source.readString();
        website = source.readString();
        latitude = source.readString();
        longitude = source.readString();
        memberType = source.readString();
        minPrice = source.readString();
        distance = source.readString();
        companyName = source.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * 是否金牌经销商（会员类型为"2"）
     */
    public boolean isGoldDealer() {
        // Putting the constant first means a null memberType gives false instead of throwing. For
        // example, "2" gives true, while "1" or null gives false.
        return "2".equals(memberType);
    }

    /**
     * 经营厂商，列表中显示
     */
    public String getCompanyNameListString() {
        // Returns the stored text unchanged, or null when it was never set.
        return companyName;
    }

    /**
     * Android finds this field by name when unparcelling a Dealer, so it must stay public static
     * final and be named CREATOR.
     */
    public static final Creator<Dealer> CREATOR = new Creator<Dealer>() {
        @Override
        public Dealer[] newArray(int size) {
            return new Dealer[size];
        }

        @Override
        public Dealer createFromParcel(Parcel source) {
            return new Dealer(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters. If the phone and website writes traded places but the reads did not, a
        // Dealer read back would hold the website in phone and the phone in website.
        dest.writeString(id);
        dest.writeString(dealerName);
        dest.writeString(shortName);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeString(website);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(memberType);
        dest.writeString(minPrice);
        dest.writeString(distance);
        dest.writeString(companyName);
    }

}
