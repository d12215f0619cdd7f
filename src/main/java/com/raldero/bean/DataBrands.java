/*
 * Serializable list of brands grouped under a letters string, which toString prints together with
 * the brand list as JSON through Gson.
 */
package com.raldero.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 买车，品牌
 */
public class DataBrands implements Serializable {

	private List<BrandOfDataBrands> brands;
	private String letters;

	public List<BrandOfDataBrands> getBrands() {
		return brands;
	}

	public String getLetters() {
		return letters;
	}

	public void setBrands(List<BrandOfDataBrands> brands) {
		this.brands = brands;
	}

	public void setLetters(String letters) {
		this.letters = letters;
	}
	
	@Override
	public String toString() {
		Gson gson =new Gson();
		// Gson writes the brand list's fields as JSON; a null list yields the text "null".
		String brandsStr = gson.toJson(brands);
		String str= "BrandsData";
		str= str.concat("\nletters"+letters);
		str= str.concat(brandsStr);
		return str;
	}
}
