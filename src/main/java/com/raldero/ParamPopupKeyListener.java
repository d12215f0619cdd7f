/*
 * Adds no behaviour: every key goes through the inherited onKey, so both popups close on back
 * alike.
 */
package com.raldero;

/**
 * The back key closes the compare screen's popup instead of the screen (the parameter popup's
 * name for PKPopupKeyListener).
 */
class ParamPopupKeyListener extends PKPopupKeyListener {

	ParamPopupKeyListener(PKActivity activity) {
		super(activity);
	}
}
