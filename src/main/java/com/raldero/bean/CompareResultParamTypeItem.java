/*
 * Serializable comparison result for one series: its id, name and English name, plus parameter
 * groups and configuration groups. Each group is a CompareParamtypeitem holding its own items, so
 * the result forms a three-level tree of series, group and item.
 */
package com.raldero.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Result:车系对比参数
 */
public class CompareResultParamTypeItem implements Serializable{
	private int seriesid;
	private String seriesName;
	private String seriesEnglish;
	private java.util.List<CompareParamtypeitem> paramtypeitems;
	private java.util.List<CompareParamtypeitem> configtypeitems;
	public java.util.List<CompareParamtypeitem> getConfigtypeitems() {
		return configtypeitems;
	}
	public java.util.List<CompareParamtypeitem> getParamtypeitems() {
		return paramtypeitems;
	}
	public String getSeriesEnglish() {
		return seriesEnglish;
	}
	public String getSeriesName() {
		return seriesName;
	}
	public int getSeriesid() {
		return seriesid;
	}
	public void setConfigtypeitems(java.util.List<CompareParamtypeitem> configtypeitems) {
		this.configtypeitems = configtypeitems;
	}
	public void setParamtypeitems(java.util.List<CompareParamtypeitem> paramtypeitems) {
		this.paramtypeitems = paramtypeitems;
	}
	public void setSeriesEnglish(String seriesEnglish) {
		this.seriesEnglish = seriesEnglish;
	}
	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}
	public void setSeriesid(int seriesid) {
		this.seriesid = seriesid;
	}
	@Override
	public String toString() {
		String str= "\nCompareResultParamTypeItem";
		
		str= str.concat("\n seriesid:"+seriesid);
		str= str.concat("\n seriesName:"+seriesName);
		str= str.concat("\n seriesEnglish:"+seriesEnglish);
		
		
		// Each group's own toString already expands its items, so this output runs through all
		// three levels. Null lists are skipped, and parameter groups print before configuration
		// groups.
		if(paramtypeitems != null ){
			for(CompareParamtypeitem p : paramtypeitems){
				str=str.concat(p.toString());
			}
		}
		if(configtypeitems != null ){
			for(CompareParamtypeitem p : configtypeitems){
				str=str.concat(p.toString());
			}
		}
		return str;
	}
	
	
}
