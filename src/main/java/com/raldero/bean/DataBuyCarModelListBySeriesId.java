/*
 * Serializable model list for one series, with the series' image, level, guide price and
 * displacement alongside it. toString prints those four fields and then the whole model list as
 * JSON.
 */
package com.raldero.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class DataBuyCarModelListBySeriesId implements Serializable {

	public List<CarModel> getCarModelList() {
		return carModelList;
	}

	public void setCarModelList(List<CarModel> carModelList) {
		this.carModelList = carModelList;
	}

	private List<CarModel> carModelList;
	private String imagePath;
	/*
	 * 车类型
	 */
	private String level;
	private String guidePrice;
	/*
	 * 排量
	 */
	private String displacement;
	

	public String getDisplacement() {
		return displacement;
	}

	public String getGuidePrice() {
		return guidePrice;
	}

	public void setDisplacement(String displacement) {
		this.displacement = displacement;
	}

	public void setGuidePrice(String guidePrice) {
		this.guidePrice = guidePrice;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getLevel() {
		return level;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	@Override
	public String toString() {
		Gson gson =new Gson();
		// Gson serializes CarModel's fields directly, so each model shows its raw values,
		// including type "0" when it was never set; a null list gives "null".
		String carModelStr = gson.toJson(carModelList);
		String str= "DataBuyCarModelListBySeriesId";
		str= str.concat("\n level:"+level);
		str= str.concat("\n guidePrice:"+guidePrice);
		
		str= str.concat("\n imagePath:"+imagePath);
		str= str.concat("\n displacement:"+displacement);
		str= str.concat("\n carModelList:"+carModelStr);
		return str;
	}
}
