/*
 * Serializable series record used for filtering, with the same descriptive fields as CarSerie plus
 * an includeModel int and the filter service's own name and id fields. getImagePath prefers
 * imagePath and uses imgPath only when imagePath is null or empty.
 */
package com.raldero.bean;

import java.io.Serializable;

/**
 * 车系车型-过滤用
 */
public class CarSerieOfFilt implements Serializable {

	private int id;
	private String name;
	private String guidePrice;
	private String active;
	private String english;
	private String hq;
	private String hqurl;
	private String imagePath;
	private String imgPath;
	private int includeModel;
	/**
	 * The series name and id as the filter service names them.
	 */
	private String CSName;
	private String CSSeriesID;

	public String getActive() {
		return active;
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
		// Unlike CarSerie, an empty imagePath also falls back: "" with imgPath "b.jpg" returns
		// "b.jpg".
		return imagePath!=null && !"".equals(imagePath) ? imagePath : imgPath;
	}

	public String getImgPath() {
		// No fallback here: returns imgPath even when it is null.
		return imgPath;
	}

	public int getIncludeModel() {
		return includeModel;
	}

	public String getName() {
		return name;
	}

	public void setActive(String active) {
		this.active = active;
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

	public void setIncludeModel(int includeModel) {
		this.includeModel = includeModel;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCSName() {
		return CSName;
	}

	public String getCSSeriesID() {
		return CSSeriesID;
	}

	@Override
	public String toString() {
		// The header reads "CarSerie:", the same as in CarSerie, so log lines from both classes
		// start alike.
		String str = "CarSerie:";
		str = str.concat("\nid" + id);
		str = str.concat("\nhq" + hq);
		str = str.concat("\nguidePrice" + guidePrice);
		str = str.concat("\nimagePath" + imagePath);
		str = str.concat("\n imgPath" + imgPath);
		str = str.concat("\nhqurl" + hqurl);
		str = str.concat("\nname" + name);
		str = str.concat("\nactive" + active);
		str = str.concat("\nenglish" + english);
		str = str.concat("\nincludeModel" + includeModel);
		return str;
	}
	
}
