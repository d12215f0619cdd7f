package com.raldero.bean;

import java.io.Serializable;

/**
 * 对比
 */
public class DataBuyCarCompareItem implements Serializable {

	
	/**
	 * returncode is 0 until set.
	 */
	private int returncode;
	private String message;
	private CompareResultParamTypeItem result;
	/** The years, displacements and gearboxes of the compared models, for the filter. */
	private CompareParams params;
	
	
	public String getMessage() {
		return message;
	}
	public CompareResultParamTypeItem getResult() {
		return result;
	}
	public CompareParams getParams() {
		return params;
	}
	public int getReturncode() {
		return returncode;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setResult(CompareResultParamTypeItem result) {
		this.result = result;
	}
	public void setReturncode(int returncode) {
		this.returncode = returncode;
	}
	
	@Override
	public String toString() {
		String str= "\nDataBuyCarCompareItem";
		str= str.concat("\n returncode:"+returncode);
		str= str.concat("\n message:"+message);
		// Prints "null" for result when it has not been set.
		str= str.concat("\n result:"+result);
		return str;
	}
	
}
