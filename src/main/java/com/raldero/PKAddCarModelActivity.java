/*
 * Shows the car models of the series passed in the "CarSeries" extra, with a horizontal bar of
 * displacement tabs that filters the list. initUI sets the layout and registers the update
 * listener, initViews binds the widgets, and initData reads the extras, shows the PK queue count
 * and starts the first load. loadCarData fetches on a worker thread and then, on the main thread,
 * stores seriesData and calls updateData(0). The listener's doHandlerOtherThingsB rebuilds the
 * model list and the tab bar from seriesData. When a "ClassName" extra is present, the bottom bar
 * is hidden and a tapped model is handed back to that caller with a result code chosen by the
 * name.
 */
package com.raldero;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldero.adapter.CarModelAdapter;
import com.raldero.bean.CarModel;
import com.raldero.bean.CarSerie;
import com.raldero.bean.DataBuyCarModelListBySeriesId;
import com.raldero.common.base.RaldeRoBaseActivity;
import com.raldero.common.data.CarDataManager;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseActivity.IUpdateData;
import lc.smart.android.helper.DebugHelper;

/**
 *  车系下的车型选择界面
 */

public class PKAddCarModelActivity extends RaldeRoBaseActivity {
	static final String TAG = PKAddCarModelActivity.class.getName();
	// 控件声明
	TextView backView;
	private TextView seriesNameView;
	FrameLayout bottomBar;
	private TextView countView;
	private ListView listView;
	private HorizontalScrollView carBarScroll;
	private LinearLayout carBarContainer;
	ProgressBar progressBar;
	// 数据声明
	CarDataManager dataHelper;// 负责数据的一些处理，存取设置
	/**
	 * Read from the intent in initData and required there, since its name is shown at once; its id
	 * selects the series in every load and its name also appears in the empty-list toast.
	 */
	CarSerie carSerie;// 车系上个界面传递过来的
	/**
	 * Replaced by each successful load; its comma-separated displacement string is what both the
	 * tab bar and selectDisplacement index into, so tab i stands for the i-th item of that split.
	 */
	DataBuyCarModelListBySeriesId seriesData;// 车系对应的排量和车型信息
	/**
	 * Tabs in bar order; each tab's view id is set to its index, so the shared click listener maps
	 * a tap back to a position in this list.
	 */
	private List<TextView> carBarViews;// 排量按钮集合
	CarModelAdapter carModelAdapter;// 车型列表适配器

