/*
 * Declares an empty class with no fields or methods.
 */
package com.raldero.bean;

public class MsgResult {
	
}
