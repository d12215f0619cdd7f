/*
 * Binds each model row in one of two modes chosen by className. In queue mode the adapter handles
 * taps itself. Details starts CarModelActivity with the model and with the series taken from the
 * hosting PKAddCarModelActivity's intent. The PK button calls addToPk, which writes through
 * CarDataManager and refreshes both the list and the host. In pick mode both buttons go to the
 * outside listener.
 */
package com.raldero.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.CarModelActivity;
import com.raldero.PKActivity;
import com.raldero.PKAddCarModelActivity;
import com.raldero.R;
import com.raldero.bean.CarModel;
import com.raldero.bean.CarSerie;
import com.raldero.common.data.CarDataManager;

import java.util.List;

/**
 * 车系下的车型列表，每行有"详情"和"加入PK"（为别的界面选车时为"选择"）两个按钮，按钮以其车型为
 * tag。选车时两个按钮都交给设置的监听器；PK 队列中（className 为 null，或从对比表的添加位打开）"加入PK"把车型加入对比
 * 列表（最多 10 款），"详情"打开车型详情。
 */
public class CarModelAdapter extends ListRowAdapter<CarModel> {
	/** The compare list holds at most this many models ("1" and "3" together). */
	public static final int MAX_PK_MODELS = 10;
	/**
	 * In queue mode this is cast to PKAddCarModelActivity, so in that mode the adapter has to be
	 * built with that activity.
	 */
	private final Context context;
	private String className;
	private View.OnClickListener buttonClickListener;

	public CarModelAdapter(Context context, List<CarModel> carModels) {
		super(context, carModels, R.layout.item_car_model);
		this.context = context;
	}

	public void setOnButtonClickListener(View.OnClickListener listener) {
		this.buttonClickListener = listener;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setCarModels(List<CarModel> carModels) {
		this.items = carModels;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Guards against a null list from setCarModels, which then shows no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	protected void bind(View convertView, CarModel carModel, int position) {
		((TextView) convertView.findViewById(R.id.item_model_name)).setText(carModel.getName());
		// A missing, empty or zero minimum price shows the placeholder; for example, "0.0" parses
		// to 0 and counts as none.
		String minPrice = carModel.getMinPrice() == null || "".equals(carModel.getMinPrice())
				|| Float.valueOf(carModel.getMinPrice()) == 0 ? "暂无" : carModel.getMinPrice() + "万";
		((TextView) convertView.findViewById(R.id.item_model_price)).setText(
				"指导价：" + carModel.getGuidePrice() + "万  最低价：" + minPrice);
		TextView detailsButton = (TextView) convertView.findViewById(R.id.imga_details);
		TextView pkButton = (TextView) convertView.findViewById(R.id.imga_pk);
		detailsButton.setTag(carModel);
		pkButton.setTag(carModel);
		if (className == null || PKActivity.TAG.equals(className)) {
			// Membership is looked up by id on every bind, so the notifyDataSetChanged in addToPk
			// relabels the button.
			boolean added = CarDataManager.getInstance(context).getCarModel("" + carModel.getId()) != null;
			pkButton.setText(added ? "已加入" : "加入PK");
			detailsButton.setOnClickListener(queueClickListener);
			pkButton.setOnClickListener(queueClickListener);
		} else {
			pkButton.setText("选择");
			detailsButton.setOnClickListener(buttonClickListener);
			pkButton.setOnClickListener(buttonClickListener);
		}
	}

	private final View.OnClickListener queueClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			CarModel carModel = (CarModel) v.getTag();
			if (v.getId() == R.id.imga_details) {
				Intent intent = new Intent(context, CarModelActivity.class);
				intent.putExtra("CarModel", carModel);
				intent.putExtra("CarSeries", (CarSerie) ((PKAddCarModelActivity) context).getIntent()
						.getSerializableExtra("CarSeries"));
				context.startActivity(intent);
				return;
			}
			addToPk(carModel);
		}
	};

	/**
	 * Adds the model to the compare list ("1"), or to the table ("3") when the table's add slot opened
	 * the picker, unless it is there already or the list is full.
	 */
	void addToPk(CarModel carModel) {
		CarDataManager dataManager = CarDataManager.getInstance(context);
		if (dataManager.getCarModel("" + carModel.getId()) != null) {
			Toast.makeText(context, "该车型已在对比列表中！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (dataManager.getCarModels("1").size() + dataManager.getCarModels("3").size() >= MAX_PK_MODELS) {
			Toast.makeText(context, "最多可以添加10款车！", Toast.LENGTH_SHORT).show();
			return;
		}
		// A PKActivity className means the table's add slot opened the picker, so the model is
		// stored as "3"; otherwise it is stored as "1".
		carModel.setType(PKActivity.TAG.equals(className) ? "3" : "1");
		dataManager.addCarModel(carModel);
		// Redraws so the new row's button label updates, then lets the host refresh its compare
		// state.
		notifyDataSetChanged();
		((PKAddCarModelActivity) context).setPKCars();
	}
}
