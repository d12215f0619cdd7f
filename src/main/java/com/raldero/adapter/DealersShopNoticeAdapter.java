/*
 * Binds shop notices into the shared info row, URL-decoding the title as UTF-8 and showing the
 * summary and creation time unchanged.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.View;

import com.raldero.bean.DealersShopNotice;

import java.util.List;

/**
 * 经销商店铺公告列表：标题（URL 编码，此处解码）、摘要和日期。
 */
public class DealersShopNoticeAdapter extends InfoRowAdapter<DealersShopNotice> {

	public DealersShopNoticeAdapter(Context context, List<DealersShopNotice> items) {
		super(context, items);
	}

	@Override
	protected void bind(View row, DealersShopNotice item, int position) {
		try {
			// Example: "A%20B" and "A+B" both decode to "A B".
			setTitle(row, java.net.URLDecoder.decode(item.getTitle(), "UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			// UTF-8 is always supported, so this fallback to the raw title is not normally
			// reached.
			setTitle(row, item.getTitle());
		}
		setText(row, item.getBreif());
		setExtra(row, item.getCreatetime());
	}
}
