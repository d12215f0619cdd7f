/*
 * Shows car brands as rows of three in one list beside a letter index list, loading them on a
 * background thread and posting results to the UI thread. Touching a brand opens a full-screen
 * popup listing that brand's series, fetched in the background or reused when the same brand was
 * loaded last, with a header naming the company of the top visible series. Scroll listeners keep
 * the letter index and the brand rows roughly in step. Picking a series returns it to the host
 * when the host's getClassName matches RequestMinPriceActivity.TAG, and otherwise opens
 * PKAddCarModelActivity. onCreateView keeps its first inflated view and reuses it on later calls.
 */
package com.raldero.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldero.RaldeRoActivity;
import com.raldero.PKAddCarModelActivity;
import com.raldero.PKHotAndBrandActivity;
import com.raldero.R;
import com.raldero.RequestMinPriceActivity;
import com.raldero.adapter.BrandAdapter2;
import com.raldero.adapter.BrandSeriesAdapter;
import com.raldero.bean.BrandOfDataBrands;
import com.raldero.bean.CarSerie;
import com.raldero.bean.DataBrands;
import com.raldero.bean.DataCarSeriesOfBrand;
import com.raldero.common.Globle;
import com.raldero.common.base.RaldeRoBaseFragment;
import com.raldero.parser.CarSeriesOfBrandParser;
import com.raldero.parser.GetSerieByPurchasePriceParser;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseFragment;
import lc.smart.android.helper.DebugHelper;

/**
 * Brand picker shown as rows of three brands with a letter index beside them. Choosing a brand
 * opens a popup listing that brand's car series grouped by company. The host may be RaldeRoActivity
 * or PKHotAndBrandActivity, but openActivity needs the latter.
 */
public class BrandsFragment extends RaldeRoBaseFragment {
	
	/**
	 * Host activity, set by the constructors that take it or taken from getActivity in
	 * onCreateView; the worker threads post their results through it, so it must be set before any
	 * fetch.
	 */
	FragmentActivity activity;
	
	/**
	 * Optional; when present it receives an empty message with what 0 at the start of each series
	 * fetch.
	 */
	Handler handler;
	
	/**
	 * Inflated once and kept, so returning to this fragment reuses the same view tree and loaded
	 * data.
	 */
	private View contentView;
	
	/**
	 * Built once by initPopupWindow; brand clicks show it below titleLayout, so onCreateView must
	 * have run first.
	 */
	PopupWindow popupWindow;
	
    private RelativeLayout titleLayout;
	
	private ListView indexListView;
	
	ListView brandListView;
	
	private ListView serieListView;
	
	LinearLayout loadingLayout;
	
	//popupWindow 弹出窗口 内部 ListView Loading
	LinearLayout popupLoadingLayout;
	
	TextView titleText;
	TextView companyNameView;
	
	//字母类型 集合
	DataBrands brandsData; 
	
	//品牌 listview Adapter
	BrandAdapter2 brandAdapter ;
	
	int selectedPosition = -1;
	
	
	//存储所有 品牌 信息 类  
	List<BrandOfDataBrands> brandList;
	
	
	//车系信息 类  
	List<CarSerie> carSerieList = new ArrayList<CarSerie>();
	
	//车系依赖的Adapter
	BrandSeriesAdapter carSerieAdapter;
	
	//对应车行信息的 集合
	DataCarSeriesOfBrand carSeriesOfBrand;
	
	//弹出窗口 标题栏 控件
	ImageView popupBackButton;
	TextView popupTitle;
	
	ProgressBar popupProgress;
	
    ImageLoader imageLoader2;
	

	
	//关闭 窗口
	ImageView closeButton;
	
	ProgressBar contentProgress;
	
	
	static final String TAG = BrandsFragment.class.getName();
	
	int selectedLetter = -1;

    private ImageView popupCloseButton;
	
