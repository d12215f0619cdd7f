/*
 * Plain holder for three string fields with getters and setters. The constructor sets each field
 * to an empty string, so reads before any setter give "" rather than null.
 */
package lc.smart.android.model;

public class DuitangInfo {
	private String isrc; // 图片地址
	private String msg;
	private String albid;

	public DuitangInfo() {
		super();
		this.isrc = "";
		this.msg = "";
		this.albid = "";
	}

	public String getAlbid() {
		return albid;
	}

	public String getIsrc() {
		return isrc;
	}

	public String getMsg() {
		return msg;
	}

	public void setAlbid(String albid) {
		this.albid = albid;
	}

	public void setIsrc(String isrc) {
		this.isrc = isrc;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
