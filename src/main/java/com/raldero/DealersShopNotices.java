/*
 * A plain holder with public fields; success and notMore stay false and data stays null until
 * something sets them.
 */
package com.raldero;

import com.raldero.bean.DealersShopNotice;

import java.util.List;

/**
 * 经销商店铺公告的一页：是否成功、是否已无更多和本页公告（无公告时为 null）。
 */
public class DealersShopNotices {
	public boolean success;
	public boolean notMore;
	public List<DealersShopNotice> data;
}
