/*
 * Serializable group of comparison rows under one named type id. It holds a parameter list and a
 * configuration list of CompareParamitem, and toString lays out the header and then every item of
 * both lists.
 */
package com.raldero.bean;

import java.io.Serializable;
import java.util.List;

/**
 * paramtypeitems,configtypeitems:分类对比参数
 */
public class CompareParamtypeitem implements Serializable {

	private String name;
	private int typeId;
	private java.util.List<CompareParamitem> paramitems;
	private java.util.List<CompareParamitem> configitems;
	
	public java.util.List<CompareParamitem> getConfigitems() {
		return configitems;
	}
	public String getName() {
		return name;
	}

	public java.util.List<CompareParamitem> getParamitems() {
		return paramitems;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setConfigitems(java.util.List<CompareParamitem> configitems) {
		this.configitems = configitems;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParamitems(java.util.List<CompareParamitem> paramitems) {
		this.paramitems = paramitems;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	
	@Override
	public String toString() {
		String str= "\nCompareParamtypeitem";
		str= str.concat("\n name:"+name);
		str= str.concat("\n typeId:"+typeId);
		// A null list is skipped and an empty one adds nothing; a null element inside a list would
		// throw NullPointerException at p.toString().
		if(paramitems != null ){
			for(CompareParamitem p : paramitems){
				str=str.concat(p.toString());
			}
		}
		if(configitems != null ){
			for(CompareParamitem p : configitems){
				str=str.concat(p.toString());
			}
		}
		return str;
	}
	
}
