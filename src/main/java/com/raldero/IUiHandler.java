/*
 * Holds only int constants, consecutive from 0x200, so a handler's switch on Message.what can tell
 * these six messages apart from the other screens' ranges such as 0x300 or 0x70.
 */
package com.raldero;

/**
 * Codes of the messages the dealer, quote and on-sale model loaders post to their screen.
 */
public interface IUiHandler {
	int MSG_SHOW_PROGRESS = 0x200;
	int MSG_HIDE_PROGRESS = 0x201;
	int MSG_SHOW_DEALERDATA = 0x202;
	int MSG_HAS_NO_MORE = 0x203;
	int MSG_SHOW_HQDATA = 0x204;
	int MSG_SHOW_CARMODELS = 0x205;
}
