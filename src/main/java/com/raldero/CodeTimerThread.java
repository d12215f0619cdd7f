/*
 * Hands the lower-price screen and its getCodeButton to the shared countdown; nothing else is
 * added.
 */
package com.raldero;

/**
 * The 60-second wait before another verification code may be asked for: the code button counts
 * down each second and is enabled again at the end.
 */
class CodeTimerThread extends CodeCountdownThread {

	CodeTimerThread(BuyCarRequestMinPriceActivity activity) {
		super(activity, activity.getCodeButton);
	}
}
