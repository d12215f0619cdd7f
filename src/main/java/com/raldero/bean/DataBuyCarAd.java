/*
 * Serializable ad entry with a name, a source path and a source URL. The fields are public as well
 * as behind getters and setters, so both routes read and write the same values.
 */
package com.raldero.bean;

import java.io.Serializable;

/**
 * 买车->广告
 */
public class DataBuyCarAd  implements Serializable {
	public String name;
	public String sourcePath;
	public String sourceUrl;
	
	public String getName() {
		return name;
	}
	public String getSourcePath() {
		return sourcePath;
	}
	public String getSourceUrl() {
		return sourceUrl;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}
	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}
	
	@Override
	public String toString() {
		// Each field passes through String.valueOf before String.concat, so a field that is not
		// set prints as "null".
		String str= "DataBuyCarAd:";
		str= str.concat("\n name:");
		str= str.concat(String.valueOf(name));
		
		str= str.concat("\n sourcePath:");
		str= str.concat(String.valueOf(sourcePath));
		
		str= str.concat("\n sourceUrl:");
		str= str.concat(String.valueOf(sourceUrl));
		
		return str;
	}
	
	
}
