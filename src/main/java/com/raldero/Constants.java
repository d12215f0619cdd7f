/*
 * The three codes are distinct so a single handler can switch on msg.what to tell the outcomes
 * apart.
 */
package com.raldero;

/**
 * Message codes the paged loaders post to their screen: a page with rows, a page without rows
 * (the end), and a failed request.
 */
public class Constants {
	public static final int BUSINESS_SUCCESS = 0x100;
	public static final int BUSINESS_MORE_SUCCESS = 0x101;
	public static final int BUSINESS_FAIL = 0x102;
}
