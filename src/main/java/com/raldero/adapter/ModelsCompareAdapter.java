/*
 * Drives a two-column comparison table of car model parameters. Each row is a ModelsDetail key
 * with one value for the original model and one for the compared model. setData fills one column
 * at a time. Rows with an empty key render as section headers, and the header whose value is
 * "parameter" carries the hide/show button. hide builds filtered copies of both lists and stashes
 * the full lists in the cache fields, and show restores them. Clicks on price or related-model
 * cells go to the listener from setItemClickListener, with a "position_column" tag.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.ModelsDetail;
import com.raldero.utils.C;

import java.util.ArrayList;
import java.util.List;

/**
 * 车款对比adapter
 * 
 */
public class ModelsCompareAdapter extends BaseAdapter {

	/**
	 * Lists shown in the left and right columns; either one is null until that model is loaded.
	 * Both are indexed by the same row position.
	 */
	private List<ModelsDetail> mOriginalModelsDetailList;
	private List<ModelsDetail> mCompareModelsDetailList;

	/**
	 * Full lists saved by hide, and also set by setData while hidden or when a column is cleared;
	 * show brings them back.
	 */
	private List<ModelsDetail> mOriginalModelsDetailCacheList;
	private List<ModelsDetail> mCompareModelsDetailCacheList;

	private LayoutInflater mLayoutInflater;
	/**
	 * True from hide until show; it selects the show-data or hide-data text on the button.
	 */
	private boolean mHideStatus = false;
	private Context mContext;
	/**
	 * Used by hide to count rows kept since the last section header; zero means the last header
	 * added has nothing under it yet.
	 */
	private int mValueCount = 1;
	/**
	 * Ids from the last setData call. A non-null id whose cell value is empty shows data_empty_tip
	 * instead of a blank cell.
	 */
	private String originalModelsId = null;
	private String compareModelsId = null;
	
