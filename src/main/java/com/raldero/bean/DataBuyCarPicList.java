/*
 * Serializable wrapper for a list of ImagePath entries; toString appends the list as Gson JSON, or
 * "null" when the list is unset.
 */
package com.raldero.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 买车，图片列表
 */
public class DataBuyCarPicList  implements Serializable {

	
	private List<ImagePath> picList;
	
	public List<ImagePath> getPicList() {
		return picList;
	}
	public void setPicList(List<ImagePath> picList) {
		this.picList = picList;
	}
	
	@Override
	public String toString() {
		Gson G =new Gson();
		String str= "DataBuyCarPicList";
	    str=str.concat(G.toJson( picList ));
		return str;
	}
	
}
