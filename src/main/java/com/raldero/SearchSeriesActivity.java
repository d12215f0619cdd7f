/*
 * A search screen where an empty box lists stored past keys and typing lists suggestions from the
 * server. Both lists go through one adapter over the shared historyKeys list. The history is one
 * comma-separated string under "KeyHistory" in getCityHelper's storage, newest first;
 * setLoacalData shows up to 10 keys plus a clear row. Tapping a row saves the box's text to the
 * history and opens SearchSeriesResultActivity with request code 8. A result of 100 from it closes
 * this screen with the same code.
 */
package com.raldero;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raldero.adapter.KeyHistoryAdapter;
import com.raldero.bean.KeysOfSearch;
import com.raldero.common.base.RaldeRoBaseActivity;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseActivity.IUpdateData;
import lc.smart.android.helper.DebugHelper;

/**
 * 搜索界面
 * 
 */
public class SearchSeriesActivity extends RaldeRoBaseActivity {
	static final String TAG = SearchSeriesActivity.class.getName();
	// 控件声明
	private TextView backView;// 返回按钮
	EditText searchInput;// 输入框
	ListView historyList;// 历史记录在线和本地搜索keys显示列表
	/**
	 * Built once over historyKeys; every refresh changes that list in place and then notifies, so
	 * historyKeys must stay the same list object.
	 */
	KeyHistoryAdapter historyAdapter;// 两者共用一个adapter

