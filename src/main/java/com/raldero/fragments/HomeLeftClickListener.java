/*
 * Adds no behaviour to HomeClickListener; it only gives the left button its own listener type.
 */
package com.raldero.fragments;

/**
 * The menu button opens or closes the side menu of the sliding shell the main screen runs in (the
 * left button's name for HomeClickListener).
 */
class HomeLeftClickListener extends HomeClickListener {

	HomeLeftClickListener(HomeFragment fragment) {
		super(fragment);
	}
}
