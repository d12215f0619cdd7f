/*
 * Holds one car-model row (id, name, year name, guide price and price) as Strings with plain
 * accessors and no validation. Prices stay text, so a caller comparing or summing them must parse
 * them first, and toString prints each field on its own line for logs.
 */
package com.raldero.bean;

import java.io.Serializable;

public class GetModelByDealersIDAndSeriesIDHandlerItem implements Serializable {
	// 车型ID
	private String modelID;

	public String getModelID() {
		return modelID;
	}
	public void setModelID(String modelID) {
		this.modelID = modelID;
	}



	// 指导价
	private String guidePrice;
	public String getGuidePrice() {
		return guidePrice;
	}
	public void setGuidePrice(String guidePrice) {
		this.guidePrice = guidePrice;
	}



	// 车型名称
	private String modelName;
	
	public String getModelName() {
		return modelName;
	}
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	
	
	private String price;
	
	public String getPrice() {
		return price;
	}
	/**
	 * Stored as given and kept apart from guidePrice; neither setter checks or converts the other.
	 */
	public void setPrice(String price) {
		this.price = price;
	}



	private String yearName;
	

	public String getYearName() {
		return yearName;
	}
	public void setYearName(String yearName) {
		this.yearName = yearName;
	}



	/**
	 * Labels are joined to values with no separator. A field that is still null prints as "null".
	 */
	@Override
	public String toString(){
		return "GetModelByDealersIDAndSeriesIDHandlerItem:"
				.concat("\n modelID").concat(String.valueOf(modelID))
				.concat("\n guidePrice").concat(String.valueOf(guidePrice))
				.concat("\n modelName").concat(String.valueOf(modelName))
				.concat("\n price").concat(String.valueOf(price))
				.concat("\n yearName").concat(String.valueOf(yearName));
	}
}
