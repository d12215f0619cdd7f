/*
 * Thin wrappers over java.net.URLEncoder and URLDecoder that default to UTF-8. When encoding or
 * decoding throws, for example on a bad charset name or a malformed % escape, they return the
 * input unchanged; urlEncoder('中') gives "%E4%B8%AD".
 */
package com.raldero.utils;

import java.net.URLDecoder;

/**
 * url中汉字的编码类
 * 
 */
public class URLEncoder {

	public static String urlEncoder(char ch) {
		try {
			return java.net.URLEncoder.encode(ch + "", "UTF-8");
		} catch (Exception ex) {
		}
		return ch + "";
	}

	public static String urlEncoder(String s) {
		try {
			return java.net.URLEncoder.encode(s, "UTF-8");
		} catch (Exception ex) {
		}
		return s;
	}
	public static String urlEncoder(String s, String code) {
		try {
			return java.net.URLEncoder.encode(s, code);
		} catch (Exception ex) {
		}
		return s;
	}
	public static String urlDecoder(char ch) {
		try {
			return URLDecoder.decode(ch + "", "UTF-8");
		} catch (Exception ex) {
		}
		return ch+"";
	}
	public static String urlDecoder(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception ex) {
		}
		return s;
	}
}
