/*
 * Carries one dealer promotion notice as fourteen String fields, each with a plain getter and
 * setter that does no checks, so nulls and empty text pass through unchanged. Dates, discount
 * values and ids are all kept as text, so any ordering or arithmetic needs parsing by the caller.
 * Being Serializable with only String state, an instance can be written out whole, and toString
 * gives a multi-line dump for logging.
 */
package com.raldero.bean;

import java.io.Serializable;

public class DealersShopNotice implements Serializable {
	// 促销表ID
	private String newsid;

	public String getNewsid() {
		return newsid;
	}

	public void setNewsid(String newsid) {
		this.newsid = newsid;
	}

	// 图片
	private String newsImg;

	public String getNewsImg() {
		return newsImg;
	}

	public void setNewsImg(String newsImg) {
		this.newsImg = newsImg;
	}

	// 标题
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	// 简介
	private String breif;

	public String getBreif() {
		return breif;
	}

	public void setBreif(String breif) {
		this.breif = breif;
	}

	// 日期
	private String createtime;

	/**
	 * Stored as given; no date format is parsed or checked, so two values compare only as text.
	 */
	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	// 类型
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	// 车系ID
	private String SeriesIDs;

	public String getSeriesIDs() {
		return SeriesIDs;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the bare
	 * assignment writes the field without needing this; the other capitalised setters below follow
	 * the same pattern.
	 */
	public void setSeriesIDs(String seriesIDs) {
		SeriesIDs = seriesIDs;
	}

	// 车系英文别名
	private String englishAlias;

	public String getEnglishAlias() {
		return englishAlias;
	}

	public void setEnglishAlias(String englishAlias) {
		this.englishAlias = englishAlias;
	}

	// 车行网站
	private String dealerUrl;

	public String getDealerUrl() {
		return dealerUrl;
	}

	public void setDealerUrl(String dealerUrl) {
		this.dealerUrl = dealerUrl;
	}

	// 车行用户ID
	private String DEALER_USER_ID;

	public String getDEALER_USER_ID() {
		return DEALER_USER_ID;
	}

	public void setDEALER_USER_ID(String dEALER_USER_ID) {
		DEALER_USER_ID = dEALER_USER_ID;
	}

	// 公司名
	private String Company_Name;

	public String getCompany_Name() {
		return Company_Name;
	}

	public void setCompany_Name(String company_Name) {
		Company_Name = company_Name;
	}

	// 公司简称
	private String Company_Short_Name;

	public String getCompany_Short_Name() {
		return Company_Short_Name;
	}

	public void setCompany_Short_Name(String company_Short_Name) {
		Company_Short_Name = company_Short_Name;
	}

	// 最低折扣值
	private String CheapValue;

	/**
	 * Kept as text, so compareTo orders by characters, not by number: "10" sorts before "8.5".
	 */
	public String getCheapValue() {
		return CheapValue;
	}

	public void setCheapValue(String cheapValue) {
		CheapValue = cheapValue;
	}

	// url
	private String newsUrl;

	public String getNewsUrl() {
		return newsUrl;
	}

	public void setNewsUrl(String newsUrl) {
		this.newsUrl = newsUrl;
	}

	/**
	 * Each field is passed through String.valueOf, so a field that was never set shows as "null".
	 * Each field goes on its own line after a "name:" label.
	 */
	@Override
	public String toString() {
		return "DealersShopNotice"
				.concat("\n newsid:").concat(String.valueOf(newsid))
				.concat("\n newsImg:").concat(String.valueOf(newsImg))
				.concat("\n title:").concat(String.valueOf(title))
				.concat("\n breif:").concat(String.valueOf(breif))
				.concat("\n createtime:").concat(String.valueOf(createtime))
				.concat("\n type:").concat(String.valueOf(type))
				.concat("\n SeriesIDs:").concat(String.valueOf(SeriesIDs))
				.concat("\n englishAlias:").concat(String.valueOf(englishAlias))
				.concat("\n dealerUrl:").concat(String.valueOf(dealerUrl))
				.concat("\n DEALER_USER_ID:").concat(String.valueOf(DEALER_USER_ID))
				.concat("\n Company_Name:").concat(String.valueOf(Company_Name))
				.concat("\n Company_Short_Name:").concat(String.valueOf(Company_Short_Name))
				.concat("\n CheapValue:").concat(String.valueOf(CheapValue))
				.concat("\n newsUrl:").concat(String.valueOf(newsUrl));
	}
}
