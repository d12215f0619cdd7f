/*
 * A form for asking for a lower car price: the user picks a series and a model, enters a name, a
 * phone number and an SMS code, and submits. Series and model are chosen in PKHotAndBrandActivity
 * and PKAddCarModelActivity, both started with request code 15 and "ClassName" set to this TAG,
 * and come back through onActivityResult, which also accepts other series and model items under
 * request code 11. requestMsgChecked sends the code on a worker thread and starts a 60-second
 * countdown on the button. submitData checks the fields in order and sends the request on a worker
 * thread. Each network reply is applied on the main thread through mHandler.
 */
package com.raldero;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldero.bean.CarModel;
import com.raldero.bean.CarSerie;
import com.raldero.bean.DealerInfor;
import com.raldero.bean.GetModelByDealersIDAndSeriesIDHandlerItem;
import com.raldero.bean.GetSeriesByDealersIDHandlerItem;
import com.raldero.common.base.RaldeRoBaseActivity;

import lc.smart.android.app.base.BaseActivity.IUpdateData;
import lc.smart.android.helper.DebugHelper;
import lc.smart.android.net.MyNetWork;

/**
 * 询求车报价界面
 * 
 *
 */
public class RequestMinPriceActivity extends RaldeRoBaseActivity {
	/**
	 * Public because PKAddCarModelActivity compares its "ClassName" extra with this value to
	 * choose result code 16.
	 */
	public static final String TAG = RequestMinPriceActivity.class.getName();
	// 控件声明
	TextView seriesText;// 车系选择
	RelativeLayout rowContainer;// 车型选择行
	private TextView modelText;// 车型选择
	private TextView priceText;// 车型报价
	private EditText nameInput;// 姓名输入
	private EditText phoneInput;// 号码输入
	Button verifyButton;// 获取验证码
	private EditText codeInput;// 验证码输入
	TextView timerText;
	Button submitButton;// 提交
	// 数据声明
	DealerInfor dealer;// 上个界面传递过来的参数
	/**
	 * Set only by request 11 results. It passes the submitData checks in place of carSerie, but
	 * the request itself is built from dealer, carSerie and carModel.
	 */
	GetSeriesByDealersIDHandlerItem seriesItem;// 从经销商车系列表中选择的车系
	GetModelByDealersIDAndSeriesIDHandlerItem modelItem;// 从经销商车系对应车型列表中选择的车型

	CarSerie carSerie;// 从车系选择列表中选择的车系
	CarModel carModel;// 从车系对应车型列表中选择的车型

