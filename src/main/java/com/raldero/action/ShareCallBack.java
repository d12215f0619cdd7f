/*
 * Declares three result callbacks: Error and fail take a String, sucess none.
 */
package com.raldero.action;

public interface ShareCallBack {
    public void Error(String e);
    public void fail(String msg);
    public void sucess();
}
