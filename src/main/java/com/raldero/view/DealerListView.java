/*
 * Pages through dealers for a brand and city, ten per request, in the sort order given as
 * ListType. getData either restarts at page 1 and clears the adapter, or asks for the next page
 * and appends. Its callbacks post view changes to the Handler and adjust pageIndex. The adapter's
 * load-more control calls back into getData with isAdd true, and the error panel retries page 1
 * with the last saved arguments.
 */
package com.raldero.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.action.DealerRequestByBrandIdAction;
import com.raldero.adapter.Sliding_Dealer_Adapter;
import com.raldero.application.AppApplication;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Dealer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealerListView extends LinearLayout {
	public DealerListView(Context context) {
		super(context);
		init(context);
	}

	public DealerListView(Context context, AttributeSet set) {
		super(context, set);
		init(context);
	}

	private Context mContext;
	private ListView mlist;
	private Sliding_Dealer_Adapter mAdapter;
	private View parent;

	private void init(Context context) {
		mContext = context;
		parent = LayoutInflater.from(context)
				.inflate(R.layout.dealer_list, this);
		mlist = (ListView) parent.findViewById(R.id.dealerList);
		mAdapter = new Sliding_Dealer_Adapter(context);
		mAdapter.setLoadMoreClickListener(mLoadMoreClickListener);
		mlist.setAdapter(mAdapter);
		mDealerTip = parent.findViewById(R.id.dealer_tip);
		mDealerTip.setVisibility(GONE);
	}

	private LinearLayout mLoadingC;
	private LinearLayout mLoadingError;
	private Handler mHandler = new Handler();
	private View mDealerTip;

	/**
	 * The panels are looked up on the calling thread, but their visibility is set in a posted
	 * Runnable, so the request callbacks can call this. The list is visible only when loading,
	 * error and tip are all false.
	 */
	public void changeLoadedState(final boolean showloading,
			final boolean showError, final boolean showTip) {
		if (mLoadingC == null) {
			mLoadingC = (LinearLayout) parent.findViewById(R.id.loadingC);
		}
		if (mLoadingError == null) {
			mLoadingError = (LinearLayout) parent
					.findViewById(R.id.loadingError);
			mLoadingError.setOnClickListener(mReloadClickListener);
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mLoadingC.setVisibility(showloading ? VISIBLE : GONE);
				mLoadingError.setVisibility(showError ? VISIBLE : GONE);
				mDealerTip.setVisibility(showTip ? VISIBLE : GONE);
				mlist.setVisibility(showloading || showTip || showError ? GONE
						: VISIBLE);
			}
		});
	}

	private OnClickListener mReloadClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			getData(brandId, ListType, false, cityId);
		}
	};

	private static final int pageSize = 10;
	/**
	 * Starts at 1 and is incremented before a load-more request, then decremented again if it
	 * fails, so a failed page 3 request leaves it at 2.
	 */
	private int pageIndex = 1;
	private String brandId;
	private String cityId;
	private int ListType;

	public synchronized void getData(String brandId, final int ListType,
			final boolean isAdd, String cityId) {
		if (isAdd) {
			pageIndex++;
		} else {
			pageIndex = 1;
			mAdapter.setData(null, false);
		}
		this.cityId = cityId;
		this.brandId = brandId;
		this.ListType = ListType;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pageIndex", String.valueOf(pageIndex));
		params.put("pageSize", String.valueOf(pageSize));
		params.put("brandId", brandId);
		params.put("sortType", String.valueOf(ListType));
		params.put("cityId", cityId);
		String latitude = AppApplication.instance.getLatitude();
		String longitude = AppApplication.instance.getLongitude();
		boolean show = true;
		// If either stored coordinate is empty, both are sent as "1", and the adapter receives
		// false through z for both setData and addData.
		if (HOUtils.isEmpty(latitude) || HOUtils.isEmpty(longitude)) {
			show = false;
		}
		if (!show) {
			latitude = "1";
			longitude = "1";
		}
		params.put("LATITUDE", latitude);
		params.put("LONGITUDE", longitude);
		final boolean z = show;
		ActionController.post(mContext, DealerRequestByBrandIdAction.class,
				params, new IBaseAction.IDefaultCallBack() {

					@Override
					public void onStart() {
						// Load-more requests keep the current list on screen instead of showing
						// the loading panel.
						if (!isAdd)
							changeLoadedState(true, false, false);
					}

					@Override
					public void onFinish(final Map<String, Object> resultMap) {
						final Object object = resultMap.get("DEALER_LIST");
						if (object != null) {
							mHandler.post(new Runnable() {
								@SuppressWarnings({ "unchecked" })
								@Override
								public void run() {
									List<Dealer> mList = (List<Dealer>) object;
									// An empty page shows the tip panel in place of the list, even
									// on a load-more request.
									if (mList.size() != 0) {
										changeLoadedState(false, false, false);
										mAdapter.setDealerType(ListType);
										mAdapter.setSum((Integer) resultMap.get("Sum"));
										if (isAdd)
											mAdapter.addData(mList, z);
										else
											mAdapter.setData(mList, z);
									} else {
										changeLoadedState(false, false, true);
									}
								}
							});
							// Runs on the callback thread right after posting, not inside the
							// Runnable.
							mAdapter.setLoadingMored(false);
						}
					}

					@Override
					public void onFailure(int resourceID) {
						if (!isAdd) {
							changeLoadedState(false, true, false);
						} else {
							// Rolls back the page increment, clears the adapter's loading-more
							// flag and refreshes it, so the same page can be requested again.
							pageIndex--;
							mAdapter.setLoadingMored(false);
							mHandler.post(new Runnable() {
								public void run() {
									mAdapter.notifyDataSetChanged();
									Toast.makeText(mContext, "更多加载失败，请稍候重试...",
											Toast.LENGTH_LONG).show();
								}
							});
						}
					}

				}, true);

	}

	/**
	 * 添加点击事件
	 * 
	 * @param itemClickListener
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		mlist.setOnItemClickListener(itemClickListener);
	}

	private final OnClickListener mLoadMoreClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			((TextView) v).setText("正在加载");
			((TextView) v).setEnabled(false);
			// Marks the adapter as loading before the request; onFailure clears it, as does
			// onFinish when a dealer list arrives.
			mAdapter.setLoadingMored(true);
			getData(brandId, ListType, true, cityId);
		}
	};

	/**
	 * getData keeps writing to the adapter created in init, not the one set here.
	 */
	public void setAdapter(BaseAdapter adapter) {
		mlist.setAdapter(adapter);
	}

	public ListView getListView() {
		return mlist;
	}
}
