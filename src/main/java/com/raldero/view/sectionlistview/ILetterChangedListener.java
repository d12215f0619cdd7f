/*
 * Callback that MLetterView calls with the label of each newly touched row.
 */
package com.raldero.view.sectionlistview;

public interface ILetterChangedListener {
	void onTouchingLetterChanged(String s);
}
