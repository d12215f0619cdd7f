/*
 * Serializable car-level entry with a level id, a name and a sort key; its natural order is by
 * ascending sort.
 */
package com.raldero.bean;

import java.io.Serializable;

/**
 * 车  型
 */
public class CarType implements Serializable , Comparable{

	private int levelId;
	private String name;
	private int sort;
	
	@Override
	public int compareTo(Object another) {
		// Compares sort values as Integers, so sort 1 comes before sort 3 and equal sorts give 0;
		// an argument that is not a CarType throws ClassCastException.
		return Integer.valueOf(getSort()).compareTo(((CarType)another).getSort());
	}

	public int getLevelId() {
		return levelId;
	}

	public String getName() {
		return name;
	}

	public int getSort() {
		return sort;
	}

	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	@Override
	public String toString() {
		String str= "\nCarType";
		str= str.concat("sort:"+sort);
		str= str.concat("\n levelId:"+levelId);
		str= str.concat("\n name:"+name);
		return str;
	}
	
}
