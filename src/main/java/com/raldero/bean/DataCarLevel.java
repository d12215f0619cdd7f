/*
 * Serializable pairing of a level number with its list of series.
 */
package com.raldero.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 车系列表，车系级别
 */
public class DataCarLevel  implements Serializable {

	private static final String TAG = DataCarLevel.class.getName();
	
	private int level;
	private List<CarSerie> seriesList;
	
	public int getLevel() {
		return level;
	}
	public List<CarSerie> getSeriesList() {
		return seriesList;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setSeriesList(List<CarSerie> seriesList) {
		this.seriesList = seriesList;
	}
	
	@Override
	public String toString() {
		Gson G =new Gson();
		// Gson reads CarSerie's fields, not its getters, so the JSON shows imagePath and imgPath
		// as stored, without the getters' fallback.
		String json =G.toJson( seriesList );
		String str= "DataCarLevel:";
		str= str.concat(json);
		str= str.concat("\n level:"+level);
		return str;
	}
	
}
