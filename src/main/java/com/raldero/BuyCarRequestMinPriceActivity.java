/*
 * Asks dealers for a lower price on the CarModel passed in the Intent. A list header shows the
 * model and price, the name, phone and contact fields, a verify-code button, the city and a submit
 * button; below it, DealerInfor rows track their selection in selectedDealers. Dealers load on a
 * background thread only when the network is available, and load again after result 40 from
 * request 6. The code request and the submit run as separate threads that receive this activity,
 * and submit first checks the form.
 */
package com.raldero;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raldero.bean.CarModel;
import com.raldero.bean.DealerInfor;
import com.raldero.common.base.RaldeRoBaseActivity;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseActivity.IUpdateData;
import lc.smart.android.helper.DebugHelper;
import lc.smart.android.net.MyNetWork;

/**
 * 询购车最低价
 */
public class BuyCarRequestMinPriceActivity extends RaldeRoBaseActivity {
	final String logTag = BuyCarRequestMinPriceActivity.class.getName();
	CarModel carModel;
	private TextView modelNameView;
	private TextView priceView;
	private EditText nameEdit;
	private EditText phoneEdit;
	Button getCodeButton;
	private EditText contactEdit;
	TextView dealerView;
	Button submitButton;

	private ListView listView;
	private com.raldero.adapter.DealerAdapter adapter;

	int pageSize = 20;
	int pageNumber = 1;
	private View.OnClickListener headerClickListener = new MinPriceHeaderClickListener(this);

	private IUpdateData updateListener = new MinPriceUpdateData(this);

	boolean loading = false;
	/**
	 * Both lists are handed to DealerAdapter as these same instances, so loader updates and row
	 * selection work on shared state.
	 */
	List<DealerInfor> dealerList = new ArrayList<DealerInfor>();
	List<DealerInfor> selectedDealers = new ArrayList<DealerInfor>();
	
	/**
	 * Must run after listView is assigned; every header control shares headerClickListener.
	 */
	public void addLVHeader() {
		DebugHelper.v(logTag, "addLVHeader called!");
		View header = LayoutInflater
				.from(BuyCarRequestMinPriceActivity.this)
				.inflate(R.layout.lv_header_buycarrequestminprice, null);
		{
			modelNameView = (TextView) header
					.findViewById(R.id.selectedCarModelView);
			modelNameView.setOnClickListener(headerClickListener);
			priceView = (TextView) header.findViewById(R.id.carPriceView);
			nameEdit = (EditText) header.findViewById(R.id.nameEdit);
			phoneEdit = (EditText) header.findViewById(R.id.phoneEdit);
			contactEdit = (EditText) header.findViewById(R.id.contactEdit);
			getCodeButton = (Button) header.findViewById(R.id.getCodeButton);
			getCodeButton.setOnClickListener(headerClickListener);
			dealerView = (TextView) header.findViewById(R.id.dealerBehindView);
			dealerView.setOnClickListener(headerClickListener);
			submitButton = (Button) header.findViewById(R.id.sumbitButton);
			submitButton.setOnClickListener(headerClickListener);
		}
		listView.addHeaderView(header);
	}

	@Override
	public void initViews() {
		super.initViews();
		listView = (ListView) findViewById(R.id.listView);
		addLVHeader();
	}

	/**
	 * 加载经销商信息
	 */
	public void loadDealerData() {
		// A null result from isNetworkAvailable counts as no network, and only a toast is shown.
		DebugHelper.v(logTag, "getDealerData called!");
		if (MyNetWork.isNetworkAvailable(getApplicationContext()) == null){
			showToastShort("网络不可用，请检查网络设置！");
		}else{
			new Thread(new DealerDataLoader(this)).start();
		}
	}

