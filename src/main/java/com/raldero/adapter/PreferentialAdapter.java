/*
 * Lists preferential entries as a title and a creation time, greying titles of entries that
 * AppApplication reports as viewed. setDate replaces the list, addData appends to it and clearDate
 * empties and drops it; each of these calls notifyDataSetChanged so the list view redraws.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.application.AppApplication;
import com.raldero.data.Preferential;

import java.util.List;

/**优惠快报数据适配器**/
public class PreferentialAdapter extends BaseAdapter{

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private List<Preferential> mPreferentialList;
	
	public PreferentialAdapter(Context context) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
	}
	
	public int getCount() {
		return mPreferentialList==null?0:mPreferentialList.size();
	}

	public Object getItem(int postion) {
		return mPreferentialList==null?null:mPreferentialList.get(postion);
	}

	public long getItemId(int postion) {
		return postion;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = mLayoutInflater.inflate(R.layout.preferential_list_item_page, null);
		}
		
		Preferential mPreferential = mPreferentialList.get(position);
		
		TextView preferentialName = (TextView)convertView.findViewById(R.id.preferential_name);
		preferentialName.setText(mPreferential.getTitle());
		// The viewed state is looked up by the entry's new id each time a row is bound, so a title
		// turns grey once its row is rebound after being marked.
		preferentialName.setTextColor(AppApplication.isViewPreferential(mPreferential.getNewid())?
				mContext.getResources().getColor(R.color.color_grap):
					mContext.getResources().getColor(R.color.color_black));
		
		TextView preferentialTime = (TextView)convertView.findViewById(R.id.preferential_time);
		preferentialTime.setText(mPreferential.getCreatetime());
		return convertView;
	}

	public void setDate(List<Preferential> preferentialList) {
		mPreferentialList = preferentialList;
		notifyDataSetChanged();
	}

	/**
	 * Appends into the list given to setDate, so that caller's list grows too; setDate must have
	 * run first.
	 */
	public void addData(List<Preferential> preferentialList) {
		for(Preferential temp:preferentialList){
			mPreferentialList.add(temp);
		}
		notifyDataSetChanged();
	}

	/**
	 * Clears the caller's list in place before dropping the reference; when no list is held
	 * nothing happens and no refresh is sent.
	 */
	public void clearDate() {
		if(mPreferentialList!=null){
			mPreferentialList.clear();
			mPreferentialList = null;
			notifyDataSetChanged();
		}
	}
}