	// 点击事件处理
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ibtn_back:// 返回上个界面
				onBackPressed();
				break;
			case R.id.ibt_bottom_right:// 跳转到已选车型界面
				Intent intent = new Intent(getApplicationContext(),
						PKListActivity.class);
				startActivity(intent);
			}
		}
	};
	// 负责存储从上个界面传过来的类名
	String className = null;
	// 更新UI
	private IUpdateData updateListener = new IUpdateData() {

		@Override
		public void doHandlerOtherThingsB() {
			DebugHelper.v(TAG, "doHandlerOtherThingsB called!");
			// seriesData is null only before the first successful load; an empty model list still
			// refreshes the adapter and tabs, so rows from the previous load are replaced.
			if (seriesData != null) {
				List<CarModel> carModelList = seriesData.getCarModelList();
				if (carModelList == null || carModelList.size() == 0) {
					showToastShortCenter("车系"
							+ carSerie.getName() + "不存在任何车型");
				}
				setCarModelAdapter();// 车型列表
				loadDisplacements();// 排量
			}

		}

	};

	// 重写
	@Override
	public void initViews() {
		super.initViews();
		backView = (TextView) this.findViewById(R.id.ibtn_back);
		backView.setOnClickListener(clickListener);
		seriesNameView = (TextView) this.findViewById(R.id.txtv_series_name);
		bottomBar=(FrameLayout)this.findViewById(R.id.ibt_bottom_right);
		bottomBar.setOnClickListener(clickListener);// 点击事件处理
		countView = (TextView) this.findViewById(R.id.txtv_count);
		listView = (ListView) this.findViewById(R.id.list_buy_car);
		carBarScroll = (HorizontalScrollView) this
				.findViewById(R.id.scroll_car_displacement);
		carBarScroll.setVisibility(View.VISIBLE);

		carBarContainer = (LinearLayout) this
				.findViewById(R.id.container_car_displacement);
		progressBar=(ProgressBar) this.findViewById(R.id.pbr_loading);
	}

	@Override
	public void initData() {
		super.initData();

		carSerie = (CarSerie) this.getIntent().getSerializableExtra(
				"CarSeries");
		className = this.getIntent().getStringExtra("ClassName");

		seriesNameView.setText(carSerie.getName());
		setPKCars();// 初始化PK队列标题
		// The first load passes an empty displacement; later loads pass the value of the tapped
		// tab.
		loadCarData("");
	}

	@Override
	public void initUI() {
		this.setContentView(R.layout.activity_buy_car);
		this.setUpdateData(updateListener);
		super.initUI();
	}

	// 自定义
	// 显示已添加车型PK队列标题数目
	public void setPKCars() {
		DebugHelper.v(TAG, "setPKCars called!");

		dataHelper = CarDataManager.getInstance(this);

		// The badge counts the models stored under both "1" and "3"; for example 2 and 1 give a
		// badge of 3, and a total of 0 hides it.
		List<CarModel> pkList = dataHelper.getCarModels("1");
		pkList.addAll(dataHelper.getCarModels("3"));
		
		DebugHelper.v(TAG, pkList.toString());
		// Any caller name hides the bottom bar, because in that mode a model is picked for the
		// caller rather than queued for PK.
		if (className!=null) {
			bottomBar.setVisibility(View.GONE);
		}
		
		
		if (pkList.size() > 0) {
			countView.setVisibility(View.VISIBLE);
			countView.setText("" + pkList.size());

		} else {
			countView.setVisibility(View.GONE);
		}

	}

	/**
	 * 更改对应排量的车型显示
	 * 
	 * @param index
	 *            排量序号
	 */
	public void selectDisplacement(int index) {
		DebugHelper.v(TAG, "changetextView called!");
		// 更改排量样式
		resetDisplacementViews();
		// index comes from the tab's view id, so it stays within carBarViews as long as the bar
		// was built from the current seriesData.
		TextView tv = carBarViews.get(index);
		tv.setTextColor(getResources().getColor(R.color.txt_color_theme));
		tv.setBackgroundResource(R.drawable.selected_bg);
		// 排量横向滚动条的自动居中
		autoCenterBar(index);
		// 更改车型数据
		showProgressDialog("","");
		// Uses the same split as addDisplacementViews, so index 1 of "1.6,2.0" reloads with "2.0".
		loadCarData(seriesData.getDisplacement().split(",")[index]);

	}

	/**
	 * 选中车型后把车型返回至上个界面
	 * 
	 * @param carModel
	 *            选中的车型
	 */
	public void returnCarModel(CarModel carModel) {
		DebugHelper.v(TAG, "backBeforeActivity called!");

		Intent intent = new Intent();
		intent.putExtra("CarModel", carModel);
		// Result 12 goes to OtherBuyCarActivity and result 16 to RequestMinPriceActivity, which
		// reads "CarModel" for request 15 and result 16. Any other name, or none, finishes without
		// setting a result.
		if (OtherBuyCarActivity.TAG.equals(className)) {
			// A model whose guide price parses to 0 keeps this screen open with a toast and is not
			// returned.
			if (Float.valueOf(carModel.getGuidePrice()) == 0) {
				//报价为0时处理
				showToastShort("此车型暂无报价！");
				return;
				
			}
			setResult(12,intent);
		}else if (RequestMinPriceActivity.TAG.equals(className)) {
			setResult(16,intent);
		}
		
		finish();
	}

	/**
	 * 获取车系数据
	 */
	public void loadCarData(final String displacement) {
		DebugHelper.v(TAG, "getCarData called!");

		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {

				final DataBuyCarModelListBySeriesId result = HttpHelper.getInstance(
						getApplicationContext()).getDataBuyCarModelListBySeriesId(
						carSerie.getId(), displacement,
						getCityHelper().getCityName());

				// On a null reply, seriesData keeps its previous value, so the list and tabs stay
				// as they were; only the spinner and dialog are closed.
				if (result == null) {
					showToast("网络连接失败，请稍后重试！");
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							progressBar.setVisibility(View.GONE);
							closedProgressDialog();
						}
					});
					return;
				}
				mHandler.post(new Runnable() {

					@Override
					public void run() {
					
						// Set before updateData(0) because the update listener builds both the
						// list and the tab bar from this field.
						seriesData = result;
						updateData(0);
						progressBar.setVisibility(View.GONE);
						closedProgressDialog();
					}
				});

			}
		});
		thread.start();

	}

	/**
	 * 排量自动居中处理
	 */
	public void autoCenterBar(int index) {
		DebugHelper.v(TAG, "autoCenter called!");

		// Sums tab widths up to and including index, so k is that tab's right edge and width is
		// its centre. When the centre lies past half the screen, the bar scrolls so the centre
		// lands in the middle. With a 1080 px screen and 300 px tabs, index 2 gives k 900 and
		// centre 750, so the bar scrolls to 210. Before layout every getWidth is 0, so each pass
		// scrolls to 0.
		if (carBarViews.size() == 0) {
			DebugHelper.v(TAG, "carBarViews is null!");
			return;
		}

		int k = 0;
		WindowManager wm = getWindow().getWindowManager();
		int widthDisplay = wm.getDefaultDisplay().getWidth();
		// Each pass scrolls; only the pass at index, which breaks the loop, sets the final
		// position.
		for (int x = 0; x < carBarViews.size(); x++) {
			TextView tv = carBarViews.get(x);

			k += tv.getWidth();

			// 控件处于屏幕中间值
			int width = 0;
			if (k >= widthDisplay / 2) {
				// 总距离-控件宽度/2
				width = k - tv.getWidth() / 2;
				if (width > widthDisplay / 2) {
					// 滚动条自动居中
					carBarScroll.scrollTo(width - widthDisplay / 2, 0);
					DebugHelper.i(TAG, "\n控件的总共宽度:" + k + "\ntv.width:"
							+ tv.getWidth() + "\n屏幕的宽度:" + widthDisplay
							+ "\nk-weith/2:" + (width - widthDisplay / 2));

				} else {
					carBarScroll.scrollTo(0, 0);
					DebugHelper.i(TAG, "\n控件的总共宽度:" + k + "\ntv.width:"
							+ tv.getWidth() + "\n屏幕的宽度:" + widthDisplay
							+ "\nwidthDisplay/2-k:"
							+ (widthDisplay / 2 - width));

				}

			} else {
				carBarScroll.scrollTo(0, 0);
			}
			if (x == index) {
				break;
			} else {
				DebugHelper.i(TAG, "======================");
			}

		}

	}

	/**
	 * 设置对应的车系排量选择栏
	 */
	public void loadDisplacements() {
		DebugHelper.v(TAG, "loadDisplacementsData called!");
		// The first call creates the list; later calls empty both the list and the container, so
		// no tab from the previous seriesData remains.
		if (carBarViews == null) {
			carBarViews = new ArrayList<TextView>();
		} else {
			carBarViews.clear();
			carBarContainer.removeAllViews();
		}

		addDisplacementViews();// 添加车系排量

	}

	/**
	 * 添加对应的排量集合至CarBar之中
	 */
	public void addDisplacementViews() {
		DebugHelper.v(TAG, "addCarDisplacement called!");
		// "1.6,2.0" gives the tabs "1.6L" and "2.0L"; an empty string gives a single tab labelled
		// "L".
		String[] displacementList = seriesData.getDisplacement()
				.split(",");
		for (int i = 0; i < displacementList.length; i++) {

			DebugHelper.i(TAG, displacementList[i]);
			TextView tv = new TextView(this);
			tv.setId(i);
			tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			tv.setPadding(50, 10, 50, 10);

			tv.setText(displacementList[i] + "L");
			tv.setTextSize(18);
			tv.setGravity(Gravity.CENTER);
			// Tab 0 starts highlighted, matching the selection state after each rebuild.
			if (i == 0) {
				tv.setTextColor(getResources().getColor(R.color.txt_color_theme));
				tv.setBackgroundResource(R.drawable.selected_bg);
			} else {
				tv.setTextColor(getResources().getColor(R.color.black));

			}

			tv.setOnClickListener(displacementClickListener);
			carBarContainer.addView(tv);
			carBarViews.add(tv);

		}
		carBarScroll.scrollTo(0, 0);
	}

	// 重置排量样式
	public void resetDisplacementViews() {
		DebugHelper.v(TAG, "initDisplacement called!");
		for (int i = 0; i < carBarViews.size(); i++) {
			carBarViews.get(i).setTextColor(getResources().getColor(R.color.black));
			carBarViews.get(i).setBackgroundResource(0);

		}

	}

	// 排量按钮点击事件
	private View.OnClickListener displacementClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			selectDisplacement(v.getId());// 改变排量显示
		}
	};

	/**
	 * 车型列表对应的Adapter设置
	 */
	public void setCarModelAdapter() {
		DebugHelper.v(TAG, "setAdapter called!");
		// The adapter and its button listener are created once; later loads only swap its model
		// list.
		if (carModelAdapter == null) {
			carModelAdapter = new CarModelAdapter(this,
					seriesData.getCarModelList());
			carModelAdapter.setOnButtonClickListener(adapterClickListener);
			carModelAdapter.setClassName(className);

			listView.setAdapter(carModelAdapter);
			// The 10-car hint is shown only in PK queue mode, and only when the adapter is first
			// created.
			if(className==null){
				
				showToastShortCenter("最多可以添加10款车！");
			}
		} else {
			carModelAdapter.setCarModels(seriesData.getCarModelList());
		}

	}

	// 适配器ListView上按钮点击处理
	private View.OnClickListener adapterClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.imga_details:
				DebugHelper.v(TAG, "click details!");
				// Both buttons return the model in the view's tag in the same way, so the adapter
				// must tag each button with its CarModel.
				returnCarModel((CarModel) v.getTag());

				break;
			case R.id.imga_pk:
				DebugHelper.v(TAG, "click add!");
				returnCarModel((CarModel) v.getTag());
				break;

			}
		}
	};
}