	public void requestVerifyCode() {
		DebugHelper.v(logTag, "requestMsgChecked called!");
		final String phoneNumber = phoneEdit.getText().toString().trim();
		// An empty phone number shows a toast and focuses the field.
		if (phoneNumber != null && !phoneNumber.equals("")) {
			//判断网络是否可用
			if (MyNetWork.isNetworkAvailable(getApplicationContext()) == null){
				showToastShort("网络不可用，请检查网络设置！");
			}else{
				// The button is disabled and the timer thread started before the request thread,
				// so a second tap cannot send a second request.
				getCodeButton.setEnabled(false);
				restartCodeTimer();
				new Thread(new VerifyCodeRequest(this, phoneNumber)).start();
			}
		} else {
			showToastShort("请输入电话号码！");
			phoneEdit.requestFocus();
		}
	}

	/**
	 * 提交数据请求
	 */
	public void submitForm() {
		// Checks name, then phone, then contact. The first failure shows a toast, focuses its
		// field and returns. The phone must be exactly 11 characters, so a 10-digit entry is
		// rejected.
		DebugHelper.v(logTag, "submitData called!");
		final String name = nameEdit.getText().toString().trim();
		if (name == null || "".equals(name)) {
			showToastShort("请输入您的姓名！");
			nameEdit.requestFocus();
			return;
		}
		final String phone = phoneEdit.getText().toString().trim();
		if (phone == null || "".equals(phone)) {
			showToastShort("请输入您的电话号码！");
			phoneEdit.requestFocus();
			return;
		}
		if (phone.length() != 11) {
			showToastShort("请输入正确的电话号码！");
			phoneEdit.requestFocus();
			return;
		}
		final String contact = contactEdit.getText().toString().trim();
		if (contact == null || "".equals(contact)) {
			showToastShort("请输入您的电话号码！");
			contactEdit.requestFocus();
			return;
		}
		// The button is made unclickable before the submit thread starts, blocking repeat
		// submissions while it runs.
		submitButton.setClickable(false);
		new MinPriceSubmitThread(this, name, phone, contact).start();
	}

	public void restartCodeTimer() {
		DebugHelper.v(logTag, "startAgainGetMsg called!");
		new CodeTimerThread(this).start();

	}

	private View.OnClickListener itemClickListener = new DealerItemClickListener(this);

	@Override
	public void initData() {
		super.initData();
		getRightButton().setText("询更低价");
		carModel = (CarModel) getIntent().getSerializableExtra(
				"CarModel");
		// Without a model, only an error is logged; no dealers are loaded and no adapter is set.
		if (carModel == null) {
			DebugHelper.e(logTag, "mCarModel is null!");
		} else {
			modelNameView.setText(carModel.getYearName().concat("款 ")
					.concat(carModel.getName()));
			// The min price is shown when present and non-zero, otherwise the guide price, each
			// with a 万 suffix.
			if (carModel.getMinPrice() != null && !"".equals(carModel.getMinPrice())
					&& Float.valueOf(carModel.getMinPrice()) != 0) {
				priceView.setText(carModel.getMinPrice().concat("万"));
			} else {
				priceView.setText(carModel.getGuidePrice().concat("万"));
			}
			loadDealerData();
			setupAdapter();
		}
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_buycarrequestminprice);
		// 设置容器中数据更新监听器
		setUpdateData(updateListener);
		super.initUI();
	}

	/**
	 * The first call creates the adapter with the shared lists and row listener; later calls only
	 * notify it.
	 */
	public void setupAdapter() {
		DebugHelper.v(logTag, "setAdapter called!");
		if (adapter == null) {
			adapter = new com.raldero.adapter.DealerAdapter(
					BuyCarRequestMinPriceActivity.this, dealerList,selectedDealers);
			adapter.setClickListener(itemClickListener);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent data) {
		DebugHelper.v(logTag, "onActivityResult called!");
		// Dealers are reloaded only for request 6 with result 40.
		if (arg0 == 6 && arg1 == 40) {
			loadDealerData();
		}
		super.onActivityResult(arg0, arg1, data);
	}

	@Override
	protected void onStart() {
		// Runs on every start, so the dealer line shows the city helper's current city name.
		dealerView.setText(getCityHelper().getCityName());
		super.onStart();
	}
}
