/*
 * Holds one dealer's quote for a model of a series. Prices are strings in 万 that the lists pass
 * through price(), and toString prints every field.
 */
package com.raldero.bean;

import java.io.Serializable;

/**
 * 行情：本城市一家经销商对车系某车型的报价（价格单位万元）。
 */
public class Hq implements Serializable {
	private String id;
	private String title;
	private String time;
	private String price;
	private String guidePrice;
	/**
	 * Not shown by either quote list.
	 */
	private String modelName;
	private String dealerId;
	private String dealerName;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getPrice() {
		return price;
	}

	public String getGuidePrice() {
		return guidePrice;
	}

	public String getModelName() {
		return modelName;
	}

	public String getDealerId() {
		return dealerId;
	}

	public String getDealerName() {
		return dealerName;
	}

	@Override
	public String toString() {
		String str = "Hq";
		str = str.concat("\n id:" + id);
		str = str.concat("\n title:" + title);
		str = str.concat("\n time:" + time);
		str = str.concat("\n price:" + price);
		str = str.concat("\n guidePrice:" + guidePrice);
		str = str.concat("\n modelName:" + modelName);
		str = str.concat("\n dealerId:" + dealerId);
		str = str.concat("\n dealerName:" + dealerName);
		return str;
	}
}
