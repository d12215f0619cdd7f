/*
 * Binds buying-guide articles into the shared info row: a picture (placeholder first), the title,
 * the summary and the time.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.View;

import com.raldero.bean.BuyCarGetGuideNews;

import java.util.List;

/**
 * 购车指南文章列表：图片、标题、摘要和日期。
 */
public class NewsGuideAdapter extends InfoRowAdapter<BuyCarGetGuideNews> {

	public NewsGuideAdapter(Context context, List<BuyCarGetGuideNews> newsList) {
		super(context, newsList);
	}

	@Override
	protected void bind(View row, BuyCarGetGuideNews news, int position) {
		setImage(row, news.getImagePath());
		setTitle(row, news.getTitle());
		setText(row, news.getSummary());
		setExtra(row, news.getTime());
	}
}
