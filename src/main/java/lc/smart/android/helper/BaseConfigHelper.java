/*
 * Holds the integer what codes for handler messages; MyNetWork.getConn sends Msg_Service_Disable
 * when opening a connection fails.
 */
package lc.smart.android.helper;

public final class BaseConfigHelper {
	public final static int Msg_Test = 10;
	public final static int Msg_Net_Disable = 11;
	public final static int Msg_Service_Disable = 12;
	public final static int Msg_NetData_Result = 13;
	
}
