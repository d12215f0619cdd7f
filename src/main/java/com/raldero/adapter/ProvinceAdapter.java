/*
 * Binds a list of Province entries to the shared common row layout, showing only each province's
 * name. setData replaces the list and triggers a redraw; before it is called the count is 0 and no
 * rows are built.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.data.Province;

import java.util.List;

/**省份数据适配器**/
public class ProvinceAdapter extends BaseAdapter{

	private LayoutInflater mLayoutInflater;
	private List<Province> mProvinceList;
	
	public ProvinceAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
	}
	
	public int getCount() {
		return mProvinceList==null?0:mProvinceList.size();
	}

	public Object getItem(int postion) {
		return mProvinceList==null?null:mProvinceList.get(postion);
	}

	public long getItemId(int postion) {
		return postion;
	}

	/**
	 * Recycled rows need no reset, since the name is the only field set and it is overwritten on
	 * each bind.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = mLayoutInflater.inflate(R.layout.common_list_item_page, null);
		}
		Province province = mProvinceList.get(position);
		TextView provinceNameView = (TextView)convertView.findViewById(R.id.commonTitleName);
		provinceNameView.setText(province.getProvinceName());
		return convertView;
	}

	/**
	 * Keeps the caller's list itself, so later changes to it appear on the next refresh.
	 */
	public void setData(List<Province> provinceList) {
		mProvinceList = provinceList;
		notifyDataSetChanged();
	}
}
