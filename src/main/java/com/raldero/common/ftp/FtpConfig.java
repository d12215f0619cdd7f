/*
 * Plain settings that FtpHelper reads at each login. Only password has a default, the empty
 * string.
 */
package com.raldero.common.ftp;

/**
 * Where and how FtpHelper logs in. connectTimeout is in seconds.
 */
public class FtpConfig {
	public String host;
	public String user;
	public String password = "";
	public String workingDirectory;
	public int bufferSize;
	public int connectTimeout;
}
