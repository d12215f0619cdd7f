/*
 * A serializable bean that holds one car model's data: brand, series, prices, displacement, fuel
 * use, gearbox, image, view count and an active flag. Most values are kept as strings, and only
 * id, active and pvCount are ints. Plain getters and setters read and write each field. toString
 * builds a labelled, line-by-line dump of every field.
 */
package com.raldero.bean;

import java.io.Serializable;

/*
 * CarModel结构实体类
 */
public class CarModel1 implements Serializable {
        /**
         * The field name starts with a capital letter, so setMinPrice can assign it without
         * "this.", because its parameter differs only in case.
         */
        private String MinPrice;

	private int active;

	private String brandId;

	private String brandName;

	private String combinedConsumption;

	private String displacement;

	private String guidePrice;

	private int id;

	private String imagePath;

	private String name;

	private int pvCount;

	private String seriesId;

	private String seriesName;

	private String speedBox;

	private String yearName;
	
	/**
	 * Defaults to "0", so getType returns "0" until setType is called, while the other String
	 * fields start as null.
	 */
	private String type = "0" ; 

	public int getActive() {
		return active;
	}

	public String getBrandId() {
		return brandId;
	}

	public String getBrandName() {
		return brandName;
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

	public String getSpeedBox() {
		return speedBox;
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

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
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

	/**
	 * The parameter minPrice and the field MinPrice differ only in case, so this plain assignment
	 * writes the field and does not reassign the parameter.
	 */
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

	public void setSpeedBox(String speedBox) {
		this.speedBox = speedBox;
	}
	
	public void setType(String type) {
	    this.type = type;
	}

	public void setYearName(String yearName) {
		this.yearName = yearName;
	}

	@Override
	public String toString() {
		// String.concat returns a new string, so each step must reassign str. Null String fields
		// print as "null" because string concatenation renders them that way. The field order here
		// differs from the declaration order.
		String str = "CarModel";
		str = str.concat("\n speedBox:" + speedBox);
		str = str.concat("\n id:" + id);
		str = str.concat("\n guidePrice:" + guidePrice);
		str = str.concat("\n displacement:" + displacement);
		str = str.concat("\n name:" + name);
		str = str.concat("\n pvCount:" + pvCount);
		str = str.concat("\n brandId:" + brandId);
		str = str.concat("\n brandName:" + brandName);
		str = str.concat("\n active:" + active);
		str = str.concat("\n combinedConsumption:" + combinedConsumption);
		str = str.concat("\n imagePath:" + imagePath);
		str = str.concat("\n MinPrice:" + MinPrice);
		str = str.concat("\n type:" + type);
		str = str.concat("\n yearName:" + yearName);
		str = str.concat("\n seriesId:" + seriesId);
		str = str.concat("\n seriesName:" + seriesName);
		return str;
	}

}
