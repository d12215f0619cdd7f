/*
 * Sends the user's feedback text together with the app's version name through
 * FeedbackRequestAction. The text is trimmed first; empty text only shows a toast, otherwise the
 * keyboard is hidden and the request is posted, with toasts on start and on failure and the page
 * closing on success.
 */
package com.raldero;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.raldero.action.FeedbackRequestAction;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.BasePage;
import com.raldero.utils.C;

import java.util.HashMap;
import java.util.Map;

/**
 * FeedbackPage:意见反馈页面
 *
 */
public class FeedbackPage extends BasePage {

	/**
	 * 编辑栏
	 */
	private EditText mContent;

	@Override
	public void initUI() {
		setContentView(R.layout.feedback_page);
		showCommonTitle(getString(R.string.feed_back_title));
		showRightBtn(R.drawable.top_btn_selector, getString(R.string.send_text),
				seendDataListenner);
		mContent = (EditText) findViewById(R.id.content);
	}

	/**
	 * 发送反馈信息
	 */
	private View.OnClickListener seendDataListenner = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Trimming means text made only of spaces counts as empty and is never sent.
			String content = mContent.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				showToast(R.string.feedback_content_empty_text);
				return;
			} else {
				hideInputMethod(mContent);
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("verName", C.getVerName(FeedbackPage.this));
				params.put("content", content);
				ActionController.post(FeedbackPage.this,
						FeedbackRequestAction.class, params,
						new FeedbackRequestAction.IFeedbackCallBack() {
							@Override
							public void onStart() {
								showToast("正在发送数据,请稍候...");
							}

							@Override
							public void onFinish() {
								showToast(R.string.feedback_success_text);
								// On success the page closes, so the typed text is not kept.
								finish();
							}

							@Override
							public void onFailure(int resourceID) {
								// The failure callback passes a string resource ID, which is shown
								// as it is.
								showToast(resourceID);
							}
						}, true);
			}
		}
	};

}
