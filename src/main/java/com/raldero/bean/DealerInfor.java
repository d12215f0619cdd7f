/*
 * Holds one dealer's record as strings: ids for brand, series, model, province, city and region,
 * plus contact details, coordinates, prices, distance, news links and brand extras. Every field is
 * a String, so numeric values such as prices and coordinates stay text until a caller parses them;
 * isDown is the only method that does so. A few extra getters return existing fields under other
 * names, and toString lists every field on its own line for debugging.
 */
package com.raldero.bean;

import java.io.Serializable;

public class DealerInfor implements Serializable {

    /**
     * Field names mix cases (BrandID, MinPRICE and MEMBER_TYPE beside memberType). Under Gson's
     * default mapping, as used elsewhere in these beans, each field binds to the JSON key with
     * exactly the same spelling, so renaming a field changes which key fills it.
     */
    private String dealerId;
    private String BrandID;
    private String seriesId;
    private String modelId;
    private String dealerName;
    private String dealerShortName;
    private String dealerUrl;
    private String companyAddress;
    private String provinceId;
    private String cityId;
    private String regionalId;
    private String memberType;
    private String salePhone;
    private String DealerLevel;
    private String UpdateTime;
    /**
     * MEMBER_TYPE and memberType are separate fields with separate accessors; setting one does not
     * change the other.
     */
    private String MEMBER_TYPE;
    private String Longitude;
    private String Latitude;
    /**
     * GuidePrice and MinPRICE are the two values isDown compares after parsing both as floats.
     */
    private String GuidePrice;
    private String MinPRICE;
    /**
     * The only field given a starting value. companyType is an empty string rather than null until
     * it is set, so getCompanyType returns null only if null is passed to setCompanyType.
     */
    private String companyType = "";
    private String Distance;
    private String NewsID;
    private String NewsUrl;
    private String NewsTitle;
    private String BrandLogoImage;
    private String BrandList;
    private String item;

    /**
     * The no-argument constructor leaves every field except companyType null.
     */
    public DealerInfor() {
    }


    public String getBrandID() {
        return BrandID;
    }

    public String getBrandList() {
        return BrandList;
    }

    public String getBrandLogoImage() {
        return BrandLogoImage;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyType() {
        return companyType;
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getDealerLevel() {
        return DealerLevel;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getDealerShortName() {
        return dealerShortName;
    }

    public String getDealerUrl() {
        return dealerUrl;
    }

    public String getDistance() {
        return Distance;
    }

    /**
     * Returns the raw text; isDown gives the numeric comparison against MinPRICE.
     */
    public String getGuidePrice() {
        return GuidePrice;
    }

    public String getItem() {
        return item;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getMEMBER_TYPE() {
        return MEMBER_TYPE;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getMinPRICE() {
        return MinPRICE;
    }

    /**
     * 是否降价
     */
    public boolean isDown() {
        // True only when MinPRICE parses to a number strictly less than GuidePrice. "8.5"
        // against "10" gives true, and equal values give false. A null value throws
        // NullPointerException, and an empty or non-numeric string throws NumberFormatException,
        // so callers need both prices present and numeric.
        return Float.valueOf(MinPRICE) < Float.valueOf(GuidePrice);
    }

    public String getModelId() {
        return modelId;
    }

    public String getNewsID() {
        return NewsID;
    }

    public String getNewsTitle() {
        return NewsTitle;
    }

    public String getNewsUrl() {
        return NewsUrl;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getRegionalId() {
        return regionalId;
    }

    public String getSalePhone() {
        return salePhone;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    /**
     * Setters store what they are given with no trimming, parsing or null checks, so a non-numeric
     * price string only fails later, when isDown parses it.
     */
    public void setBrandID(String brandID) {
        BrandID = brandID;
    }

    public void setBrandList(String brandList) {
        BrandList = brandList;
    }

    public void setBrandLogoImage(String brandLogoImage) {
        BrandLogoImage = brandLogoImage;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setDealerLevel(String dealerLevel) {
        DealerLevel = dealerLevel;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public void setDealerShortName(String dealerShortName) {
        this.dealerShortName = dealerShortName;
    }

    public void setDealerUrl(String dealerUrl) {
        this.dealerUrl = dealerUrl;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public void setGuidePrice(String guidePrice) {
        GuidePrice = guidePrice;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setMEMBER_TYPE(String mEMBER_TYPE) {
        MEMBER_TYPE = mEMBER_TYPE;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setMinPRICE(String minPRICE) {
        MinPRICE = minPRICE;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setNewsID(String newsID) {
        NewsID = newsID;
    }

    public void setNewsTitle(String newsTitle) {
        NewsTitle = newsTitle;
    }

    public void setNewsUrl(String newsUrl) {
        NewsUrl = newsUrl;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setRegionalId(String regionalId) {
        this.regionalId = regionalId;
    }

    public void setSalePhone(String salePhone) {
        this.salePhone = salePhone;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    /**
     * The page of the dealer's latest news (the mobile-site address).
     */
    public String getNews3gUrl() {
        // Returns the same NewsUrl field as getNewsUrl. There is no separate field for this
        // address, so setNewsUrl changes both results.
        return NewsUrl;
    }

    /**
     * The dealer id, as the lower-price request names it.
     */
    public String getId() {
        // Reads the same dealerId field as getDealerId, so both getters always return the same
        // value.
        return dealerId;
    }

    /**
     * The dealer name, as the lower-price request names it.
     */
    public String getName() {
        // Reads the same dealerName field as getDealerName.
        return dealerName;
    }

    @Override
    public String toString() {
        String title = "DealerInfor";

        // Each field goes on its own line as a label and a value, and null fields print as the
        // text null.
        title = title.concat("\n dealerId:" + dealerId);
        title = title.concat("\n BrandID:" + BrandID);
        title = title.concat("\n seriesId:" + seriesId);
        title = title.concat("\n modelId:" + modelId);
        title = title.concat("\n dealerName:" + dealerName);
        // The second dealerName label is followed by dealerShortName's value, appended through
        // String.valueOf, so a null short name prints as null.
        title = title.concat("\n dealerName:");
        title = title.concat(String.valueOf(dealerShortName));
        title = title.concat("\n dealerUrl:" + dealerUrl);
        title = title.concat("\n companyAddress:" + companyAddress);
        title = title.concat("\n provinceId:" + provinceId);
        title = title.concat("\n cityId:" + cityId);
        title = title.concat("\n regionalId:" + regionalId);
        title = title.concat("\n memberType:" + memberType);
        title = title.concat("\n salePhone:" + salePhone);
        title = title.concat("\n DealerLevel:" + DealerLevel);
        title = title.concat("\n UpdateTime:" + UpdateTime);
        title = title.concat("\n MEMBER_TYPE:" + MEMBER_TYPE);
        title = title.concat("\n Longitude:" + Longitude);
        title = title.concat("\n Latitude:" + Latitude);
        title = title.concat("\n GuidePrice:" + GuidePrice);
        title = title.concat("\n MinPRICE:" + MinPRICE);
        title = title.concat("\n companyType:" + companyType);
        title = title.concat("\n Distance:" + Distance);
        title = title.concat("\n NewsID:" + NewsID);
        title = title.concat("\n NewsUrl:" + NewsUrl);
        title = title.concat("\n NewsTitle:" + NewsTitle);
        title = title.concat("\n BrandLogoImage:" + BrandLogoImage);
        title = title.concat("\n BrandList:" + BrandList);
        title = title.concat("\n item:" + item);

        return title;

    }
}
