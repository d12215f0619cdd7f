/*
 * Search input row that inflates R.layout.search_bar into itself and wires a voice button, a
 * delete button and an EditText. Focus on the field shows delete and hides voice, and losing focus
 * does the reverse; Enter and delete report to the SearchListener. The voice button opens a
 * RecognizerDialog whose results onResults collects and onEnd writes into the field.
 * setSearchListener must be called before the field gains focus, Enter is released or delete is
 * clicked, since those paths call the listener without a check.
 */
package com.raldero.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.raldero.R;
import com.raldero.common.utils.HOUtils;
import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;

import java.util.ArrayList;

/**
 * 带语音功能的搜索输入框
 */
public class MVoiceSearchBar extends LinearLayout implements RecognizerDialogListener, View.OnClickListener {

	private Button voice;
	private Button delete;
	private EditText editText;
	private RecognizerDialog iatDialog;
	private Context mContext;

	public MVoiceSearchBar(Context context) {
		super(context);
		this.mContext = context;
		init();
	}

	public MVoiceSearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	private void init() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.search_bar, this);
		voice = (Button) view.findViewById(R.id.voice_button);
		voice.setOnClickListener(this);
		delete = (Button) view.findViewById(R.id.delete_msg);
		delete.setOnClickListener(this);
		editText = (EditText) view.findViewById(R.id.input_et);
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				mSearchListener.onFocusChange(v, hasFocus);
				if (!hasFocus) {
					// Focus moves to the bar itself when the field loses it.
					MVoiceSearchBar.this.requestFocus();
					delete.setVisibility(View.GONE);
					voice.setVisibility(View.VISIBLE);
				} else {
					delete.setVisibility(View.VISIBLE);
					voice.setVisibility(View.GONE);
				}

			}
		});
		editText.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key release triggers a search, so one press searches once; returning
				// false lets the field handle the key too.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
					mSearchListener.search(editText, editText.getText().toString());
				}
				return false;
			}
		});
		// The app id string resource is passed in the dialog's init parameters.
		iatDialog = new RecognizerDialog(mContext, "appid=" + mContext.getString(R.string.app_id));
		builder = new StringBuilder();
	}

	@Override
	public void onEnd(SpeechError error) {
		if (null == error) {
			// temp holds text from earlier batches and builder holds the last batch. Everything
			// from the last 。 onward is cut, e.g. temp "ab" and builder "c。" give "abc".
			String result = temp + builder.toString();
			int end = result.lastIndexOf("。");
			if (end != -1) {
				result = result.substring(0, end);
			}
			editText.setText(result);
			editText.setSelection(editText.length());
			// Both buffers are emptied only on success, so after an error their text stays for the
			// next recognition.
			temp = "";
			builder.setLength(0);
		}
	}

	private StringBuilder builder = null;

	@Override
	public void onResults(ArrayList<RecognizerResult> results, boolean isLast) {
		if (isLast) {
			// On the final batch the text gathered so far moves to temp and builder is cleared
			// before the batch is appended, so onEnd sees the earlier text plus the last batch.
			temp = builder.toString();
			builder.setLength(0);
		}
		for (RecognizerResult recognizerResult : results) {
			builder.append(recognizerResult.text);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == voice.getId()) {
			showVoiceDialog();
		} else if (id == delete.getId()) {
			// The text is cleared before the listener is told, so clear() sees an empty field.
			editText.setText("");
			mSearchListener.clear(editText);
			this.requestFocus();
		}
	}

	private void showVoiceDialog() {
		// Engine and listener are set again before each show.
		iatDialog.setEngine("sms", null, null);
		iatDialog.setListener(this);
		iatDialog.show();
	}

	public void setEditTextHit(String value) {
		this.editText.setHint(value);
	}

	public void setEditTextHit(int value) {
		this.editText.setHint(value);
	}

	public void setEditText(String value) {
		this.editText.setText(value);
		this.editText.setSelection(editText.length());
	}

	public void setEditBackground(int drawable) {
		editText.setBackgroundResource(drawable);
	}

	private SearchListener mSearchListener;

	public void setSearchListener(SearchListener mSearchListener) {
		this.mSearchListener = mSearchListener;
	}

	private String temp = "";
	/**
	 * Shows voice for empty text and delete otherwise; any exception in the check is swallowed.
	 */
	private final TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try {
				String text = editText.getText().toString();

				if (HOUtils.isEmpty(text)) {
					voice.setVisibility(View.VISIBLE);
					delete.setVisibility(View.GONE);
				} else {
					delete.setVisibility(View.VISIBLE);
					voice.setVisibility(View.GONE);
				}
			} catch (Exception e) {
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	public interface SearchListener {

		void onFocusChange(View view, boolean changed);

		void search(View view, String word);

		void clear(View view);
	}

}
