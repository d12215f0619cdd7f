/*
 * Binds a list of ModelsDetail entries to rows that are either section titles or key/value lines,
 * with some values styled as tappable buttons. setData swaps in the list and refreshes the view,
 * and getView picks the row kind from whether the entry's key is empty, then styles the value by
 * its show type. Clicks on button-style values go to the listener from setItemClickListener, and
 * the row position is stored as the value view's tag so that listener can look up the entry.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.ModelsDetail;

import java.util.List;

/**车型数据适配器**/
public class ModelsDetailAdapter extends BaseAdapter{

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private List<ModelsDetail> mModelsDetailList;
	
	/**
	 * 绑定Item监听器
	 */
	private View.OnClickListener itemClickListener;

	/**
	 * Each row takes the listener at bind time, so rows bound before this call keep the earlier
	 * one, which is null if none was set.
	 */
	public void setItemClickListener(View.OnClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	
	public ModelsDetailAdapter(Context context) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
	}
	
	public int getCount() {
		return mModelsDetailList==null?0:mModelsDetailList.size();
	}

	public Object getItem(int postion) {
		return mModelsDetailList==null?null:mModelsDetailList.get(postion);
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	public long getItemId(int postion) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = mLayoutInflater.inflate(R.layout.models_detail_list_item_page, null);
		}
		
		LinearLayout modelsDetailC = (LinearLayout)convertView.findViewById(R.id.modelsDetailC);
		ModelsDetail modelsDetail = mModelsDetailList.get(position);
		String temp;
		// An empty key marks a header row: the value becomes the title text and the key/value
		// container is hidden.
		if(HOUtils.isEmpty(modelsDetail.getKey())){
			LinearLayout titleC = (LinearLayout)convertView.findViewById(R.id.titleC);
			TextView title = (TextView)convertView.findViewById(R.id.title);
			
			temp = modelsDetail.getValue();
			// A header whose value is exactly "parameter" also hides its title bar, so that row
			// shows neither part.
			titleC.setVisibility("parameter".equals(temp)?View.GONE:View.VISIBLE);
			if(HOUtils.isEmpty(temp)){
				title.setText(R.string.data_empty_tip);
			}else{
				title.setText(temp);
			}
			modelsDetailC.setVisibility(View.GONE);
		}else{
			LinearLayout titleC = (LinearLayout)convertView.findViewById(R.id.titleC);
			titleC.setVisibility(View.GONE);
			modelsDetailC.setVisibility(View.VISIBLE);
		}
		
		TextView key = (TextView)convertView.findViewById(R.id.key);
		key.setText(modelsDetail.getKey());
		
		TextView value = (TextView)convertView.findViewById(R.id.value);
		
		temp = modelsDetail.getValue();
		int showType = modelsDetail.getShowType();
		
		// Show types 1 and 2 make the value a padded button; the else branch resets tag, listener,
		// padding, background and colour because a recycled view may still carry them from a
		// button row.
		if(showType==1||showType==2){
			value.setTag(position);
			value.setOnClickListener(itemClickListener);
			value.setPadding(20, 5, 20, 5);
			value.setBackgroundResource(R.drawable.btn_model_details_price);
			value.setTextColor(mContext.getResources().getColor(R.color.models_compare_content_color2));
		}else{
			value.setTag(null);
			value.setOnClickListener(null);
			value.setPadding(0, 0, 0, 0);
			value.setBackgroundDrawable(null);
			value.setTextColor(mContext.getResources().getColor(R.color.models_compare_content_color));
		}
		
		// Empty or "0" values show the empty-data tip; with show type 1, "-" shows the dealer tip
		// instead, while "-" with type 2 is shown as is.
		if(HOUtils.isEmpty(temp)||temp.equals("0")){
			value.setText(R.string.data_empty_tip);
		}else{
			if(showType==1&&temp.equals("-")){
				value.setText(R.string.find_dealer_tip);
			}else{
				value.setText(temp);
			}
		}
		return convertView;
	}
	
	public void setData(List<ModelsDetail> modelsDetailList) {
		mModelsDetailList = modelsDetailList;
		notifyDataSetChanged();
	}
}
