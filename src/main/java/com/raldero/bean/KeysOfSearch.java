/*
 * Holds one search suggestion name; toString prefixes it with KeysOfSearch:.
 */
package com.raldero.bean;

import java.io.Serializable;

/**
 * 搜索提示：与输入的关键字相符的一个品牌或车系名称。
 */
public class KeysOfSearch implements Serializable {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// A null name prints as KeysOfSearch:null.
		return "KeysOfSearch:" + name;
	}
}
