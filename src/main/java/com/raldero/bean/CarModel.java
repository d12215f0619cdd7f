/*
 * Serializable record for one car model of a series: price, displacement, gearbox, year, fuel use
 * and view count. getCarId is a second name for the id, and toString gives every field on its own
 * line for logging.
 */
package com.raldero.bean;

import java.io.Serializable;

/**
 * 车款
 */
public class CarModel implements Serializable {

	/**
	 * The gearbox accessors sit above the field list but read and write speedBox like the other
	 * accessors.
	 */
	public String getSpeedBox() {
		return speedBox;
	}

	public void setSpeedBox(String speedBox) {
		this.speedBox = speedBox;
	}

	/**
	 * type starts as the text "0", so a model that never gets setType still reports "0" rather
	 * than null.
	 */
	private String type = "0";
	/**
	 * active and pvCount are ints and default to 0; the other descriptive fields are text and
	 * default to null.
	 */
	private int active;
	private String combinedConsumption;
	private String displacement;
	private String guidePrice;
	private int id;
	private String imagePath;
	private String name;
	private int pvCount;
	private String seriesId;
	private String seriesName;
	private String yearName;
	private String MinPrice;
	private String speedBox;
	
	public int getActive() {
		return active;
	}

	public String getCombinedConsumption() {
		return combinedConsumption;
	}

	public String getDisplacement() {
		return displacement;
	}

	public String getGuidePrice() {
		return guidePrice;
	}

	public int getId() {
		return id;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getMinPrice() {
		return MinPrice;
	}

	public String getName() {
		return name;
	}

	public int getPvCount() {
		return pvCount;
	}

	public String getSeriesId() {
		return seriesId;
	}

	public String getSeriesName() {
		return seriesName;
	}

	public String getType() {
		return type;
	}

	public String getYearName() {
		return yearName;
	}

	public void setActive(int active) {
		this.active = active;
	}

	public void setCombinedConsumption(String combinedConsumption) {
		this.combinedConsumption = combinedConsumption;
	}

	public void setDisplacement(String displacement) {
		this.displacement = displacement;
	}

	public void setGuidePrice(String guidePrice) {
		this.guidePrice = guidePrice;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setMinPrice(String minPrice) {
		MinPrice = minPrice;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPvCount(int pvCount) {
		this.pvCount = pvCount;
	}

	public void setSeriesId(String seriesId) {
		this.seriesId = seriesId;
	}

	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setYearName(String yearName) {
		this.yearName = yearName;
	}

	/**
	 * The model id, as the lower-price request names it.
	 */
	public int getCarId() {
		// Returns the same value as getId, so both names stay in step with setId.
		return id;
	}

	@Override
	public String toString() {
		String str= "CarModel";
		// speedBox is printed first, ahead of id, because the lines are appended in this order
		// rather than in declaration order.
		str= str.concat("\n speedBox:"+speedBox);
		
		str= str.concat("\n id:"+id);
		str= str.concat("\n guidePrice:"+guidePrice);
		str= str.concat("\n displacement:"+displacement);
		str= str.concat("\n name:"+name);
		str= str.concat("\n pvCount:"+pvCount);
		str= str.concat("\n active:"+active);
		str= str.concat("\n combinedConsumption:"+combinedConsumption);
		str= str.concat("\n imagePath:"+imagePath);
		str= str.concat("\n MinPrice:"+MinPrice);
		str= str.concat("\n type:"+type);
		str= str.concat("\n yearName:"+yearName);
		str= str.concat("\n seriesId:"+seriesId);
		str= str.concat("\n seriesName:"+seriesName);
		return str;
	}
}
