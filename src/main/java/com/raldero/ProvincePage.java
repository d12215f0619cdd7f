/*
 * Shows a list of provinces and either returns the user's choice or opens its cities. initData
 * picks one of two actions: ProvinceRequestAction when the "PROVINCE_UPDATED" flag in
 * "system_config" is unset, and ProvinceSearchAction otherwise. Both callbacks hand a
 * "PROVINCE_LIST" result to the adapter, and a successful request sets the flag so later visits
 * use the search action. changeLoadedState switches between the loading and error panels, and
 * tapping the error panel runs initData again. A tapped province is returned to the caller when
 * the page was started with "CAR" true; otherwise its id goes to CityPage, and a RESULT_OK from
 * CityPage is forwarded back up.
 */
package com.raldero;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.raldero.action.ProvinceRequestAction;
import com.raldero.action.ProvinceSearchAction;
import com.raldero.adapter.ProvinceAdapter;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.BasePage;
import com.raldero.common.base.IBaseAction;
import com.raldero.data.Province;

import java.util.List;
import java.util.Map;

public class ProvincePage extends BasePage {
	/**
	 * True when the starting intent carries "CAR" true; the item click then returns the chosen
	 * province's short name instead of opening CityPage.
	 */
	private boolean mAddCar;
	private LinearLayout mLoadingError;
	private LinearLayout mLoadingC;
	private ListView mProvinceList;
	private ProvinceAdapter mProvinceAdapter;

	@Override
	public void initUI() {
		setContentView(R.layout.common_list_page);
		showCommonTitle(getString(R.string.province_title_text));
		
		mProvinceAdapter = new ProvinceAdapter(this);
		mProvinceList = (ListView) findViewById(R.id.commonList);
		mProvinceList.setAdapter(mProvinceAdapter);
		mProvinceList.setVerticalScrollBarEnabled(false);
		mProvinceList.setOnItemClickListener(mProvinceListItemClickListener);
		
		// 我的车辆页面调转过来
		mAddCar = getIntent().getBooleanExtra("CAR", false);
		
		// Shows the loading panel before initData starts. This first call also looks up both
		// panels and wires the reload click.
		changeLoadedState(true, false);
	}

	@Override
	public void initData() {
		final SharedPreferences sharedPreferences = getSharedPreferences("system_config", MODE_APPEND);
		boolean isProvinceUpdated = sharedPreferences.getBoolean("PROVINCE_UPDATED", false);
		// Only a non-null list sets the flag, so a failed request leaves it unset and the next
		// visit calls ProvinceRequestAction again.
		if (!isProvinceUpdated) {
			//没有更新过
			ActionController.post(this, ProvinceRequestAction.class, null, new IBaseAction.IFinishCallBack() {
				@Override
				public void onFinish(Map<String, Object> resultMap) {
					// 得到省份列表
					final Object object = resultMap.get("PROVINCE_LIST");
					if (object != null) {
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putBoolean("PROVINCE_UPDATED", true);
						editor.commit();
						// 加载省份列表
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								changeLoadedState(false, false);
								mProvinceList.setVisibility(View.VISIBLE);
								mProvinceAdapter.setData((List<Province>) object);
							}
						});
					}
				}

				@Override
				public void onFailure(int resourceID) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							// Hides the loading panel and shows the error panel; clicking that
							// panel runs initData again.
							changeLoadedState(false, true);
						}
					});
				}
			}, true);
		} else {
			//已经更新过省份列表
			ActionController.post(this, ProvinceSearchAction.class, null, new IBaseAction.IFinishCallBack() {
				@Override
				public void onFinish(Map<String, Object> resultMap) {
					// 得到省份列表
					final Object object = resultMap.get("PROVINCE_LIST");
					if (object != null) {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								changeLoadedState(false, false);
								mProvinceList.setVisibility(View.VISIBLE);
								mProvinceAdapter.setData((List<Province>) object);
							}
						});
					}
				}

				@Override
				public void onFailure(int resourceID) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							changeLoadedState(false, true);
						}
					});
				}
			}, true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is not checked. CityPage is the only activity started for a result
		// here, so when it finishes with RESULT_OK its data is passed up and this page closes too.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	private AdapterView.OnItemClickListener mProvinceListItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Province province = (Province) mProvinceAdapter.getItem(position);
			// 车辆页面进入该页面
			if (mAddCar) {
				// 选择了省份
				Intent intent = new Intent();
				intent.putExtra("PROVINCE", province.getShortName());
				setResult(RESULT_OK, intent);
				finish();
			} else {
				// 查询城市
				Intent intent = new Intent(ProvincePage.this, CityPage.class);
				intent.putExtra("PROVINCE_ID", province.getId());
				startActivityForResult(intent, 2);
			}
		}
	};

	private void changeLoadedState(boolean loading, boolean error) {
		// The panels are found lazily on the first call, and the reload listener is attached only
		// here, so it is set once.
		if (mLoadingC == null) {
			mLoadingC = (LinearLayout) findViewById(R.id.loadingC);
		}
		if (mLoadingError == null) {
			mLoadingError = (LinearLayout) findViewById(R.id.loadingError);
			mLoadingError.setOnClickListener(mReloadClickListener);
		}
		mLoadingC.setVisibility(loading ? View.VISIBLE : View.GONE);
		mLoadingError.setVisibility(error ? View.VISIBLE : View.GONE);
	}
	
	private View.OnClickListener mReloadClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			changeLoadedState(true, false);
			initData();
		}
	};
}
