/*
 * Subclassing TypeToken records List<CarType> as a superclass type argument, and Gson reads it
 * back through getType() when it parses the level list.
 */
package com.raldero.fragments;

import com.google.gson.reflect.TypeToken;
import com.raldero.bean.CarType;

import java.util.List;

/**
 * The Gson type of the car-level list the home page parses.
 */
class CarTypeListToken extends TypeToken<List<CarType>> {

	CarTypeListToken(HomeFragment fragment) {
		super();
	}
}
