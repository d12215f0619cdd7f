/*
 * Serializable car-series record carrying price, maker, headquarters and image data, plus a
 * brandId and two setters that fill name and id from the filter results' field names. Its two
 * image fields back each other up, so either image getter returns whichever path is present.
 */
package com.raldero.bean;

import java.io.Serializable;

/**
 * 车系
 */
public class CarSerie implements Serializable {

	private int id;
	private String name;
	private String guidePrice;
	private String active;
	private String level;// 车型级别
	private int companyId;
	private String companyName;
	private String english;
	private String hq;
	private String hqurl;
	private String imagePath;
	private String imgPath;
	/**
	 * The brand a series is asked for by; the server's series rows leave it 0.
	 */
	private int brandId;

	public String getActive() {
		return active;
	}

	public int getCompanyId() {
		return companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getEnglish() {
		return english;
	}

	public String getGuidePrice() {
		return guidePrice;
	}

	public String getHq() {
		return hq;
	}

	public String getHqurl() {
		return hqurl;
	}

	public int getId() {
		return id;
	}

	public String getImagePath() {
		// Falls back to imgPath when imagePath is null; for example, with imagePath null and
		// imgPath "a.jpg", both getters return "a.jpg". An empty string is not treated as missing
		// here.
		return imagePath == null ? imgPath : imagePath;
	}

	public String getImgPath() {
		// Mirror of getImagePath: imgPath wins when it is set, otherwise imagePath is returned.
		return imgPath == null ? imagePath : imgPath;
	}

	public String getName() {
		return name;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setEnglish(String english) {
		this.english = english;
	}

	public void setGuidePrice(String guidePrice) {
		this.guidePrice = guidePrice;
	}

	public void setHq(String hq) {
		this.hq = hq;
	}

	public void setHqurl(String hqurl) {
		this.hqurl = hqurl;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	/**
	 * Sets the name, under the name the filter results use for it.
	 */
	public void setCSName(String name) {
		this.name = name;
	}

	/**
	 * Sets the id from the filter results' text form of it.
	 */
	public void setCSSeriesID(String seriesId) {
		// parseInt needs a decimal integer: "123" sets id to 123, while null, "" or "12a" throw
		// NumberFormatException and leave id unchanged.
		this.id = Integer.parseInt(seriesId);
	}

	@Override
	public String toString() {
		String str = "CarSerie:";
		str = str.concat("\nid" + id);
		str = str.concat("\nhq" + hq);
		str = str.concat("\nguidePrice" + guidePrice);
		str = str.concat("\nimagePath" + imagePath);
		str = str.concat("\nimgPath" + imgPath);
		str = str.concat("\nhqurl" + hqurl);
		str = str.concat("\nname" + name);
		str = str.concat("\nactive" + active);
		// level has no getter, so this line is the only place its value shows.
		str = str.concat("\n level" + level);
		str = str.concat("\nenglish" + english);
		str = str.concat("\ncompanyId" + companyId);
		str = str.concat("\ncompanyName" + companyName);

		return str;
	}
}
