/*
 * Wraps the list of car levels; toString renders it as JSON through Gson.
 */
package com.raldero.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 车型级别列表。
 */
public class DataCayTypes implements Serializable {
	private List<CarType> carTypes;

	public void setCarTypes(List<CarType> carTypes) {
		this.carTypes = carTypes;
	}

	@Override
	public String toString() {
		// A null list prints as DataCayTypesnull.
		return "DataCayTypes" + new Gson().toJson(carTypes);
	}
}