	// 事件处理
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ibtn_search_back:// 点击返回键
				onBackPressed();
				break;

			}

		}
	};

	// 搜索输入框TextWatcher监听
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		// 当输入文本发生改变时
		@Override
		public void afterTextChanged(Editable s) {
			DebugHelper.v(TAG, "afterTextChanged called!");
			String key = s.toString().trim();
			// Non-empty trimmed text fetches suggestions; emptying the box shows the history
			// again.
			if (key != null && !key.equals("")) {
				loadNetKeys(key);

			} else {
				setLoacalData();
			}

		}
	};

	// 输入软键盘Ok时
	private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			DebugHelper.v(TAG, "actionId:" + actionId);

			// The search action is consumed whether or not the box is empty; it only warns on
			// empty text and starts no search.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				DebugHelper.v(TAG, "onEditorAction called!");
				if (v.getText().toString().trim().equals("")) {
					showToastShort("请输入要查找的车系名称！");
				}

				return true;
			}

			return false;
		}
	};

	/*
	 * keys的项点击
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			String text = historyList.getAdapter().getItem(position).toString();
			DebugHelper.i(TAG, text);

			// This text is the row setLoacalData appends at the end. Any row with the same text clears
			// the stored history.
			if (text.equals("清除历史记录")) {
				getCityHelper().putString("KeyHistory", "");
				setLoacalData();
				return;
			}
			DebugHelper.v(TAG, "openFragmentBrandDetails called!");
			// The history records the typed text, while the result screen gets the tapped row's
			// text.
			saveKeyHistory();
			String name = text;

			Intent resultIntent = new Intent(getApplicationContext(),
					SearchSeriesResultActivity.class);
			resultIntent.putExtra("Key", name);
			startActivityForResult(resultIntent, 8);

		}
	};
	// 初始化用
	List<String> historyKeys = new ArrayList<String>();
	// 联网返回数据用
	List<KeysOfSearch> searchKeys = new ArrayList<KeysOfSearch>();

	// 更新UI
	private IUpdateData updateListener = new IUpdateData() {

		@Override
		public void doHandlerOtherThingsB() {
			DebugHelper.v(TAG, "doHandlerOtherThingsB called!");
			applyNetKeys();
		}

	};

	// 显示本地历史记录
	public void setLoacalData() {
		DebugHelper.v(TAG, "setLoacalData called!");
		// 读取历史记录
		String keyHistory = getCityHelper().getString("KeyHistory");
		DebugHelper.i(TAG, "keyshistory:" + keyHistory);
		// For example "bmw,audi," splits into "bmw" and "audi", because split drops trailing empty
		// strings.
		if (keyHistory != null && !keyHistory.equals("")) {
			historyList.setVisibility(View.VISIBLE);
			String[] keys = keyHistory.split(",");
			historyKeys.clear();
			for (String key : keys) {
				historyKeys.add(key);
			}
			// 最多保留10条
			if (keys.length > 10) {
				// Removing index 10 again and again drops the oldest keys; 13 keys give 3 removals
				// and leave 10.
				for (int i = 0; i < keys.length - 10; i++) {
					historyKeys.remove(10);
				}
			}
			// Added after the cut, so the clear row always comes last and is not counted among the
			// 10.
			historyKeys.add("清除历史记录");

			setHistoryAdapter();
		} else {
			historyList.setVisibility(View.GONE);
			return;
		}

	}

	// 重写
	@Override
	public void initViews() {
		super.initViews();
		backView = (TextView) this.findViewById(R.id.ibtn_search_back);
		backView.setOnClickListener(clickListener);
		searchInput = (EditText) this.findViewById(R.id.edtx_search_input);
		searchInput.addTextChangedListener(textWatcher);
		searchInput.setOnEditorActionListener(editorActionListener);
		historyList = (ListView) this.findViewById(R.id.list_search_key);
		historyList.setOnItemClickListener(itemClickListener);

	}

	@Override
	public void initData() {
		super.initData();

		setLoacalData();
	}

	@Override
	public void initUI() {
		this.setContentView(R.layout.activity_search);
		this.setUpdateData(updateListener);
		super.initUI();
	}

	// 自定义
	/*
	 * 联网获取keys
	 */
	public void loadNetKeys(final String key) {
		DebugHelper.v(TAG, "getNetKeiesData called!");
		new Thread(new Runnable() {

			@Override
			public void run() {
				final List<KeysOfSearch> replyKeys = HttpHelper.getInstance(getApplicationContext())
						.getKeysOfSearch(key);
				// A null reply leaves the list as it is.
				if (replyKeys == null)
					return;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Only the reply for what the box holds now is shown; an older or late
						// one is dropped.
						if (key.equals(searchInput.getText().toString().trim())) {
							searchKeys = replyKeys;
							applyNetKeys();
						}
					}
				});

			}
		}).start();

	}

	/*
	 * 
	 * 联网获得列表数据，开始配置
	 */
	public void applyNetKeys() {
		DebugHelper.v(TAG, "setNetData called!");
		// Suggestions replace all rows, so no clear row is shown while a suggestion list is up.
		historyKeys.clear();
		for (KeysOfSearch key : searchKeys) {
			historyKeys.add(key.getName());
		}
		setHistoryAdapter();
	}

	/*
	 * 通用的历史记录适配器
	 */
	public void setHistoryAdapter() {
		DebugHelper.v(TAG, "setAdapter called!");
		historyList.setVisibility(View.VISIBLE);
		if (historyAdapter == null) {
			historyAdapter = new KeyHistoryAdapter(this, historyKeys);
			historyList.setAdapter(historyAdapter);
		} else {
			historyList.setAdapter(historyAdapter);
			historyAdapter.notifyDataSetChanged();
		}

	}

	/*
	 * 点击进入搜索列表界面后自动保存历史记录
	 */
	public void saveKeyHistory() {
		DebugHelper.v(TAG, "saveKeyHistory called!");
		String key = searchInput.getText().toString().trim();
		String keyHistory = getCityHelper().getString("KeyHistory");
		// Matching is by substring: with "maudi," stored, "audi" is not added, since "audi,"
		// occurs in it.
		if (keyHistory.contains(key + ",") || "清除历史记录".equals(key)) {
			return;

		}
		StringBuilder sb = new StringBuilder(keyHistory);
		// New keys go to the front so that setLoacalData's first-10 cut keeps the newest.
		sb.insert(0, key + ",");
		getCityHelper().putString("KeyHistory", sb.toString());

	}
	
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		DebugHelper.v(TAG, "onActivityResult called!");
		DebugHelper.i(TAG, "arg0:" + arg0);
		DebugHelper.i(TAG, "arg1:" + arg1);
		// 这里的第一个数字是启动Activity时所设置的请求码
		if (arg0 == 8
				&& arg1 == 100) {

			// Passes 100 on to this screen's caller without data.
			this.setResult(arg1);
			finish();
		}
	}

}
