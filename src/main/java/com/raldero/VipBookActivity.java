/*
 * Booking form for one dealer taken from the "DealerInfor" extra. Series, model and booking item
 * come back from child screens through onActivityResult, while name, phone and a verification code
 * are typed in. requestMsgChecked starts a code request and a button countdown on separate
 * threads. submitData validates the fields before starting the submit thread; the handlers and
 * background tasks all receive this activity.
 */
package com.raldero;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raldero.bean.DealerInfor;
import com.raldero.bean.GetModelByDealersIDAndSeriesIDHandlerItem;
import com.raldero.bean.GetSeriesByDealersIDHandlerItem;
import com.raldero.common.base.RaldeRoBaseActivity;

import lc.smart.android.app.base.BaseActivity;
import lc.smart.android.helper.DebugHelper;
import lc.smart.android.net.MyNetWork;

public class VipBookActivity extends RaldeRoBaseActivity {
	final static String TAG = VipBookActivity.class.getName();

	private TextView dealerNameText;
	private TextView levelBadge;
	TextView bookItemText;
	private TextView seriesText;
	private TextView modelText;

	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText codeEdit;
	Button getCodeButton;

	private TextView agreementText;
	Button submitButton;

	private View.OnClickListener clickListener = new VipBookClickListener(this);

	DealerInfor dealerInfo;

	GetSeriesByDealersIDHandlerItem selectedSeries;
	GetModelByDealersIDAndSeriesIDHandlerItem selectedModel;
	boolean codeSent = false;

	private BaseActivity.IUpdateData updateListener = new VipBookUpdateListener(this);

	/**
	 * An empty phone is rejected before any network check. With no network the method returns
	 * before the button is disabled, so the user can retry at once. Otherwise the button is
	 * disabled, then the countdown and the code request with the trimmed phone start on their own
	 * threads.
	 */
	public void requestMsgChecked() {
		DebugHelper.v(TAG, "requestMsgChecked called!");
		// 注册验证
		String phone = phoneEdit.getText().toString().trim();
		if (phone == null || phone.equals("")) {
			showToastShort("请输入电话号码！");
			phoneEdit.requestFocus();
		} else {
			if (MyNetWork.isNetworkAvailable(getApplicationContext()) == null) {
				showToastShort("网络不可用，请检查网络设置！");
				return;
			}

			getCodeButton.setEnabled(false);
			startCountdown();

			new Thread(new VipBookSendCodeTask(this, phone)).start();
		}
	}

	@Override
	public void initViews() {
		super.initViews();

		dealerNameText = (TextView) findViewById(R.id.dealerNameText);
		levelBadge = (TextView) findViewById(R.id.dealerLevelTip);
		levelBadge.setOnClickListener(clickListener);

		bookItemText = (TextView) findViewById(R.id.bookItem);
		bookItemText.setOnClickListener(clickListener);

		seriesText = (TextView) findViewById(R.id.seriesName);
		seriesText.setOnClickListener(clickListener);

		modelText = (TextView) findViewById(R.id.modelName);
		modelText.setOnClickListener(clickListener);

		nameEdit = (EditText) findViewById(R.id.nameEdit);
		phoneEdit = (EditText) findViewById(R.id.phoneEdit);
		codeEdit = (EditText) findViewById(R.id.codeEdit);

		getCodeButton = (Button) findViewById(R.id.getCodeButton);
		getCodeButton.setOnClickListener(clickListener);
		agreementText = (TextView) findViewById(R.id.agreementText);
		agreementText.setOnClickListener(clickListener);

		submitButton = (Button) findViewById(R.id.submitButton);
		submitButton.setOnClickListener(clickListener);

	}

	public void startCountdown() {
		DebugHelper.v(TAG, "startAgainGetMsg called!");
		new VipBookCountdownThread(this).start();
	}

