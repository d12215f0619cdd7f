/*
 * Shows the car models of one car series in a list. The list has two headers: the series image,
 * level and guide price, then a scrolling row of displacement choices. A second copy of that row
 * sits outside the list. loadCarData starts a CarDataLoadTask on a background thread to fill
 * seriesModelData. With that data set, loadData fills the header, rebuilds both displacement rows
 * and binds or updates the adapter. Choosing a displacement highlights the same index in both
 * rows, centres it in the top row and reloads that displacement's models. The view tree is
 * inflated once and reused, and onStart reloads when the city helper's update version has changed.
 */
package com.raldero.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.adapter.CarModelAdapter3;
import com.raldero.bean.CarModel;
import com.raldero.bean.CarSerie;
import com.raldero.bean.DataBuyCarModelListBySeriesId;
import com.raldero.common.data.CarDataManager;
import com.raldero.common.base.RaldeRoBaseFragment;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseFragment.IUpdateData;
import lc.smart.android.helper.DebugHelper;

public class CarOfCarSeriesInfroFragment extends RaldeRoBaseFragment {
	final String logTag = CarOfCarSeriesInfroFragment.class.getName();
	// 车型图片的点击监听器
	private View.OnClickListener imageClickListener = new CarInfoClickListener(
			this);

	// 车型列表项的点击监听器
	private AdapterView.OnItemClickListener itemClickListener = new CarListItemClickListener(
			this);
	// 车型列表的滚动监听器
	private AbsListView.OnScrollListener scrollListener = new CarListScrollListener(
			this);
	// 用于获取排量那一排的触摸事件

	private View.OnTouchListener topTouchListener = new TopTouchListener(this);

	/**
	 * Attached to the second displacement row's scroll view in initContentView, while
	 * topTouchListener goes on the row inside the list header.
	 */
	private View.OnTouchListener tabTouchListener = new TabTouchListener(this);

	// 更新数据的监听器

	private IUpdateData updateDataListener = new CarUpdateDataCallback(this);

	// 用于在排量那一排的每一项的监听器
	private View.OnClickListener displacementClickListener = new DisplacementClickListener(
			this);
	// 上次更新数据时的版本号
	private int lastUpdateVersion = 0;

	/**
	 * Second displacement row, found in the fragment body rather than the list header;
	 * addDisplacementViews(2) fills tabLayout.
	 */
	HorizontalScrollView tabScrollView;
	private LinearLayout tabLayout;

	// 对应不同车型（按排量）的数据
	DataBuyCarModelListBySeriesId seriesModelData;
	
	ProgressBar progressBar;
	/**
	 * Created once by setAdapter; later data is handed to it through updateData instead of
	 * building a new adapter.
	 */
	CarModelAdapter3 carModelAdapter;
	/**
	 * First displacement row, living in the second list header; autoCenterDisplacement scrolls
	 * only this one.
	 */
	HorizontalScrollView topScrollView;
	private LinearLayout topLayout;

	CarDataManager seriesHelper;

	Activity activity;
	CarSerie carSerie;

	private ImageView carImage;
	private TextView levelText;
	private TextView guidePriceText;

	/**
	 * Index-aligned lists: entry i in each is the TextView for the i-th displacement. Both are
	 * built from the same comma-separated string, so they have the same length, and
	 * loadDisplacements clears and refills them together.
	 */
	private List<TextView> firstRowViews;
	private List<TextView> secondRowViews;

	/**
	 * Saved in onCreateView so initContentView can inflate the two list headers.
	 */
	private LayoutInflater inflater;
	private View rootView;
	private ListView listView;

	public CarOfCarSeriesInfroFragment() {
		DebugHelper.v(logTag, "CarOfCarSeriesInfroFragment called!");
	}

	/**
	 * Registers the update callback with the base class and records the current update version, so
	 * onStart reloads only if the version changes after construction.
	 */
	public CarOfCarSeriesInfroFragment(Activity activity, CarSerie carSerie) {
		this();
		this.activity = activity;
		this.carSerie = carSerie;
		this.setUpdateData(updateDataListener);
		lastUpdateVersion = this.getCityHelper().getUpdateVersion();
	}

	/** 向指定的一排添加排量 */
	public void addDisplacementViews(int rowNumber) {
		DebugHelper.v(logTag, "addCarDisplacement called!");
		// The displacements arrive as one comma-separated string, e.g. "1.6,2.0", which yields two
		// views labelled "1.6L" and "2.0L". This needs seriesModelData set and the row lists
		// created by loadDisplacements.
		String[] displacements = seriesModelData.getDisplacement().split(",");
		for (int i = 0; i < displacements.length; i++) {
			TextView tv = new TextView(activity);
			// The id is the displacement's index, so the same ids repeat in both rows.
			tv.setId(i);
			tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.FILL_PARENT));
			tv.setPadding(50, 10, 50, 10);
			tv.setText(displacements[i] + "L");
			tv.setTextSize(18);
			tv.setGravity(Gravity.CENTER);

