/*
 * Holds one brand row with an int id and seven String fields such as logo, letter and timestamps,
 * behind plain getters and setters. toString turns the whole object into JSON with a fresh Gson
 * instance.
 */
package com.raldero.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class HotBrand implements Serializable {
	
	private int brandId;
	
	private String brandName;
	
	private String logo;
	
	private String english;
	
	private String letter;
	
	private String wapURL;
	
	private String createTime;
	
	private String updateTime;
	
	
	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getEnglish() {
		return english;
	}

	public void setEnglish(String english) {
		this.english = english;
	}

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public String getWapURL() {
		return wapURL;
	}

	public void setWapURL(String wapURL) {
		this.wapURL = wapURL;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public String toString() {
		// Gson leaves out null fields by default, while brandId, being an int, always appears and
		// reads 0 when never set.
		return new Gson().toJson(this);
	}
	
	

}
