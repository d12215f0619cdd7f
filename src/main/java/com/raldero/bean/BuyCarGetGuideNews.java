/*
 * Holds one buying-guide article with its link and category name, which the guide list does not
 * show. toString prints every field.
 */
package com.raldero.bean;

import java.io.Serializable;

/**
 * 购车指南文章：标题、摘要、图片、日期和文章地址。
 */
public class BuyCarGetGuideNews implements Serializable {
	private String id;
	private String title;
	private String summary;
	private String imagePath;
	private String time;
	private String type;
	/**
	 * The article address, which is not shown in the list row.
	 */
	private String link;
	private String catagoryName;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getTime() {
		return time;
	}

	public String getType() {
		return type;
	}

	public String getLink() {
		return link;
	}

	public String getCatagoryName() {
		return catagoryName;
	}

	@Override
	public String toString() {
		String str = "BuyCarGetGuideNews";
		str = str.concat("\n id:" + id);
		str = str.concat("\n title:" + title);
		str = str.concat("\n summary:" + summary);
		str = str.concat("\n imagePath:" + imagePath);
		str = str.concat("\n time:" + time);
		str = str.concat("\n type:" + type);
		str = str.concat("\n link:" + link);
		str = str.concat("\n catagoryName:" + catagoryName);
		return str;
	}
}
