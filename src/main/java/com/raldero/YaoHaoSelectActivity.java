/*
 * Query screen whose button handler is built with this activity. select rejects an empty
 * application number before fetchResults shows a progress dialog and starts a background fetch.
 * The update listener is registered in initUI, before the base setup runs.
 */
package com.raldero;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raldero.bean.YaoHaoResult;
import com.raldero.common.base.RaldeRoBaseActivity;

import java.util.List;

import lc.smart.android.app.base.BaseActivity;
import lc.smart.android.helper.DebugHelper;

public class YaoHaoSelectActivity extends RaldeRoBaseActivity {
	final static String TAG = YaoHaoSelectActivity.class.getName();
	EditText applyNumberEdit;
	private Button queryButton;
	private View.OnClickListener queryClickListener = new YaoHaoQueryClickListener(
			this);
	TextView resultText;
	List<YaoHaoResult> results;

	private BaseActivity.IUpdateData updateListener = new YaoHaoUpdateListener(this);

	public void select() {
		DebugHelper.v(TAG, "select called");
		String numString = applyNumberEdit.getText().toString().trim();
		// An entry that is empty after trimming focuses the field and shows a toast without
		// starting a fetch.
		if (numString == null || "".equals(numString)) {
			applyNumberEdit.requestFocus();
			showToastShort("请输入申请编号!");
		} else
			fetchResults();
	}

	@Override
	public void initViews() {
		super.initViews();

		applyNumberEdit = (EditText) findViewById(R.id.applyNumber);
		queryButton = (Button) findViewById(R.id.query);
		queryButton.setOnClickListener(queryClickListener);

		resultText = (TextView) findViewById(R.id.result);
	}

	public void fetchResults() {
		DebugHelper.v(TAG, "getResultData called");
		// The dialog is shown before the thread starts, so it is already visible when the fetch
		// begins.
		showProgressDialog("", "正在查询，请稍后...");
		new Thread(new YaoHaoFetchThread(this)).start();
	}

	@Override
	public void initData() {
		super.initData();
		getRightButton().setText("摇号查询");
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_yaohao_select);
		setUpdateData(updateListener);
		super.initUI();
	}

}
