/*
 * Serializable callback contract with one method taking an int position and two floats, plus one
 * string constant.
 */
package com.raldero.view.anim;

import java.io.Serializable;

public interface ITabHostMenuHandler extends Serializable{

	public static final String MENUHANDLER = "MENUHANDLER";

	void applyRotation(int position, float start, float end);

}
