/*
 * Holds one brand of the brand list: id, name, initial letter, logo and English name. Only id and
 * letter have setters, which is what building a padding item needs.
 */
package com.raldero.bean;

import java.io.Serializable;

/**
 * 买车品牌：品牌列表中的一项。id 为 0 的项只用来把一行补齐三个。
 */
public class BrandOfDataBrands implements Serializable {
	private int id;
	private String name;
	private String letter;
	private String logo;
	private String english;

	public int getId() {
		return id;
	}

	public String getBrandName() {
		// The getter is named getBrandName but returns the name field.
		return name;
	}

	public String getLetter() {
		return letter;
	}

	public String getLogo() {
		return logo;
	}

	public String getEnglish() {
		return english;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	@Override
	public String toString() {
		// The English name is left out of this text.
		String str = "BrandOfDataBrands";
		str = str.concat("\n id:" + id);
		str = str.concat("\n name:" + name);
		str = str.concat("\n letter:" + letter);
		str = str.concat("\n logo:" + logo);
		return str;
	}
}
