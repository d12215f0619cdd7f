/*
 * Serializable set of car filter conditions (price, level, displacement, gearbox and company
 * type), each held as text and printed by toString for logging.
 */
package com.raldero.bean;

import java.io.Serializable;

public class Conditions implements Serializable {
	
	/**
	 * All five conditions are Strings and start as null, so an unset condition cannot be told
	 * apart from one cleared with a null setter call.
	 */
	private String companyType;
	private String displacement;
	private String level;
	private String price;
	private String speedBox;
	
	public String getCompanyType() {
		return companyType;
	}
	public String getDisplacement() {
		return displacement;
	}
	public String getLevel() {
		return level;
	}
	public String getPrice() {
		return price;
	}
	public String getSpeedBox() {
		return speedBox;
	}
	public void setCompanyType(String companyType) {
		this.companyType = companyType;
	}
	public void setDisplacement(String displacement) {
		this.displacement = displacement;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setSpeedBox(String speedBox) {
		this.speedBox = speedBox;
	}
	
	@Override
	public String toString() {
		String str= "Condition";
		// Appends each field as text; a field that was never set prints as "null".
		// The print order differs from the declaration order.
		str= str.concat("\nprice:"+price);		
		str= str.concat("\nlevel:"+level);		
		str= str.concat("\ndisplacement:"+displacement);	
		str= str.concat("\nspeedBox:"+speedBox);		
		str= str.concat("\ncompanyType:"+companyType);
		return str;
	}
}
