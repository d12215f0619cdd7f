/*
 * Carries an event code plus int values in a Bundle. Create one with getInstance, fill it with
 * putValue, then call toMessage. That yields a Message whose what is the code and whose data is
 * the Bundle.
 */
package com.raldero;

import android.os.Bundle;
import android.os.Message;

/**
 * An event a loader thread hands to its screen: a message code plus named values, sent to the
 * screen's handler as a Message.
 */
public class BusinessEvent {
	/** The loaded data is ready to be shown. */
	public static final int UPDATE_DATA = 2;
	private final int what;
	/**
	 * Holds the values added by putValue; toMessage attaches this Bundle as the message's data.
	 */
	private final Bundle values = new Bundle();

	private BusinessEvent(int what) {
		this.what = what;
	}

	public static BusinessEvent getInstance(int what) {
		return new BusinessEvent(what);
	}

	/**
	 * Putting the same key again replaces the earlier value, as Bundle does.
	 */
	public void putValue(String key, int value) {
		values.putInt(key, value);
	}

	/** The event as a message for a Handler: what is the event code, data its values. */
	public Message toMessage() {
		// Message.obtain takes a message from the platform's pool instead of allocating a new one.
		Message msg = Message.obtain();
		msg.what = what;
		msg.setData(values);
		return msg;
	}
}
