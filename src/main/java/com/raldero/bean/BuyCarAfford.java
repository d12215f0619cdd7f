/*
 * Serializable record for one car in an affordability listing, made of text fields plus an int
 * type. It only holds values through getters and setters and formats them for logging in toString.
 */
package com.raldero.bean;

import java.io.Serializable;

/**
 * 买车负担
 */
public class BuyCarAfford implements Serializable {
	
	private String id;
	private String name;
	/**
	 * price and MinPrice are both kept as text, so any numeric comparison on them needs parsing
	 * first.
	 */
	private String price;
	private String imgPath;
	private String brand;
	private String seriesName;
	private String displacement;
	private String yearName;
	private String active;
	private String MinPrice;
	/**
	 * The only field that is not text; it stays 0 until setType is called.
	 */
	private int type;
	
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getMinPrice() {
		return MinPrice;
	}
	public void setMinPrice(String minPrice) {
		MinPrice = minPrice;
	}
	public String getActive() {
		return active;
	}
	public String getBrand() {
		return brand;
	}
	public String getDisplacement() {
		return displacement;
	}
	public String getId() {
		return id;
	}
	public String getImgPath() {
		return imgPath;
	}
	public String getName() {
		return name;
	}
	public String getPrice() {
		return price;
	}
	public String getSeriesName() {
		return seriesName;
	}
	public String getYearName() {
		return yearName;
	}
	public void setActive(String active) {
		this.active = active;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public void setDisplacement(String displacement) {
		this.displacement = displacement;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}
	public void setYearName(String yearName) {
		this.yearName = yearName;
	}
	
	@Override
	public String toString() {
		// Text fields are joined with String.concat through String.valueOf, so an unset field
		// shows as null; only type goes through string conversion.
		String str= "BuyCarAfford";
		str= str.concat("\n id:").concat(String.valueOf(id));
		str=str.concat("\n name:").concat(String.valueOf(name));
		str=str.concat("\n price:").concat(String.valueOf(price));
		str=str.concat("\n imgPath:").concat(String.valueOf(imgPath));
		str=str.concat("\n brand:").concat(String.valueOf(brand));
		str=str.concat("\n seriesName:").concat(String.valueOf(seriesName));
		str=str.concat("\n displacement:").concat(String.valueOf(displacement));
		str=str.concat("\n yearName:").concat(String.valueOf(yearName));
		str=str.concat("\n active:").concat(String.valueOf(active));
		str=str.concat("\n MinPrice:").concat(String.valueOf(MinPrice));
		// Output ends with the type line; for example, a record whose type was never set ends with
		// "\n type:0".
		str=str.concat("\n type:"+type);
		return str;
	}
}
