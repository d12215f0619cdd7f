/*
 * Lists saved car models in one of two modes chosen by the from string. In the PK queue each model
 * shows its comparison state, and outside edit mode the list ends with an add row; any other
 * source lists the models only. Edit mode is on exactly while selectedModels is non-null.
 * setSelectedModels switches it, which hides the add row and shows a tick or cross on each model.
 * getCount, getItemViewType and getView all measure positions against carModels.size(), so any
 * position past it is the add row. Both listener setters fill the one click listener, which reads
 * the row tag to tell a model from the add row.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.bean.CarModel;

import java.util.List;

/**
 * 保存的车型列表。PK 队列（"PKFragment"）中标出正在对比的车型，编辑时显示勾选框，并在末尾加一行
 * "添加对比车型"；浏览记录（"CarModel"）只列出车型。每行以其车型为 tag（添加行为 null），点击交给
 * 设置的监听器。
 */
public class CompareCarModelAdapter extends BaseAdapter {
	private static final String PK_QUEUE = "PKFragment";
	private final LayoutInflater inflater;
	private List<CarModel> carModels;
	private final String from;
	/** The models ticked in edit mode; null outside edit mode. */
	private List<CarModel> selectedModels;
	private View.OnClickListener clickListener;

	public CompareCarModelAdapter(Context context, List<CarModel> carModels, String from) {
		this.inflater = LayoutInflater.from(context);
		this.carModels = carModels;
		this.from = from;
	}

	/**
	 * Sets the same field as setOnClickListener, so whichever of the two is called last wins.
	 */
	public void setOnItemClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	public void setOnClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	public void setCarModels(List<CarModel> carModels) {
		this.carModels = carModels;
		// Refreshes the rows at once; the adapter reads the new list directly, without copying it.
		notifyDataSetChanged();
	}

	public void setSelectedModels(List<CarModel> selectedModels) {
		this.selectedModels = selectedModels;
		notifyDataSetChanged();
	}

	/** The add row is shown in the PK queue outside edit mode. */
	private boolean hasAddRow() {
		return PK_QUEUE.equals(from) && selectedModels == null;
	}

	@Override
	public int getCount() {
		// Example: three models in the PK queue outside edit mode give a count of 4, and position
		// 3 is the add row; in edit mode, or from another source, the count is 3.
		return carModels.size() + (hasAddRow() ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		// The add row has no item, so its position gives null.
		return position < carModels.size() ? carModels.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is a model row and type 1 the add row, so the ListView only passes getView a
		// recycled view inflated from the same layout.
		return position < carModels.size() ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position >= carModels.size()) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_compare_add, parent, false);
			}
			// The null tag is how the click listener tells the add row from a model row.
			convertView.setTag(null);
			convertView.setOnClickListener(clickListener);
			return convertView;
		}
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_compare_model, parent, false);
		}
		CarModel carModel = carModels.get(position);
		((TextView) convertView.findViewById(R.id.item_compare_name)).setText(carModel.getName());
		((TextView) convertView.findViewById(R.id.item_compare_price)).setText("指导价：" + carModel.getGuidePrice() + "万");
		ImageView checkView = (ImageView) convertView.findViewById(R.id.item_compare_check);
		if (selectedModels != null) {
			checkView.setVisibility(View.VISIBLE);
			// Membership goes by CarModel.equals, so the ticked list must hold objects equal to
			// the ones shown.
			checkView.setImageResource(selectedModels.contains(carModel) ? R.drawable.ok_selected : R.drawable.delete_all);
		} else {
			checkView.setVisibility(View.GONE);
		}
		TextView stateView = (TextView) convertView.findViewById(R.id.item_compare_state);
		if (PK_QUEUE.equals(from)) {
			stateView.setVisibility(View.VISIBLE);
			// A type of "3" shows 对比中 in yellow; any other type shows 加入对比 in half black.
			stateView.setText("3".equals(carModel.getType()) ? "对比中" : "加入对比");
			stateView.setTextColor(convertView.getResources().getColor(
					"3".equals(carModel.getType()) ? R.color.yellow : R.color.half_black));
		} else {
			stateView.setVisibility(View.GONE);
		}
		convertView.setTag(carModel);
		convertView.setOnClickListener(clickListener);
		return convertView;
	}
}
