/*
 * Serializable pair linking one compared spec id, defaulting to 0, to its value as text.
 */
package com.raldero.bean;

import java.io.Serializable;

/**
 *  车款对比：车和参数值
 */
public class CompareValueItem implements Serializable {
	private int specid;
	private String value;
	
	
	public int getSpecid() {
		return specid;
	}
	public String getValue() {
		return value;
	}
	public void setSpecid(int specid) {
		this.specid = specid;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
	
	@Override
	public String toString() {
		String str= "\nCompareValueItem";
		str= str.concat("\n specid:"+specid);
		str= str.concat("\n value:"+value);
		return str;
	}
	
	
}
