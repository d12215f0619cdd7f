/*
 * Holds one series entry for a dealer: series id and name, brand id and name, and an ASum value,
 * all as Strings. Accessors store and return values unchanged, and toString prints one labelled
 * field per line for logging.
 */
package com.raldero.bean;

import java.io.Serializable;

/**
 * 
 * 
 * 车行价 数据处理 实体类
*/
public class GetSeriesByDealersIDHandlerItem implements Serializable{

	//车系ID
	private String seriesID;

	
	public String getSeriesID() {
		return seriesID;
	}

	public void setSeriesID(String seriesID) {
		this.seriesID = seriesID;
	}

	private String ASum;

	public String getASum() {
		return ASum;
	}

	/**
	 * The parameter aSum differs from the field ASum only by case, so the plain assignment reaches
	 * the field.
	 */
	public void setASum(String aSum) {
		ASum = aSum;
	}
	//品牌ID 
	private String brandID;


	public String getBrandID() {
		return brandID;
	}

	public void setBrandID(String brandID) {
		this.brandID = brandID;
	}

	//品牌名称
	private String brandName;
	
	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	// 车系名称
	private String seriesName;

	public String getSeriesName() {
		return seriesName;
	}

	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	/**
	 * Each field goes through String.valueOf, so a field that is still null prints as "null".
	 */
	@Override
	public String toString(){
		return "GetSeriesByDealersIDHandlerItem"
				.concat("\n seriesID:").concat(String.valueOf(seriesID))
				.concat("\n ASum:").concat(String.valueOf(ASum))
				.concat("\n brandID:").concat(String.valueOf(brandID))
				.concat("\n brandName:").concat(String.valueOf(brandName))
				.concat("\n seriesName:").concat(String.valueOf(seriesName));
	}

}
