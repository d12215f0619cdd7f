/*
 * Receives the result of each FtpHelper.login attempt, once per attempt.
 */
package com.raldero.common.ftp;

/**
 * Told how an FtpHelper login ended.
 */
public interface FtpCallback {
	void onLogin(boolean success);
}
