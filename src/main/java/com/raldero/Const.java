package com.raldero;

/**
 * Keys shared by the loaders and their screens.
 */
public class Const {
	/** Key of the loaded list in a message's bundle. */
	public static final String MESSAGE_EXTRA_NAME = "MessageExtra";
}