			// The first entry starts highlighted; resetDisplacementViews and selectDisplacement
			// move the highlight later.
			if (i == 0) {
				tv.setTextColor(activity.getResources().getColor(
						R.color.white_ff));
				tv.setBackgroundResource(R.drawable.displacement_press_border);
			} else {
				tv.setTextColor(activity.getResources().getColor(
						R.color.green_66));
			}
			// Row 1 goes into the header row and any other number into the second row, with the
			// matching index list updated.
			if (rowNumber == 1) {
				tv.setOnClickListener(displacementClickListener);
				topLayout.addView(tv);
				firstRowViews.add(tv);
			} else {
				tv.setOnClickListener(displacementClickListener);
				tabLayout.addView(tv);
				secondRowViews.add(tv);
			}
		}

		// 把滚动条设置到最左边
		topScrollView.scrollTo(0, 0);
	}

	/**
	 * Each call starts a new plain thread and returns at once. An empty string is passed for the
	 * initial load and for reloads after an update-version change.
	 */
	public void loadCarData(final String displacment) {
		DebugHelper.v(logTag, "getCarData called!");
		new Thread(new CarDataLoadTask(this,displacment)).start();
	}

	/** 选择一个排量 */
	public void selectDisplacement(int index) {
		DebugHelper.v(logTag, "changetextView called!");
		// Clearing both rows first leaves exactly one highlighted entry per row.
		resetDisplacementViews();

		// The index must be valid for both lists; they always have equal length because they are
		// built from the same string.
		TextView textView = firstRowViews.get(index);
		textView.setTextColor(activity.getResources().getColor(
				R.color.white_ff));
		textView.setBackgroundResource(R.drawable.displacement_press_border);

		TextView textView2 = secondRowViews.get(index);
		textView2.setTextColor(activity.getResources().getColor(
				R.color.white_ff));
		textView2.setBackgroundResource(R.drawable.displacement_press_border);
		// Centring is computed from the first row's widths only.
		autoCenterDisplacement(index);

		this.showProgressDialog("", "");
		// Re-splits the same string to get the chosen value, e.g. index 1 of "1.6,2.0" loads
		// "2.0", after showing the progress dialog.
		loadCarData(seriesModelData.getDisplacement().split(",")[index]);
	}

	public void initContentView() {
		DebugHelper.v(logTag, "initContentView called!");

		// Expects rootView and inflater to be set, which onCreateView does just before calling
		// this.
		tabScrollView = (HorizontalScrollView) rootView
				.findViewById(R.id.tab_scroll_id);
		tabLayout = (LinearLayout) rootView.findViewById(R.id.tab_layout);
		tabScrollView.setOnTouchListener(tabTouchListener);

		listView = (ListView) rootView.findViewById(R.id.car_infor_list_view);
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(itemClickListener);

		View carInfoHeader = inflater.inflate(
				R.layout.car_of_car_series_infor_header, null);
		carImage = (ImageView) carInfoHeader.findViewById(R.id.car_image);
		carImage.setOnClickListener(imageClickListener);
		levelText = (TextView) carInfoHeader.findViewById(R.id.level_text);
		guidePriceText = (TextView) carInfoHeader
				.findViewById(R.id.guide_price_text);
		// Headers are added in this order, so the info header sits above the displacement row, and
		// both are added before setAdapter, as older Android versions require.
		listView.addHeaderView(carInfoHeader);
		View headerView = inflater.inflate(R.layout.car_displacement_list, null);

		topScrollView = (HorizontalScrollView) headerView
				.findViewById(R.id.car_bar_scroll);
		topScrollView.setOnTouchListener(topTouchListener);

		topLayout = (LinearLayout) headerView
				.findViewById(R.id.top_layout_with_child);

		listView.addHeaderView(headerView);
		progressBar =  (ProgressBar) rootView.findViewById(R.id.progress_bar);
	}

	/**
	 * 自动居中所选排量
	 * 
	 * @param key
	 *            :用户选择的那一项
	 */
	public void autoCenterDisplacement(int key) {
		DebugHelper.v(logTag, "autoCenter called!");
		// An empty first row has nothing to centre.
		if (firstRowViews.size() == 0) {
			DebugHelper.v(logTag, "carBarViews is null!");
			return;
		}
		// kWidth is the running sum of the first-row view widths up to the current index; getWidth
		// is 0 until the views have been laid out.
		int kWidth = 0;
		Display display = activity.getWindow().getWindowManager()
				.getDefaultDisplay();
		int widthDisplay = display.getWidth();
		for (int i = 0; i < firstRowViews.size(); i++) {
			TextView tv = firstRowViews.get(i);
			kWidth += tv.getWidth();
			// Example with a 1080 px screen (half 540) and 200 px entries, selecting index 3. At
			// i=2, kWidth is 600 and the centre k is 500, which is not past 540, so scroll is 0.
			// At i=3, kWidth is 800 and k is 700, so it scrolls to 160, putting that entry's
			// centre mid-screen.
			if (kWidth >= widthDisplay / 2) {
				int k = kWidth - tv.getWidth() / 2;
				if (k > widthDisplay / 2) {
					topScrollView.scrollTo((k - (widthDisplay / 2)), 0);
					DebugHelper.i(logTag, "\n控件的总共宽度:" + kWidth
							+ "\ntv.width:" + tv.getWidth() + "\n屏幕的宽度:"
							+ widthDisplay + "\nk-weith/2:"
							+ (k - (widthDisplay / 2)));
				} else {
					topScrollView.scrollTo(0, 0);
					DebugHelper.i(logTag, "\n控件的总共宽度:" + kWidth
							+ "\ntv.width:" + tv.getWidth() + "\n屏幕的宽度:"
							+ widthDisplay + "\nwidthDisplay/2-k:"
							+ ((widthDisplay / 2) - k));
				}
			} else {
				topScrollView.scrollTo(0, 0);
			}
			// Stopping at the selected index makes the last scroll applied the one for the
			// selected entry.
			if (i == key) {
				break;
			}
			DebugHelper.i(logTag, "======================");
		}

	}

	public void loadData() {
		DebugHelper.v(logTag, "loadData called!");
		DisplayMetrics metrics = new DisplayMetrics();
		metrics = getResources().getDisplayMetrics();
		// The image spans the full screen width at a 3:2 ratio, e.g. 1080 px wide gives 720 px
		// high.
		LayoutParams layoutParams = this.carImage.getLayoutParams();
		layoutParams.width = metrics.widthPixels;
		layoutParams.height = metrics.widthPixels * 2 / 3;
		carImage.setLayoutParams(layoutParams);
		this.initImageLoader().displayImage( seriesModelData.getImagePath(),carImage);
		levelText.setText(this.seriesModelData.getLevel());
		guidePriceText.setText(this.seriesModelData.getGuidePrice());
		// Rows are rebuilt before the adapter is bound or updated with the new model list.
		loadDisplacements();
		setAdapter();
	}

	public void loadDisplacements(){
		DebugHelper.v(logTag, "loadDisplacementsData called!");
		// The first call creates the lists. Later calls clear them and remove the child views so
		// repeated loads do not stack duplicate entries.
		if (firstRowViews == null) {
			firstRowViews = new ArrayList<TextView>();
			secondRowViews = new ArrayList<TextView>();
		} else {
			firstRowViews.clear();
			this.topLayout.removeAllViews();
			secondRowViews.clear();
			this.tabLayout.removeAllViews();
		}
		addDisplacementViews(1);
		addDisplacementViews(2);
	}

	public void resetDisplacementViews() {
		DebugHelper.v(logTag, "initDisplacement called!");
		// 将两排排量都设置成正常状态（未选中）
		for (int i = 0; i < firstRowViews.size(); i++) {
			firstRowViews.get(i).setTextColor(
					activity.getResources().getColor(R.color.green_66));
			// Resource 0 removes the highlight background.
			firstRowViews.get(i).setBackgroundResource(0);
		}
		for (int i = 0; i < secondRowViews.size(); i++) {
			secondRowViews.get(i).setTextColor(
					activity.getResources().getColor(R.color.green_66));
			secondRowViews.get(i).setBackgroundResource(0);
		}
	}

	public void setAdapter() {
		DebugHelper.v(logTag, "setAdapter called!");
		if (carModelAdapter == null) {
			carModelAdapter = new CarModelAdapter3(activity,
					seriesModelData.getCarModelList());
			listView.setAdapter(carModelAdapter);
		} else {
			carModelAdapter.updateData(seriesModelData.getCarModelList());
		}
	}

	public CarModel getCarModel() {
		DebugHelper.v(logTag, "getCarModel called!");
		// Returns null before any data is loaded, otherwise the first model; it assumes the model
		// list has at least one entry.
		if (seriesModelData == null) {
			return null;
		}
		return (CarModel) seriesModelData.getCarModelList().get(0);
	}

	public ListView getListView() {
		return listView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cached view is reused across view re-creation. It is detached from its old parent
		// first, because a View can have only one parent and adding it again would throw.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			// First creation only: keep the inflater, inflate, bind the views and start the
			// initial load with no displacement chosen.
			this.inflater = inflater;
			rootView = inflater.inflate(R.layout.car_of_car_series_infor_body,
					container, false);
			initContentView();
			loadCarData("");
		}
		return rootView;
	}
	@Override
	public void onStart() {
		// Reload only when the update version differs from the recorded one, then record the new
		// version so the next onStart does not reload again.
		if (lastUpdateVersion != this.getCityHelper().getUpdateVersion()) {
			lastUpdateVersion = this.getCityHelper().getUpdateVersion();
			DebugHelper.v(logTag, "onStart called  更新所有数据!");
			loadCarData("");
			loadDisplacements();
		}
		super.onStart();
	}
}