	// 事件处理
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.txtv_series_choose:// 车系选择
				Intent carChooseIntent = new Intent(getApplicationContext(),
						PKHotAndBrandActivity.class);
				// 车系选择来源类名
				carChooseIntent.putExtra("ClassName",
						RequestMinPriceActivity.TAG);
				startActivityForResult(carChooseIntent, 15);
				break;
			case R.id.relt_model_container:// 车型选择
				Intent modelChooseIntent = new Intent(getApplicationContext(),
						PKAddCarModelActivity.class);
				// The model picker needs a series, so it stays blocked until a request 15, result
				// 10 reply has set carSerie.
				if (carSerie == null) {
					showToastShort("请先选择车系！");
					return;
				}
				modelChooseIntent.putExtra("ClassName",
						RequestMinPriceActivity.TAG);
				modelChooseIntent.putExtra("CarSeries", carSerie);
				startActivityForResult(modelChooseIntent, 15);
				break;
			case R.id.bt_verify:// 获取验证码
				requestMsgChecked();
				break;
			case R.id.txtv_show_time:
				break;
			case R.id.btn_submit:// 提交按钮
				submitData();
				break;

			}
		}

	};// 事件处理
	boolean requested = false;// 防止用户点击SubmitButton过快

	// 自定义
	/**
	 * 检查号码后获取验证码
	 */
	public void requestMsgChecked() {
		DebugHelper.v(TAG, "requestMsgChecked called!");

		final String phone = phoneInput.getText().toString().trim();
		// Only an empty phone is rejected here; the 11-character check happens at submit.
		if (phone == null || phone.equals("")) {
			showToastShort("请输入电话号码！");
			phoneInput.requestFocus();
			return;
		}
		// A null from isNetworkAvailable is taken as no network, and then neither the countdown
		// nor the request starts.
		if (MyNetWork.isNetworkAvailable(getApplicationContext()) == null) {
			showToastShort("网络不可用，请检查网络设置！");
			return;
		}
		// Disabled before the countdown and the request start. A failed reply enables it again at
		// once while the countdown keeps changing its text; otherwise onFinish enables it after 60
		// s.
		verifyButton.setEnabled(false);
		restartGetMsg();
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				final Cn_Cheshangxin_MessageReturn result = HttpHelper
						.getInstance(getApplicationContext()).sendVerifyCode(phone);
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						boolean succeed = result.getStatus();
						if (succeed) {
							showToastSuccess("验证码已发送至手机！");
						} else {
							verifyButton.setEnabled(true);

							showToastBase(result.getMsg()
									+ result.getException());
						}

					}
				});

			}
		});
		thread.start();

	}

	// 重写
	@Override
	public void initViews() {
		super.initViews();
		seriesText = (TextView) this.findViewById(R.id.txtv_series_choose);
		seriesText.setOnClickListener(clickListener);
		rowContainer = (RelativeLayout) this
				.findViewById(R.id.relt_model_container);
		rowContainer.setOnClickListener(clickListener);
		modelText = (TextView) this.findViewById(R.id.txtv_model_choose);
		priceText = (TextView) this.findViewById(R.id.txtv_model_price);

		nameInput = (EditText) this.findViewById(R.id.edtx_user_name);
		phoneInput = (EditText) this.findViewById(R.id.edtx_phone);
		codeInput = (EditText) this.findViewById(R.id.edtx_msg_code);
		verifyButton = (Button) this.findViewById(R.id.bt_verify);
		verifyButton.setOnClickListener(clickListener);
		timerText = (TextView) this.findViewById(R.id.txtv_show_time);
		timerText.setOnClickListener(clickListener);
		submitButton = (Button) this.findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(clickListener);

	}

	@Override
	public void initData() {
		super.initData();
		this.getRightButton().setText("询更低价");// 设置询价
		timerText.setText(this.getCityHelper().getCityName());

		dealer = (DealerInfor) this.getIntent().getSerializableExtra(
				"DealerInfor");
	}

	@Override
	public void initUI() {
		this.setContentView(R.layout.activity_get_lower_price);
		this.setUpdateData(updateListener);
		super.initUI();
	}

	/**
	 * 重新获取验证码
	 */
	public void restartGetMsg() {
		DebugHelper.v(TAG, "startAgainGetMsg called!");

		// Runs for 60000 ms with 1000 ms ticks; integer division of the remaining milliseconds
		// gives the seconds shown, e.g. 45300 ms shows 45.
		new CountDownTimer(60000, 1000) {

			public void onTick(long millisUntilFinished) {
				verifyButton.setText("请耐心等待(" + millisUntilFinished / 1000
						+ ")");
			}

			public void onFinish() {
				verifyButton.setEnabled(true);
				verifyButton.setText("重新发送");
			}
		}.start();

	}

	/**
	 * 提交数据
	 */
	public void submitData() {
		DebugHelper.v(TAG, "submitData called!");
		// 车系不得为空
		if (carSerie == null && seriesItem == null) {
			showToastShort("请添加车系！");
			return;
		}
		// 车型不得为空
		if (carModel == null && modelItem == null) {
			showToastShort("请添加车型！");
			return;
		}
		// 名字不得为空
		final String uName = nameInput.getText().toString().trim();
		if (uName == null || "".equals(uName)) {
			showToastShort("请输入您的姓名！");
			nameInput.requestFocus();
			return;
		}
		// 手机号不得为空
		final String uPhone = phoneInput.getText().toString().trim();
		if (uPhone == null || "".equals(uPhone)) {
			showToastShort("请输入您的电话号码！");
			phoneInput.requestFocus();
			return;
		}
		// 电话号码11位检测
		if (uPhone.length() != 11) {
			showToastShort("请输入正确的电话号码！");
			phoneInput.requestFocus();
			return;
		}
		// 验证码检查
		final String code = codeInput.getText().toString().trim();
		if (code == null || "".equals(code)) {
			showToastShort("请输入您的电话号码！");
			codeInput.requestFocus();
			return;
		}
		// Blocks repeat taps while the request runs. Only a failed reply makes the button
		// clickable again; after success it stays blocked and is relabelled.
		submitButton.setClickable(false);
		new Thread() {
			public void run() {
				// 向后台提交数据
				final Cn_Cheshangxin_MessageReturn result = HttpHelper.getInstance(
						getApplicationContext()).submitLowerPriceRequest(uName, uPhone, code,
						dealer.getId(), dealer.getName(), carModel.getCarId(),
						carSerie.getId(), carSerie.getName(),
						carModel.getName());

				mHandler.post(new Runnable() {

					@Override
					public void run() {
						if (result.getStatus()) {
							showToastSuccess("您的信息已成功提交，请耐心等待！！");
							submitButton.setText("请勿重复提交");
							requested = true;
						}

						else {
							submitButton.setClickable(true);
							showToastBase(result.getMsg()
									+ result.getException());
						}

					}
				});
			}
		}.start();

	}

	private IUpdateData updateListener = new IUpdateData() {

		@Override
		public void doHandlerOtherThingsC() {
			DebugHelper.v(TAG, "doHandlerOtherThingsC called!");

		}

		@Override
		public void doHandlerOtherThingsB() {
			DebugHelper.v(TAG, "doHandlerOtherThingsB called!");

		}

		@Override
		public void doHandlerOtherThingsA() {
			DebugHelper.v(TAG, "doHandlerOtherThingsA called!");

		}
	};

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		DebugHelper.i(TAG, "arg0:" + arg0 + " arg1:" + arg1);
		// A new series clears the chosen model, resets the model text and hides the price, so a
		// model from the previous series is not kept.
		if (arg0 == 15
				&& arg1 == 10) {
			carSerie = (CarSerie) arg2.getSerializableExtra("CarSeries");
			carModel = null;
			modelText.setText(R.string.ly_choose_model);
			modelText.setTextColor(getResources().getColor(R.color.gray1));
			priceText.setVisibility(View.GONE);
			DebugHelper.i(TAG, carSerie.toString());
			seriesText.setText(carSerie.getName());
			seriesText
					.setTextColor(getResources().getColor(R.color.black));

		} else if (arg0 == 15
				&& arg1 == 16) {
			// 16 is the code PKAddCarModelActivity sets when its "ClassName" equals this TAG.
			carModel = (CarModel) arg2.getSerializableExtra("CarModel");
			modelText.setText(carModel.getYearName().concat("款")+"  "+carModel.getName());
			modelText.setTextColor(getResources().getColor(
					R.color.black));
			String minUprice = carModel.getMinPrice();
			// The lower price is shown in 万 unless it is empty or parses to 0, in which case the
			// guide price is shown. For example, a minimum of "0" and a guide price of "12.5" show
			// "12.5万". A non-numeric price makes Float.valueOf throw.
			if ("".equals(minUprice) || Float.valueOf(minUprice) == 0) {
				priceText.setText(carModel.getGuidePrice().concat("万"));
			} else {
				priceText.setText(carModel.getMinPrice().concat("万"));

			}

			priceText.setVisibility(View.VISIBLE);

		} else if (arg0 == 11
				&& arg1 == 15) {
			// Fills the series label from a request 11 item; carSerie is left unchanged.
			seriesItem = (GetSeriesByDealersIDHandlerItem) arg2
					.getSerializableExtra("GetSeriesByDealersIDHandlerItem");
			seriesText.setText(seriesItem.getSeriesName());
			seriesText
					.setTextColor(getResources().getColor(R.color.black));

		} else if (arg0 == 11
				&& arg1 == 16) {
			modelItem = (GetModelByDealersIDAndSeriesIDHandlerItem) arg2
					.getSerializableExtra("GetModelByDealersIDAndSeriesIDHandlerItem");

			modelText.setText(modelItem.getYearName().concat(" ")+modelItem.getModelName());
			modelText.setTextColor(getResources().getColor(R.color.black));
			String minUprice = modelItem.getPrice();
			// Same price rule as the request 15 branch, using the item's price and guide price.
			if ("".equals(minUprice) || Float.valueOf(minUprice) == 0) {

				priceText.setText(modelItem.getGuidePrice().concat("万"));
			} else {
				priceText.setText(modelItem.getPrice().concat("万"));

			}

			priceText.setVisibility(View.VISIBLE);

		}

		super.onActivityResult(arg0, arg1, arg2);
	}

	@Override
	protected void onStart() {
		// Refreshes the city name each time the screen becomes visible, not only in initData.
		timerText.setText(this.getCityHelper().getCityName());
		super.onStart();
	}

}
