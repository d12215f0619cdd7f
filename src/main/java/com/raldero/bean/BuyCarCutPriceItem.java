/*
 * Holds one cut-price offer as read-only fields. Every price is a string in 万, and toString lists
 * only the id, names, prices and dealer.
 */
package com.raldero.bean;

import java.io.Serializable;

/**
 * 降价：本城市一家经销商给一款车型的优惠报价（价格单位万元）。
 */
public class BuyCarCutPriceItem implements Serializable {
	/**
	 * The id is an int here, while the series and dealer ids are strings.
	 */
	private int id;
	private String name;
	private String seriesId;
	private String seriesName;
	private String imagePath;
	private String guidePrice;
	private String price;
	/**
	 * The drop from the guide price, shown after 降 in the cut-price list.
	 */
	private String cutPrice;
	private String dealerId;
	private String dealerName;
	private String time;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSeriesId() {
		return seriesId;
	}

	public String getSeriesName() {
		return seriesName;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getGuidePrice() {
		return guidePrice;
	}

	public String getPrice() {
		return price;
	}

	public String getCutPrice() {
		return cutPrice;
	}

	public String getDealerId() {
		return dealerId;
	}

	public String getDealerName() {
		return dealerName;
	}

	public String getTime() {
		return time;
	}

	@Override
	public String toString() {
		String str = "BuyCarCutPriceItem";
		str = str.concat("\n id:" + id);
		str = str.concat("\n name:" + name);
		str = str.concat("\n seriesName:" + seriesName);
		str = str.concat("\n price:" + price);
		str = str.concat("\n cutPrice:" + cutPrice);
		str = str.concat("\n dealerName:" + dealerName);
		return str;
	}
}
