/*
 * Sends a six-byte datagram to a fixed UDP server, waits for a reply and reports the outcome to
 * the caller's Handler. Each call opens a socket, sends, prints the payload in decimal and hex,
 * then blocks in receive for up to TIMEOUT milliseconds. A reply from the configured host is
 * posted as what 100 with the reply text. A timeout, a reply from another address or a socket
 * error is posted as what 101 with a message string.
 */
package lc.smart.android.net;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class MySocket {
	private static final String HOST = "203.0.113.10";
	private static final int PORST = 9000;
	private static final int TIMEOUT = 20000;//20S
	/**
	 * With one try, the do-while sends once, and a timeout ends the loop with res false.
	 */
	private static final int MAXTRIES = 1;
	
	private byte[] bytesToSend = new byte[6]; 
	
	public void getUDPServerAndSendData(final Handler mHandler){
		try {
			DatagramSocket udpSocket = new DatagramSocket();
			udpSocket.setSoTimeout(TIMEOUT);
			
			InetAddress servierAddr  = InetAddress.getByName(HOST);
			
			DatagramPacket sendPacket = new DatagramPacket(bytesToSend, bytesToSend.length,servierAddr, PORST);
			// The reply buffer is the same length as the request, and DatagramSocket.receive cuts
			// longer datagrams to fit it.
			DatagramPacket responsePacket = new DatagramPacket(new byte[bytesToSend.length], bytesToSend.length);
			
			boolean res = false;
			int tries = 0;
			do{
				udpSocket.send(sendPacket);
				System.out.println("--------------以10进制打印");
				for(int i = 0; i < bytesToSend.length; i++){
					if(i%16 == 0){
						System.out.println();
					}
					System.out.print(bytesToSend[i]+" ");
				}
				System.out.println();
				
				System.out.println("--------------以16进制打印");
				
				String[] hexStr = new String[bytesToSend.length];
				for(int i = 0; i < bytesToSend.length; i++){
					if(i%16 == 0){
						System.out.println();
					}
					hexStr[i] = "";
					hexStr[i] = Integer.toHexString((int) bytesToSend[i]).toUpperCase();
					if(hexStr[i].length()>3){
						System.out.print(hexStr[i].substring(6));
					}else if(hexStr[i].length()< 2){
						System.out.print("0"+hexStr[i]);
					}else{
						System.out.print(hexStr[i]);
					}
					System.out.print(" ");
				}
				System.out.println();
				try{
					udpSocket.receive(responsePacket);
					System.out.println("Handling client at " +
							responsePacket.getAddress().getHostAddress() + " on port " +
							responsePacket.getPort());
					// A reply from any other address raises IOException, which the inner catch
					// does not handle. It therefore reaches the outer IOException branch and is
					// posted as what 101.
					if(!responsePacket.getAddress().equals(InetAddress.getByName(HOST))){
						throw new IOException("Received packet from an unknown source");
					}
					
					res = true;
				}catch(InterruptedIOException e){
					
					// receive signals a timeout with SocketTimeoutException, an
					// InterruptedIOException, so only timeouts count as a try here.
					tries += 1;
					System.out.println("Timed out, " + (MAXTRIES-tries));
				}
			}while(!res && tries < MAXTRIES);
			if(res){
				// Decodes only the received length, using the platform charset.
				String str = new String(responsePacket.getData(), 0, responsePacket.getLength());
				System.out.println("---------------------------------接收到的Received: " +str);
				Message mMessage = new Message();
				mMessage.what = 100;
				mMessage.obj = str;
				mHandler.sendMessage(mMessage);
			}else{
				System.out.println("No response -- giving up.");
				Message mMessage = new Message();
				mMessage.what = 101;
				mMessage.obj = "No response";
				mHandler.sendMessage(mMessage);
			}
			udpSocket.close();
		} catch (SocketException e) {
			// SocketException and UnknownHostException are subclasses of IOException, so their
			// branches must stay ahead of the general one; each posts what 101.
			Message mMessage = new Message();
			mMessage.what = 101;
			mMessage.obj = "网络异常";
			mHandler.sendMessage(mMessage);
			e.printStackTrace();
		} catch (UnknownHostException e) {
			Message mMessage = new Message();
			mMessage.what = 101;
			mMessage.obj = "服务器维护中...";
			mHandler.sendMessage(mMessage);
			e.printStackTrace();
		} catch (IOException e) {
			Message mMessage = new Message();
			mMessage.what = 101;
			mMessage.obj = "发送数据包失败，请重试！";
			mHandler.sendMessage(mMessage);
			e.printStackTrace();
		}
			
	}
	
}
