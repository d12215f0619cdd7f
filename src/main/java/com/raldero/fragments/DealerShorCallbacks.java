/*
 * Declares the single callback that the short dealers card's host implements; the whole result
 * travels inside the Message, not as separate arguments.
 */
package com.raldero.fragments;

import android.os.Message;

/**
 * The host of the short dealers card is told the card's height once its rows are shown
 * (what 103, arg1 the height in pixels).
 */
public interface DealerShorCallbacks {
	void onDealerHeightMeasured(Message msg);
}
