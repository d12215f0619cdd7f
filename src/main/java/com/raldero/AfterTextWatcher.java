/*
 * Supplies empty beforeTextChanged and onTextChanged bodies, so a subclass only has to implement
 * afterTextChanged.
 */
package com.raldero;

import android.text.TextWatcher;

/**
 * A TextWatcher that acts only once the text has changed (afterTextChanged).
 */
abstract class AfterTextWatcher implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
