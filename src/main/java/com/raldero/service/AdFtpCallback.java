/*
 * Reports the FTP login outcome only to the log, under the service's tag, and changes no state of
 * the service.
 */
package com.raldero.service;

import com.raldero.common.ftp.FtpCallback;

import lc.smart.android.helper.DebugHelper;

/**
 * Logs how the ad service's FTP login ended.
 */
public class AdFtpCallback implements FtpCallback {
	private final ADService service;

	public AdFtpCallback(ADService service) {
		this.service = service;
	}

	@Override
	public void onLogin(boolean success) {
		DebugHelper.i(service.adServiceTag, "ftp login: " + success);
	}
}
