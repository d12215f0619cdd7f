/*
 * Holder for a list of DuitangInfo, a newsLast marker and an integer type. The constructor sets
 * newsLast to "0" and type to 0, but the list stays null until setNewsInfos is called.
 */
package lc.smart.android.model;

import java.util.List;

public class Infos {
	private List<DuitangInfo> newsInfos;
	private String newsLast;
	private int type;

	public Infos() {
		super();
		this.newsLast = "0";
		this.type = 0;
	}

	public List<DuitangInfo> getNewsInfos() {
		return newsInfos;
	}

	public String getNewsLast() {
		return newsLast;
	}

	public int getType() {
		return type;
	}

	public void setNewsInfos(List<DuitangInfo> newsInfos) {
		this.newsInfos = newsInfos;
	}

	public void setNewsLast(String newsLast) {
		this.newsLast = newsLast;
	}

	public void setType(int type) {
		this.type = type;
	}
}
