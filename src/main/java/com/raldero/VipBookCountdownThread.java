/*
 * Ties the shared CodeCountdownThread to the booking activity's getCodeButton; the counting itself
 * is in the superclass.
 */
package com.raldero;

/**
 * The 60-second wait before another booking code may be asked for: the code button counts down
 * each second and is enabled again at the end.
 */
class VipBookCountdownThread extends CodeCountdownThread {

	VipBookCountdownThread(VipBookActivity activity) {
		super(activity, activity.getCodeButton);
	}
}
