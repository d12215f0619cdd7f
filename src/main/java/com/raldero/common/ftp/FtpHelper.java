/*
 * Connects one FTPClient with the settings of an FtpConfig. The result is reported both as the
 * return value and through the optional callback. Any exception during connect or setup is logged,
 * and the attempt counts as success only if login had already returned true.
 */
package com.raldero.common.ftp;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

import lc.smart.android.helper.DebugHelper;

/**
 * Logs in to the FTP server that FtpConfig names and goes to its working directory.
 */
public class FtpHelper {
	private static final String TAG = "FtpHelper";
	private final FtpConfig config;
	private final FTPClient client = new FTPClient();
	private FtpCallback callback;

	public FtpHelper(FtpConfig config) {
		this.config = config;
	}

	public void setCallback(FtpCallback callback) {
		this.callback = callback;
	}

	public boolean login() {
		boolean success = false;
		try {
			// Seconds are multiplied by 1000 because FTPClient takes milliseconds. For example, 10
			// becomes 10000.
			client.setConnectTimeout(config.connectTimeout * 1000);
			client.connect(config.host);
			success = client.login(config.user, config.password);
			if (success) {
				client.setBufferSize(config.bufferSize);
				client.setFileType(FTP.BINARY_FILE_TYPE);
				// A null or empty directory leaves the server's login directory. The result of
				// changeWorkingDirectory is not checked, so it does not affect success.
				if (config.workingDirectory != null && config.workingDirectory.length() > 0) {
					client.changeWorkingDirectory(config.workingDirectory);
				}
			}
		} catch (Exception e) {
			DebugHelper.e(TAG, "login failed: " + e);
		}
		// The callback runs on the calling thread, after a failure as well as a success.
		if (callback != null) {
			callback.onLogin(success);
		}
		return success;
	}
}