	//顶部 返回按钮 监听事件 
	private OnClickListener backClickListener = new android.view.View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Only a RaldeRoActivity host is sent back; in other hosts the close button does
			// nothing.
			if(v==closeButton){
				if(activity instanceof RaldeRoActivity){
					RaldeRoActivity activity2 = (RaldeRoActivity)activity;
					activity2.onBackPressed();
				}
			}
			
		}
	};
	
	//右侧 点击字母 brandListView 跳转到指定位置 监听事件
	private OnItemClickListener letterClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			DebugHelper.v(TAG,"letterClickListener.onItemClick() is called!");
			selectedLetter = position;
			// The first brand with the letter in the shown list; a row shows three brands.
			String letter = brandsData.getLetters().split(",")[position];
			int index = 0;
			while (!brandList.get(index).getLetter().equals(letter)) index++;
			// Dividing by three turns the brand index into its row: the first brand with letter C
			// at index 7 sits in row 2.
			brandListView.setSelection(index/3);
		}
	};
	
	//移动 brandListView 到指定位置 
	int letterSelected ;
	
	/**
	 * -1 means no scroll has been seen since the last scroll-state change; the next first visible
	 * row is compared with it to detect upward movement.
	 */
	int lastScrollPosition = -1;
	
	//左侧 滑动 监听事件 
	private OnScrollListener brandScrollListener = new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				DebugHelper.v(TAG,"brandScrollListener.onScrollStateChanged() called! scrollState==>"+scrollState);
				// Resetting to -1 means the next onScroll never counts as moving upward.
				lastScrollPosition = -1;
			}
			
					@Override
					public void onScroll(AbsListView view, int firstVisibleItem,
							int visibleItemCount, int totalItemCount) {
					    String[] arr = null;
					    if (brandsData != null && brandsData.getLetters() != null) {
						arr = brandsData.getLetters().split(",");
					    }
						
						// When the list moves back up, letterSelected is cleared so that no earlier
						// row is added to later positions.
						if(firstVisibleItem < lastScrollPosition){
							letterSelected = 0;
						}
						lastScrollPosition = 	firstVisibleItem;
						// With letterSelected at 0, index is just firstVisibleItem.
						int index = firstVisibleItem + letterSelected;
						DebugHelper.v(TAG,"brandScrollListener.onScroll() called! firstVisibleItem ==>"+firstVisibleItem);
						DebugHelper.v(TAG,"brandScrollListener.onScroll() called! letterSelected ==>"+letterSelected);
						DebugHelper.v(TAG,"brandScrollListener.onScroll() called! lastScrollPosition ==>"+lastScrollPosition);
						DebugHelper.v(TAG,"brandScrollListener.onScroll() called! index ==>"+index);
						// The first three rows select the same index position; from row 3 on the
						// index moves two places lower, so row 5 selects letter position 3.
						switch(index){
						case 0:
							indexListView.setSelection(0);
							break;
						case 1:
							indexListView.setSelection(1);
							break;
						case 2:
							indexListView.setSelection(2);
							break;
					default:
						// Skipped until the letters have loaded.
						if(arr != null){
							indexListView.setSelection(index-2);
						}
					}
					}
					
		};
		
	//TextView 显示在firstVisibleItem 上的字母
	public String getSectionForPosition(int firstVisibleItem){
		DebugHelper.v(TAG, "getSectionForPosition called! position:" + firstVisibleItem);
		BrandOfDataBrands item = (BrandOfDataBrands) brandAdapter.getItem(firstVisibleItem);
		String letter = item.getLetter();
		// Relies on one-character letters split by single commas: with letters "A,B,C,D" and an
		// item under B, index is 2 and the substring at 4 gives "C"; when the string is no longer
		// than index + 3 the result is empty.
		int index = brandsData.getLetters().indexOf(letter);

		String lastLetter = "";
		if(brandsData.getLetters().length()>index + 3){
			lastLetter = brandsData.getLetters().substring(index + 2, index + 3);
		}
		return lastLetter;
	}
	
	//右侧字母列表 滑动 监听事件
	private OnScrollListener letterScrollListener = new OnScrollListener() {

		// Set before this listener moves the index, so the scroll that move causes is skipped.
		private boolean selecting;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, final int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			if (selecting) {
				selecting = false;
				return;
			}
			selecting = true;
			// With ten letters, a first visible position of 4 selects 5, position 9, the last,
			// selects 9, and position 0 selects 0; past the top this reads brandsData, so letters
			// must have loaded.
			if (firstVisibleItem > 0) {
				String[] arr = brandsData.getLetters().split(",");
				if(firstVisibleItem < arr.length - 1){
					indexListView.setSelection(firstVisibleItem + 1);
				}else{
					indexListView.setSelection(firstVisibleItem);
				}
			} else {
				indexListView.setSelection(firstVisibleItem);
			}
		}

	};

	//车系 条目 单击监听事件
	private OnItemClickListener serieClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			DebugHelper.v(TAG,
					"serieClickListener.onItemClick() is called! position:"
							+ position);

			// Guards against clicks while no series have been filled in; a click either returns
			// the series or opens the next screen via openActivity.
			if (carSerieList.size() != 0) {
				CarSerie carSerie = (CarSerie) carSerieAdapter.getItem(position);
				openActivity(carSerie);
			}
		}
	};
	
	
	//关闭弹出窗口的 点击事件
	private OnClickListener popupCloseListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			DebugHelper.v(TAG,"popupCloseListener.onClick() is called!");
			// initPopupWindow wires this listener to the popup's close button.
			if(v == popupBackButton||v==popupCloseButton){
				popupWindow.dismiss();
			}
		}
	};
	
	//车系列表滑动时 显示对应厂商名称
	private OnScrollListener serieScrollListener = new OnScrollListener() {
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			if (carSerieAdapter == null || totalItemCount == 0) return; // setOnScrollListener calls this before any series is shown
			if (Build.VERSION.SDK_INT >= 11) {
				if ((totalItemCount - 1) == (firstVisibleItem + visibleItemCount)) {
					try {
						int index = serieListView.indexOfChild(serieListView.getChildAt(1));
						serieListView.setSelection(index - 1);
					} catch (Exception e) {
					}
				} else {
					int index = serieListView.indexOfChild(serieListView.getChildAt(0));
					serieListView.setSelection(index - 1);
				}
			} else {
				int index = serieListView.indexOfChild(serieListView.getChildAt(1));
				serieListView.setSelection(index - 1);
			}
			// Finds the company after the top series' company, then steps back one to name the top
			// series' company. With companies A, B, C and a series of B on top, the next id is
			// C's, so index 2 minus one gives B.
			int companyId = getNextCompanyForPosition(firstVisibleItem);
			DataCarSeriesOfBrand.Company targetCompany = null;
			if (companyId != -1 && carSeriesOfBrand.getCompanyList() != null) {
				for (int index = 0; index < carSeriesOfBrand.getCompanyList().size(); index++) {
					if (companyId == carSeriesOfBrand.getCompanyList().get(index).getCompanyId()) {
						targetCompany = carSeriesOfBrand.getCompanyList().get(index);
						break;
					}
				}
			}
			// No next company means the top series belongs to the last company or the only one; a
			// series of C on top gives C.
			if (targetCompany == null) {
				if(carSeriesOfBrand.getCompanyList().size()>1){
					targetCompany = carSeriesOfBrand.getCompanyList().get(carSeriesOfBrand.getCompanyList().size() - 1);
				}else{
					targetCompany = carSeriesOfBrand.getCompanyList().get(0);
				}
				
			} else {
				targetCompany = carSeriesOfBrand.getCompanyList().get(
						carSeriesOfBrand.getCompanyList().indexOf(targetCompany) - 1);
			}
			// Comparing first means the header text changes only when the top company changes.
			if (targetCompany != null && !targetCompany.getCompanyName().equals(companyNameView.getText())) {
				companyNameView.setText(targetCompany.getCompanyName());
			}
		}
	};


	private BaseFragment.IUpdateData updateDataListener = new BaseFragment.IUpdateData() {
		
		@Override
		public void updateData() {
			// Fetches brands only while none are loaded, so repeated update calls leave a filled
			// list alone.
			if (brandList == null||brandList.size()==0) {
				getBrandData();
			}
		}
	};
	
	//左侧品牌条目监听事件
	private OnClickListener brandClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			DebugHelper.v(TAG,"brandClickListener.onClick called!");
			
			  // The view's tag must hold an Integer index into brandList; any other tag makes the
			  // cast fail.
			  int position = (Integer) v.getTag();
			
			// Worked example: brand 4 with row 0 first visible gives 4 + (3 - 1) - 0 = 6, so the
			// loop visits shown rows 0 to 5, stopping after the last shown row, and hides cell 1
			// (4 % 3) in each.
			int visibleCount = position + (3 - (position %3))  - brandListView.getFirstVisiblePosition();
			for (int index = 0; index < visibleCount; index++) {
				// When fewer than three are counted, index jumps ahead: with 2, the first pass
				// uses index 1 and the increment then ends the loop.
				if (visibleCount < 3) {
					index = 3 - visibleCount + index;
				}
				if(index > brandListView.getChildCount() - 1) {
					break; // past the shown rows: the popup still opens
				}
				View view = brandListView.getChildAt(index);
				if (view != null) {
					ViewGroup grid = (ViewGroup) view;
					grid.getChildAt(position % 3).setVisibility(View.GONE);
				}
			}
			// The tag is the brand's own index (the brand adapter sets it), so it is not rounded to
			// its row.
			// Estimated height per company. When companies × 160 exceeds DENSITY × 720 / 3, the
			// loading layout is shown. With DENSITY 2 the limit is 480, so four companies (640)
			// show it.
			int dip = 160;
			
			popupTitle.setText(brandList.get(position).getBrandName());
			// The tag keeps the position of the brand now shown in the popup.
			popupTitle.setTag(position);
			// The popup opens at once, before any series data arrives from the background fetch.
			popupWindow.showAsDropDown(titleLayout);
			// Data is fetched only while no series data has been stored; otherwise the stored data
			// is shown again.
			// Another brand's series are loaded; the shown brand's stored ones are shown again.
			if (carSeriesOfBrand == null || carSeriesOfBrand.getBrandId() != brandList.get(position).getId()) {
				getDataCarSeriesOfBrand(position);
			} else if (carSeriesOfBrand != null) {
				if (carSeriesOfBrand.getCompanyList() != null && carSeriesOfBrand.getCompanyList().size() > 0) {
					carSerieList.clear(); // refilled from the stored companies
					setCarSeriesAdapter();
					DebugHelper.v(TAG, "carSeriesOfBrand.getCompanyList().size()==>"
							+ carSeriesOfBrand.getCompanyList().size());
					if(carSeriesOfBrand.getCompanyList().size()*dip>Globle.DENSITY*720/3){
						popupLoadingLayout.setVisibility(View.VISIBLE);
					}
				} else {
					DebugHelper.e(TAG, "carSeriesOfBrand.getCompanyList().size()==>"
							+ carSeriesOfBrand.getCompanyList().size());
					showToastShort("暂无此品牌数据！");
				}
			}
		}
	};


    //获取车系
	public void getDataCarSeriesOfBrand(final int position){
		DebugHelper.v(TAG,"getDataCarSeriesOfBrand called!");
		// Runs the parse off the UI thread; the assignment to carSeriesOfBrand and the list refill
		// are posted to the UI thread, so this worker never touches the adapter's list.
		new Thread(new Runnable() {
			@Override
			public void run() {
			    if (handler != null)
				handler.sendEmptyMessage(0);

				CarSeriesOfBrandParser parser = new CarSeriesOfBrandParser(activity);
				// Uses the adapter's series at that position when an adapter exists. Otherwise a
				// CarSerie carrying only the brand id is built from brandList.
				CarSerie carSerie = null; // the adapter holds the series of the brand shown before
				// carSerie is still null here, so the parser always gets a CarSerie holding only
				// the clicked brand's id.
				if (carSerie == null) {
					carSerie = new CarSerie();
					carSerie.setBrandId(brandList.get(position).getId());
				}
				DebugHelper.v (TAG, "parser.pullCarSeriesList( "+carSerie+ ")");
				final DataCarSeriesOfBrand data = parser.pullCarSeriesList(carSerie);
				// A null result leaves the previous series, company header and carSeriesOfBrand in
				// place.
				if (data != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							carSeriesOfBrand = data;
							// Cleared first because setCarSeriesAdapter appends to carSerieList.
							carSerieList.clear();
								setCarSeriesAdapter();
						}
					});
				}
			}
		}).start();
		
	}
	
	//标题栏 是否显示
	public void setTitleVisible() {
		DebugHelper.v(TAG,"setTitleVisible called!");
		// Other host types leave titleLayout as the layout inflated it.
		if (activity instanceof RaldeRoActivity){
			titleLayout.setVisibility(View.VISIBLE);
		}else if(activity instanceof PKHotAndBrandActivity) {
			titleLayout.setVisibility(View.GONE);
		}
	}


	//获取品牌信息
	public void getBrandData(){
		DebugHelper.v(TAG,"getBrandData called!");
		// Fetches the brand list on a worker thread; if the parser returns null nothing is shown,
		// and updateDataListener can retry later because brandList stays empty.
		new Thread(new Runnable() {
			@Override
			public void run() {
				GetSerieByPurchasePriceParser parser = new GetSerieByPurchasePriceParser(activity);
				final DataBrands data = parser.pulllBrandList();
				if(data != null){
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							brandsData = data;
							int count = brandsData.getBrands().size();
							// Rounds up to whole rows of three: 100 brands give 33 + 1 = 34 rows.
							int lineSize = count / 3 + ((count % 3) > 0 ? 1 : 0);
							// screenHeight is set to RESOLUTION_HIGH itself, so the switch always
							// takes that case.
							int screenHeight = Globle.RESOLUTION_HIGH;
							int desity = Globle.DENSITY;
							int height = 0;
							int diffHeaderSize = 0;
							switch (screenHeight) {
								case Globle.RESOLUTION_HIGH:
									diffHeaderSize = 192;
									height = desity * 49;
									break;
								case Globle.RESOLUTION_NORMAL:
									diffHeaderSize = 116;
									height = 37 * desity;
									break;
								case Globle.RESOLUTION_LOW:
									diffHeaderSize = 100;
									height = 38 * desity;
									break;
							}
							// With DENSITY 2 and 34 rows: 98 × 34 + 40 = 3372, and the index list
							// gets 3372 + 192 = 3564 pixels.
							height = height * lineSize + desity * 20;
							DebugHelper.v (TAG, "height==>"+height + "count==>"+ count + "lineSize==>"+ lineSize);
							LayoutParams params = indexListView.getLayoutParams(); params.height = height + diffHeaderSize; // keeps the parent's params type, which measuring needs
							indexListView.setLayoutParams(params);
							// The index letters are set before the brand rows; both read
							// brandsData, assigned just above.
							setIndexListView();
							setBrandsAdapter();
						}
					});

				}
			}
		}).start();	
	}

	//显示弹窗
	public void initPopupWindow() {
		DebugHelper.v(TAG,"initPopupWindow called!");
		if(activity != null) {
			// A popup already built is simply shown again, and closeButton is hidden.
			if(popupWindow!= null) {
				popupWindow.showAsDropDown(titleLayout);
				closeButton.setVisibility(View.GONE);
			} else {

				View view = LayoutInflater.from(activity).inflate(R.layout.car_series_layout, null);
				popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				// The view takes focus so that its key listener below receives the back key.
				view.setFocusable(true);
				view.setFocusableInTouchMode(true);
				popupWindow.setFocusable(true);
				popupWindow.setOutsideTouchable(true);
			    // PopupWindow relies on a background drawable to handle outside touches and
			    // dismissal on older Android versions, hence the transparent one.
			    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				// 设置弹出和隐藏动画
				popupWindow.setAnimationStyle(R.style.AnimationFade);
				view.setOnKeyListener(new OnKeyListener() {
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						if(keyCode == KeyEvent.KEYCODE_BACK&&event.getAction() == KeyEvent.ACTION_DOWN){
							popupWindow.dismiss();
						}
						// Returning false lets the back key event go on to other handlers after
						// the popup is dismissed.
						return false;
					}
				});

				popupBackButton = (ImageView) view.findViewById(R.id.backButton);
				popupTitle = (TextView) view.findViewById(R.id.titleText);
				// -1 marks that no brand has been shown yet; brand clicks overwrite it with a
				// position.
				popupTitle.setTag(-1);

                popupCloseButton = (ImageView) view.findViewById(R.id.closeButton);
                popupCloseButton.setOnClickListener(popupCloseListener);

				serieListView = (ListView) view.findViewById(R.id.serieListView);
				serieListView.setOnItemClickListener(serieClickListener);
				
				popupLoadingLayout = (LinearLayout) view.findViewById(R.id.loadingLayout);
				companyNameView = (TextView) view.findViewById(R.id.companyName);
				// Set after serieListView and companyNameView are found, since the scroll listener
				// reads both.
				serieListView.setOnScrollListener(serieScrollListener);
				popupProgress = (ProgressBar) view.findViewById(R.id.progressBar1);
			}
		}
	}
	
	//设置右侧 字母
	public void setIndexListView() {
		DebugHelper.v(TAG,"setIndexListView called!");
		// The split order of the comma-separated letters fixes the index positions, which
		// letterClickListener maps back with the same split.
		String[] arr = brandsData.getLetters().split(",");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_list_item_1, arr);
		indexListView.setAdapter(adapter);
	}

	public void setBrandsAdapter() {
		DebugHelper.v(TAG,"setBrandsAdapter called!");
		String[] arr = brandsData.getLetters().split(",");
		if (brandList == null) {
			brandList = new ArrayList<BrandOfDataBrands>();
		} else {
			// Cleared and refilled rather than replaced; when the adapter exists only
			// notifyDataSetChanged is called, and the brands come out grouped in letter order.
			brandList.clear();
		}
		List<BrandOfDataBrands> list = new ArrayList<BrandOfDataBrands>();
		for (int i = 0; i < arr.length; i++) {
			// One scratch list is reused for each letter; addAll copies its items into brandList
			// before the next clear.
			list.clear();
			for (int j = 0; j < brandsData.getBrands().size(); j++) {
				BrandOfDataBrands item = brandsData.getBrands().get(j);
				if (item.getLetter().equals(arr[i])) {
					list.add(item);
				}
			}
			// 用空品牌补齐每行三个
			if(list.size() % 3 > 0){
				// Placeholders get id 0 and this letter, so letter lookups such as the loop in
				// letterClickListener still match them.
				for (int j = 0; j < list.size() % 3; j++) {
					BrandOfDataBrands item = new BrandOfDataBrands();
					item.setId(0);
					item.setLetter(arr[i]);
					list.add(item);
				}
			}
			brandList.addAll(list);
		}
		// The brand click listener is attached only when the adapter is first built.
		if (brandAdapter == null) {
			brandAdapter = new BrandAdapter2(activity, brandList, arr);
			brandAdapter.setOnBrandClickListener(brandClickListener);
			brandListView.setAdapter(brandAdapter);
		} else {
			brandAdapter.notifyDataSetChanged();
		}
	}

	public void setCarSeriesAdapter() {
		DebugHelper.v(TAG, "setCarSeriesAdapter called!");
		// Appends to carSerieList without clearing it, so callers clear it first; each company's
		// setCarSeriesCompany runs before its series are read.
		for (DataCarSeriesOfBrand.Company company : carSeriesOfBrand.getCompanyList()) {
			company.setCarSeriesCompany();
			carSerieList.addAll(company.getSeriesList());
		}
		if (carSerieList.size() == 0) {
			DebugHelper.e(TAG, "seriesList is null!");
			companyNameView.setVisibility(View.GONE);
			if (carSerieAdapter != null) {
				carSerieAdapter.notifyDataSetChanged();
			}
			showToastShort("暂无此品牌数据！");
		} else {
			// The header starts with the first series' company; serieScrollListener updates it as
			// the list moves.
			companyNameView.setText(carSerieList.get(0).getCompanyName());
			companyNameView.setVisibility(View.VISIBLE);
			if (carSerieAdapter == null) {
				carSerieAdapter = new BrandSeriesAdapter(activity, carSerieList);
				serieListView.setAdapter(carSerieAdapter);
			} else {
				carSerieAdapter.notifyDataSetChanged();
			}
		}
	}
	
	public void initContentView () {
		DebugHelper.v(TAG,"initContentView called!");
		titleLayout = (RelativeLayout) contentView.findViewById(R.id.topLayout);
		// setTitleVisible reads titleLayout, so it must follow the lookup above.
		setTitleVisible();
		closeButton = (ImageView) contentView.findViewById(R.id.backButton);
		closeButton.setOnClickListener(backClickListener);
		brandListView = (ListView) contentView.findViewById(R.id.listView1);
		indexListView = (ListView) contentView.findViewById(R.id.IndexListView1);
		indexListView.setOnItemClickListener(letterClickListener);
		// The index list's listeners read brandsData, which stays null until getBrandData
		// finishes.
		indexListView.setOnScrollListener(letterScrollListener);
		loadingLayout = (LinearLayout) contentView.findViewById(R.id.loadingLayout);
		titleText = (TextView) contentView.findViewById(R.id.titleText);
		brandListView.setOnScrollListener(brandScrollListener);
		contentProgress = (ProgressBar) contentView.findViewById(R.id.progressBar1);
	}
	
	/**
	 * Used when Android recreates the fragment: activity comes from getActivity in onCreateView,
	 * and no update listener or second image loader is set up.
	 */
	public BrandsFragment(){ }
	
	public  BrandsFragment(FragmentActivity activity, Handler handler){
		DebugHelper.v(TAG, "BrandsFragment called!");
		this.activity = activity;
		this.handler = handler;
		setUpdateData(updateDataListener);
		initImageLoader2();
	}

	public  BrandsFragment(FragmentActivity activity){
		DebugHelper.v(TAG, "BrandsFragment called!");
		this.activity = activity;
		setUpdateData(updateDataListener);
		initImageLoader2();
	}
	
	public void openActivity(CarSerie carSerie) {
		DebugHelper.v(TAG,"openActivity called!");
		// Hosts other than PKHotAndBrandActivity give a null class name, which never equals the
		// TAG, so they always open PKAddCarModelActivity.
		String className = activity instanceof PKHotAndBrandActivity ? ((PKHotAndBrandActivity) activity).getClassName() : null;
		if(RequestMinPriceActivity.TAG.equals(className)){
			Intent intent = new Intent();
			intent.putExtra("CarSeries", carSerie);
			// Result code 10 carries the chosen series back under the "CarSeries" extra before the
			// host closes.
			activity.setResult(10, intent);
			activity.finish();
		}else{
			Intent intent = new Intent(activity, PKAddCarModelActivity.class);
			intent.putExtra("CarSeries", carSerie);
			// Forwarded as the "ClassName" extra; it may be null.
			intent.putExtra("ClassName", className);
			activity.startActivityForResult(intent,10);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		// The no-argument constructor leaves activity null, so it is filled here before
		// initContentView and the fetches use it.
		if (activity == null) {
			activity = getActivity();
		}
		// 判断contentView不为空
		if (contentView != null) {
			// 判断contentView有父控件 进行移除
			ViewGroup parent = (ViewGroup) contentView.getParent();
			// A kept view still attached to its previous container must be detached before it is
			// returned, or adding it again would throw.
			if (parent != null) {
				parent.removeView(contentView);
			}
			// 直接返回已有的contentView
			view = contentView;
			// 如果为空则重新加载布局 并重新绘制
		} else {
			contentView = inflater.inflate(R.layout.brand_layout, container, false);
			initContentView();
			initPopupWindow();
			// Only the first call inflates, builds the popup and starts the brand fetch; later
			// calls reuse all three.
			getBrandData();
			view = contentView;
		}
		return view;
	}
	
	public int getNextCompanyForPosition(int position){
		DebugHelper.v(TAG, "getNextCompanyForPosition called!");
		int result = -1;
		// Returns the id of the company after the one owning the series at position, or -1 when
		// that company is last or not listed; with companies 5, 7, 9 and a series of company 7,
		// the result is 9.
		CarSerie carSerie = (CarSerie) carSerieAdapter.getItem(position);
		
		for (int i = 0; i < carSeriesOfBrand.getCompanyList().size(); i++) {
			if(carSerie.getCompanyId() == carSeriesOfBrand.getCompanyList().get(i).getCompanyId()
					&&i+1 < carSeriesOfBrand.getCompanyList().size()){
				result = carSeriesOfBrand.getCompanyList().get(i+1).getCompanyId();
				break;
			}
		}
		return result;
	}

	public void initImageLoader2() {
		DebugHelper.v (TAG, "initImageLoad called!");
		// Fetches the Universal Image Loader singleton instance.
		imageLoader2 = ImageLoader.getInstance ();
	}
}
