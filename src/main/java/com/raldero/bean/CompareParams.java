/*
 * Serializable holder for the years, displacements and gearboxes of compared models, each kept as
 * one string.
 */
package com.raldero.bean;

import java.io.Serializable;

/**
 * 车款对比时的车款参数
 */
public class CompareParams implements Serializable {

	public String getDisplacementList() {
		return displacementList;
	}

	public String getSpeedBoxList() {
		return speedBoxList;
	}

	public String getYearList() {
		return yearList;
	}

	public void setDisplacementList(String displacementList) {
		this.displacementList = displacementList;
	}

	public void setSpeedBoxList(String speedBoxList) {
		this.speedBoxList = speedBoxList;
	}

	public void setYearList(String yearList) {
		this.yearList = yearList;
	}

	/**
	 * Each "list" is a single String despite its name, and this class does not split it.
	 */
	private String yearList;
	private String displacementList;
	private String speedBoxList;
	
	@Override
	public String toString() {
		String str= "\nCompareParams";
		str= str.concat("\n yearList:"+yearList);
		str= str.concat("\n displacementList:"+displacementList);
		str= str.concat("\n speedBoxList:"+speedBoxList);
		return str;
	}
		
}
