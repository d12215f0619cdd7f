/*
 * Receives the RESULTS message from YaoHaoFetchThread, closes the progress dialog, stores the list
 * on the activity and then shows it.
 */
package com.raldero;

import android.os.Message;

import com.raldero.bean.YaoHaoResult;

import java.util.List;

import lc.smart.android.app.base.BaseActivity;

/**
 * Shows the lottery results found, one line each, or says that none were found.
 */
class YaoHaoUpdateListener implements BaseActivity.IUpdateData {
	private final YaoHaoSelectActivity activity;

	YaoHaoUpdateListener(YaoHaoSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void updateData(Message msg) {
		if (msg.what != YaoHaoFetchThread.RESULTS) {
			return;
		}
		activity.closedProgressDialog();
		// The list is stored even when it is null, so the activity always holds the last answer.
		activity.results = (List<YaoHaoResult>) msg.obj;
		// A null list is treated as a failed request and shown as a toast. An empty list means no
		// results and is shown in resultText.
		if (activity.results == null) {
			activity.showToastShort("网络连接失败，请稍后重试！");
			return;
		}
		if (activity.results.size() == 0) {
			activity.resultText.setText("没有查到该申请编号的摇号结果。");
			return;
		}
		StringBuilder text = new StringBuilder();
		for (YaoHaoResult result : activity.results) {
			text.append("申请编号：").append(result.getBianHao()).append("  姓名：").append(result.getUName())
					.append("\n期号：").append(result.getIssue()).append("  结果：").append(result.getCode()).append("\n\n");
		}
		// trim drops the blank lines after the last entry. For example, two results give two
		// blocks separated by one blank line.
		activity.resultText.setText(text.toString().trim());
	}
}