	public ModelsCompareAdapter(Context context) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count follows the original list, else the compare list, else
		// C.getModelsDetailList(). The same order picks the row source in getView.
		return mOriginalModelsDetailList != null ? mOriginalModelsDetailList
				.size() : (mCompareModelsDetailList != null ? mCompareModelsDetailList
				.size() : C.getModelsDetailList().size());
	}

	private View.OnClickListener itemClickListener = null;

	public void setItemClickListener(View.OnClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Column-aware lookup, since getItem(int) returns null; true selects the original list, which
	 * must then be non-null. It matches the true/false half of the click tags.
	 */
	public ModelsDetail getItem(int position, boolean mISOriginalModels) {
		ModelsDetail result = null;
		if (mISOriginalModels) {
			result = mOriginalModelsDetailList.get(position);
		} else {
			result = mCompareModelsDetailList.get(position);
		}

		return result;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.models_compare_list_item_page, null);
		}

		LinearLayout modelsDetailC = (LinearLayout) convertView
				.findViewById(R.id.modelsDetailC);
		ModelsDetail modelsDetail = null;

		if (mOriginalModelsDetailList != null) {
			modelsDetail = mOriginalModelsDetailList.get(position);
		} else if (mCompareModelsDetailList != null) {
			modelsDetail = mCompareModelsDetailList.get(position);
		} else {
			modelsDetail = C.getModelsDetailList().get(position);
		}

		// Header rows hide the key/value block here, but the value cells below are still bound.
		setTitle(convertView, modelsDetailC, modelsDetail);
		// 隐藏参数
		Button mHideParatmers = (Button) convertView
				.findViewById(R.id.hide_parameter);
		mHideParatmers
				.setText(mHideStatus ? mContext
						.getString(R.string.models_compare_show_data) : mContext
						.getString(R.string.models_compare_hide_data));
		// 隐藏按钮屏蔽
		mHideParatmers.setVisibility(modelsDetail.getValue() == "parameter" ? View.VISIBLE
				: View.INVISIBLE);

		TextView key = (TextView) convertView.findViewById(R.id.key);
		key.setText(modelsDetail.getKey());
		TextView valueOne = (TextView) convertView.findViewById(R.id.valueOne);
		TextView valueTwo = (TextView) convertView.findViewById(R.id.valueTwo);
		// Without an original list, the left cell is blanked and its padding, background and click
		// handler are reset, because the row view may be recycled.
		if (mOriginalModelsDetailList == null) {
			valueOne.setText("");
			valueOne.setPadding(0, 0, 0, 0);
			valueOne.setBackgroundDrawable(null);
			valueOne.setOnClickListener(null);
		} else {
			ModelsDetail modelsDetail1 = mOriginalModelsDetailList.get(position);
			int showType = modelsDetail1.getShowType();
			// show_type 1 的出价 2是 相关车款
			if (showType == 1 || showType == 2) {
				valueOne.setTextColor(mContext.getResources().getColor(
						R.color.models_compare_content_color2));
				valueOne.setPadding(20, 5, 20, 5);
				valueOne.setBackgroundResource(R.drawable.btn_model_details_price);
				// Produces a tag such as "7_true" for row 7 in the original column, so one shared
				// listener can tell cells apart.
				valueOne.setTag(new StringBuilder(String.valueOf(position))
						.append("_").append(true).toString());
				valueOne.setOnClickListener(itemClickListener);

			} else {
				valueOne.setTextColor(mContext.getResources().getColor(
						R.color.models_compare_content_color));
				valueOne.setPadding(0, 0, 0, 0);
				valueOne.setBackgroundDrawable(null);
				valueOne.setOnClickListener(null);
			}

			String temp =modelsDetail1.getValue();
			// An empty value with a known original id shows data_empty_tip. A showType 1 value of
			// "-" shows find_dealer_tip. Anything else is shown as it is.
			if(HOUtils.isEmpty(temp)&&originalModelsId!=null)
				valueOne.setText(R.string.data_empty_tip);
			else if(showType == 1&&temp.equals("-"))
				valueOne.setText(R.string.find_dealer_tip);
			else
				valueOne.setText(temp);
		}
		if (mCompareModelsDetailList == null) {
			valueTwo.setText("");
			valueTwo.setPadding(0, 0, 0, 0);
			valueTwo.setBackgroundDrawable(null);
			valueTwo.setOnClickListener(null);
		} else {
			ModelsDetail modelsDetail1 = mCompareModelsDetailList.get(position);
			int showType = modelsDetail1.getShowType();
			// show_type 1 的出价 2是 相关车款
			if (showType == 1 || showType == 2) {
				valueTwo.setTextColor(mContext.getResources().getColor(
						R.color.models_compare_content_color2));

				valueTwo.setPadding(20, 5, 20, 5);
				valueTwo.setBackgroundResource(R.drawable.btn_model_details_price);
				// Produces a tag such as "7_false", which marks the compared column.
				valueTwo.setTag(new StringBuilder(String.valueOf(position))
						.append("_").append(false).toString());
				valueTwo.setOnClickListener(itemClickListener);
			} else {
				valueTwo.setTextColor(mContext.getResources().getColor(
						R.color.models_compare_content_color));
				valueTwo.setPadding(0, 0, 0, 0);
				valueTwo.setBackgroundDrawable(null);

				valueTwo.setOnClickListener(null);
			}
			String temp =modelsDetail1.getValue();
			// Same text rules as the left column, keyed on compareModelsId.
			if(HOUtils.isEmpty(temp)&&compareModelsId!=null)
				valueTwo.setText(R.string.data_empty_tip);
			else if(showType == 1&&temp.equals("-"))
				valueTwo.setText(R.string.find_dealer_tip);
			else
				valueTwo.setText(temp);
		}

		return convertView;
	}

	/**
	 * A row with an empty key is a section header: the header bar shows its value as the title,
	 * and the key/value block is hidden. The "parameter" header gets a white bar with its title
	 * hidden, so only the hide button set in getView stays visible.
	 */
	public void setTitle(View convertView, LinearLayout modelsDetailC,
			ModelsDetail modelsDetail) {
		RelativeLayout titleC = (RelativeLayout) convertView
				.findViewById(R.id.titleC);
		if (HOUtils.isEmpty(modelsDetail.getKey())) {
			titleC.setVisibility(View.VISIBLE);
			TextView title = (TextView) convertView.findViewById(R.id.title);
			title.setText(modelsDetail.getValue());
			modelsDetailC.setVisibility(View.GONE);
			if (modelsDetail.getValue() == "parameter") {
				titleC.setBackgroundColor(mContext.getResources().getColor(
						R.color.color_white));
				title.setVisibility(View.INVISIBLE);
			} else {
				titleC.setBackgroundResource(R.drawable.time_bg);
				title.setVisibility(View.VISIBLE);
			}
		} else {
			titleC.setVisibility(View.GONE);
			modelsDetailC.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * This only filters when both columns are loaded; otherwise it just redraws. It walks both
	 * full lists in step and keeps headers (empty key, not "parameter"), rows whose two values
	 * differ, the three price keys and the "parameter" row. When a new header arrives while
	 * mValueCount is zero, the previous header had nothing kept under it and is removed first; the
	 * check after the loop drops an empty trailing header. For example, header A, equal row,
	 * header B, differing row keeps only B and its row.
	 */
	public void hide() {
		if (mOriginalModelsDetailList != null
				&& mCompareModelsDetailList != null) {
			mHideStatus = true;
			// Starting at 1 keeps the first header from triggering a removal when nothing has been
			// added yet.
			mValueCount = 1;
			mOriginalModelsDetailCacheList = mOriginalModelsDetailList;
			mCompareModelsDetailCacheList = mCompareModelsDetailList;

			mOriginalModelsDetailList = new ArrayList<ModelsDetail>();
			mCompareModelsDetailList = new ArrayList<ModelsDetail>();
			int count = mOriginalModelsDetailCacheList.size();
			for (int i = 0; i < count; i++) {
				String key = mOriginalModelsDetailCacheList.get(i).getKey();
				String value = mOriginalModelsDetailCacheList.get(i).getValue();
				if (HOUtils.isEmpty(key) && value != "parameter") {
					if (mValueCount <= 0) {
						mOriginalModelsDetailList
								.remove(mOriginalModelsDetailList.size() - 1);
						mCompareModelsDetailList
								.remove(mCompareModelsDetailList.size() - 1);
					}
					mValueCount = 0;
					mOriginalModelsDetailList
							.add(mOriginalModelsDetailCacheList.get(i));
					mCompareModelsDetailList
							.add(mCompareModelsDetailCacheList.get(i));
				}
				String original = mOriginalModelsDetailCacheList.get(i)
						.getValue();
				String compare = mCompareModelsDetailCacheList.get(i)
						.getValue();
				// Equal values are dropped, except for the three listed price keys and the
				// "parameter" row, which are always kept.
				if (!original.equals(compare) || key.equals("厂商指导价")||key.equals("最低经销商报价")||key.equals("全款购车价") || original == "parameter") {
					mValueCount++;
					mOriginalModelsDetailList
							.add(mOriginalModelsDetailCacheList.get(i));
					mCompareModelsDetailList
							.add(mCompareModelsDetailCacheList.get(i));
				}
			}

			if (mValueCount <= 0) {
				mOriginalModelsDetailList
						.remove(mOriginalModelsDetailList.size() - 1);
				mCompareModelsDetailList
						.remove(mCompareModelsDetailList.size() - 1);
			}

		}
		notifyDataSetChanged();
	}

	/**
	 * Points both columns back to the cache fields and clears the hidden state so the button
	 * offers hiding again.
	 */
	public void show() {
		mHideStatus = false;
		mValueCount = 1;
		mOriginalModelsDetailList = mOriginalModelsDetailCacheList;
		mCompareModelsDetailList = mCompareModelsDetailCacheList;
		notifyDataSetChanged();
	}

	/**
	 * True only when both columns have data, which is the same condition hide needs in order to
	 * filter.
	 */
	public boolean canCompare() {
		return mOriginalModelsDetailList != null
				&& mCompareModelsDetailList != null;
	}

	/**
	 * While hidden, the full lists are restored first, so the incoming list replaces a full column
	 * rather than a filtered one. When hidden or when the list is null, the new list also becomes
	 * that column's cache, so a later show keeps it. The other column is left unchanged.
	 */
	public void setData(String originalModelsId, String compareModelsId,
			boolean isOriginalModels, List<ModelsDetail> modelsDetailList) {
		this.originalModelsId = originalModelsId;
		this.compareModelsId = compareModelsId;
		if (mHideStatus) {
			mOriginalModelsDetailList = mOriginalModelsDetailCacheList;
			mCompareModelsDetailList = mCompareModelsDetailCacheList;
		}

		if (isOriginalModels) {
			mOriginalModelsDetailList = modelsDetailList;
			if (mOriginalModelsDetailList == null || mHideStatus) {
				mOriginalModelsDetailCacheList = mOriginalModelsDetailList;
			}
		} else {
			mCompareModelsDetailList = modelsDetailList;
			if (mCompareModelsDetailList == null || mHideStatus) {
				mCompareModelsDetailCacheList = mCompareModelsDetailList;
			}
		}
		notifyDataSetChanged();
	}


}