	/**
	 * Checks run in a fixed order and stop at the first failure: series, model, name, phone, code,
	 * then a phone length of exactly 11. For example, a filled form with a 10-digit phone passes
	 * every empty check but fails the length check.
	 */
	public void submitData() {
		DebugHelper.v(TAG, "submitData called!");
		if (selectedSeries == null) {
			showToastShort("请添加车系！");
		} else if (selectedModel == null) {
			showToastShort("请添加车型！");
		} else {
			String nameString = nameEdit.getText().toString().trim();
			if (nameString == null || "".equals(nameString)) {
				showToastShort("请输入您的姓名！");
				nameEdit.requestFocus();
			} else {
				String phoneString = phoneEdit.getText().toString().trim();
				if (phoneString == null || "".equals(phoneString)) {
					showToastShort("请输入您的电话号码！");
					phoneEdit.requestFocus();
				} else {
					String codeString = codeEdit.getText().toString().trim();
					if (codeString == null || "".equals(codeString)) {
						showToastShort("请输入您的电话号码！");
						codeEdit.requestFocus();
					} else if (phoneString.length() != 11) {
						showToastShort("请输入正确的电话号码！");
						phoneEdit.requestFocus();
					} else {
						// Submit becomes unclickable before the thread starts, so a second tap
						// cannot start a second submission.
						submitButton.setClickable(false);
						Thread thread = new VipBookSubmitThread(this,
								phoneString, nameString, codeString);
						thread.start();
					}
				}
			}
		}
	}

	@Override
	public void initData() {
		super.initData();

		Intent intent = getIntent();
		dealerInfo = (DealerInfor) intent.getSerializableExtra("DealerInfor");

		getRightButton().setText("专享预约");

		dealerNameText.setText(dealerInfo.getDealerShortName());
		// Compound drawables need their bounds set first, so the image is sized to its minimum
		// width and height before it is placed left of the dealer name.
		if (dealerInfo.getCompanyType().equals("1")) {
			Drawable drawable = this.getResources().getDrawable(
					R.drawable.shenfuzheng);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			dealerNameText.setCompoundDrawables(drawable, null, null, null);
		}
		// Integer.valueOf throws on non-numeric level text. Only levels above 60 show the badge,
		// so 60 itself hides it, and INVISIBLE keeps the badge's space in the layout.
		int level = Integer.valueOf(dealerInfo.getDealerLevel());

		if (level > 60) {
			levelBadge.setVisibility(View.VISIBLE);
		} else {
			levelBadge.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_vip_book);
		setUpdateData(updateListener);
		super.initUI();
	}

	// 这是处理返回数据的关键
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		DebugHelper.v(TAG, "onActivityResult called!");
		DebugHelper.i(TAG, "arg0:" + requestCode);
		DebugHelper.i(TAG, "arg1:" + resultCode);
		// Only request code 11 is handled, and the result code picks the field: 14 sets the
		// booking item, 15 the series and 16 the model. The model is shown as year name, then "款
		// ", then model name. The stored series and model are what submitData checks for null.
		if (requestCode == 11 && resultCode == 14) {
			String bookItemString = data.getStringExtra("BookItem");
			bookItemText.setText(bookItemString);
		} else if (requestCode == 11 && resultCode == 15) {
			selectedSeries = (GetSeriesByDealersIDHandlerItem) data
					.getSerializableExtra("GetSeriesByDealersIDHandlerItem");
			seriesText.setText(selectedSeries.getSeriesName());
			seriesText.setTextColor(getResources().getColor(R.color.Black));
		} else if (requestCode == 11 && resultCode == 16) {
			selectedModel = (GetModelByDealersIDAndSeriesIDHandlerItem) data
					.getSerializableExtra("GetModelByDealersIDAndSeriesIDHandlerItem");
			modelText.setText(selectedModel.getYearName().concat("款  ")
					.concat(selectedModel.getModelName()));
			modelText.setTextColor(getResources().getColor(R.color.Black));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart() {
		// Runs on every start, so the text is refreshed from the city helper each time the screen
		// returns.
		agreementText
				.setText(getCityHelper().getCityName());
		super.onStart();
	}
}
