/*
 * Holds the answer of a submit request; Gson fills the private fields by name, and status has no
 * setter, so a return built by hand stays false.
 */
package com.raldero;

import java.io.Serializable;

/**
 * 提交类请求（验证码、询底价、预约）的返回：是否成功、提示信息和出错说明。
 */
public class Cn_Cheshangxin_MessageReturn implements Serializable {
	private boolean status;
	private String msg = "";
	private String exception = "";

	public boolean getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getException() {
		return exception;
	}

	@Override
	public String toString() {
		return "Cn_Cheshangxin_MessageReturn status:" + status + " msg:" + msg + " exception:" + exception;
	}
}
