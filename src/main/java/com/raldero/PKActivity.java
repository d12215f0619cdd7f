/*
 * Shows a side-by-side parameter table for a set of car models and lets the user filter, trim and
 * share it. initUI sets the layout, the inflater and the view references. initData then reads the
 * selected model or series from the intent and starts ModelDataLoader on a background thread to
 * fill the shared lists paramTypeItems, paramItems and differentParamItems. setTableHeader,
 * setParamIndex and computeDifferentParams all read those lists together with the filter state in
 * yearFilter, displacementFilter, gearboxFilter, selectedSpecIds and excludedSpecIds. The compare
 * and PK model lists are kept in CarDataManager under the type keys "1" and "3". Both popups share
 * one PopupWindow field.
 */
package com.raldero;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldero.bean.CarModel;
import com.raldero.bean.CarSerie;
import com.raldero.bean.CompareParamitem;
import com.raldero.bean.CompareParams;
import com.raldero.bean.CompareParamtypeitem;
import com.raldero.bean.CompareValueItem;
import com.raldero.common.base.RaldeRoBaseActivity;
import com.raldero.common.data.CarDataManager;
import com.raldero.widget.HVListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lc.smart.android.app.base.BaseActivity;
import lc.smart.android.helper.DebugHelper;

/**
 * 车型PK
 */
public class PKActivity extends RaldeRoBaseActivity {
	
    /**
     * Tag passed to every DebugHelper call in this activity.
     */
    public static final String TAG = PKActivity.class.getName();
    
    /** 车型 **/
    CarModel carModel;
    /** 车系 **/
    CarSerie carSerie;
    
    /** 按年代款 **/
    LinearLayout yearParamsLayout;
    /** 按排量 **/
    LinearLayout displacementParamsLayout;
    /** 按变速箱类型 **/
    LinearLayout speedBoxParamsLayout;
    
    /**
     * Supplies the comma-separated year, displacement and gearbox lists that showParamPopup turns
     * into filter buttons, so it must be set before that popup is first built.
     */
    CompareParams compareParams;
    
    /**
     * Assigned in initData, so addCarCompareItem and setTableHeader may only run after initData.
     */
    CarDataManager carDataManager;
    /**
     * Set in initUI before initViews2; every add*View and header method inflates through it.
     */
    LayoutInflater inflater;
    TextView emptyText;
    
    /** PK车型列表 **/
    HVListView carListView;
    
    /** 车型PK切换标签 **/
    TextView pkTab; 
    /**
     * Shares tabClickListener with pkTabSecond; initTab resets both together.
     */
    TextView paramTab;
    /** 参数列表展开标签 **/
    TextView pkTabSecond;
    
    /**
     * Uses the same click listener as pkTab, so both open the same action.
     */
    private ImageView pkImage;
    
    /** 表格头部标题布局 **/
    LinearLayout tableLayout;
    
    /**
     * Its text depends on the entry path: "车型\n配置表" when a model or series was passed, the
     * friend-help styling otherwise.
     */
    private TextView tableHeaderTitle;
    
    /**
     * Created once by bindAdapter; later loads only notify it.
     */
    PKParamAdapter pkAdapter;
    
    /** 弹出PK Menu **/
    PopupWindow popupWindow;
    
    /**
     * addImage and removeImage are handed to carListView as its left and right arrows.
     */
    private ImageView addImage;
    private ImageView removeImage;
    
    ImageView shareImage;
    
    /** 车型对比布局 **/
    private FrameLayout pkBadgeLayout;
    /** 车型对比按钮 **/
    private ImageView pkBadgeImage;
    /** 带有车型数量标志 **/
    private TextView pkBadgeText;
    
    /**
     * Made visible in onActivityResult before a reload starts.
     */
    ProgressBar progressBar;

    
    /**
     * The listener objects are created during construction and receive this activity, so they
     * already exist when initViews2 attaches them.
     */
    private View.OnClickListener titleClickListener3 = new TitleClickListener(this);
    
    private View.OnClickListener shareClickListener = new ShareClickListener(this);
    
    private View.OnClickListener compareClickListener = new CompareClickListener(this);
    
    /**
     * Starts on the pk_second tab.
     */
    int selectedTabId = R.id.pk_second;
    /** "参数列表" "车型配置" 标签事件 **/
    private View.OnClickListener tabClickListener = new TabClickListener(this);
    
    /**
     * Must run after setContentView, since every lookup uses findViewById on the activity layout.
     * The list view receives the header layout, the header scroll view and both arrow images, so
     * the header and the arrows must exist before the list is used.
     */
    private void initViews2() {
    	
    	DebugHelper.v(TAG, "initContentView");
    	
    	pkTab = (TextView) findViewById(R.id.pk_tab);
    	pkTab.setOnClickListener(titleClickListener3);
    	
    	paramTab = (TextView) findViewById(2131099989);
    	paramTab.setOnClickListener(tabClickListener);
    	
    	pkTabSecond = (TextView) findViewById(R.id.pk_second);
    	pkTabSecond.setOnClickListener(tabClickListener);
    	
    	pkImage = (ImageView) findViewById(R.id.pk_image);
    	pkImage.setOnClickListener(titleClickListener3);
    	
    	tableLayout = (LinearLayout) findViewById(R.id.table_header_layout);
    	
    	tableHeaderTitle = (TextView) findViewById(R.id.table_header_title);
    	
    	emptyText = (TextView) findViewById(R.id.empty_data_textview);
    	
    	carListView = (HVListView) findViewById(R.id.pk_car_list);
    	carListView.tableHeaderLayout = tableLayout;
    	carListView.setHorizontalScrollView((HorizontalScrollView) findViewById(R.id.table_header_scrollview));
    	
    	progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    	
    	addImage = (ImageView) findViewById(R.id.add_car_image);
    	carListView.setLeftArrow(addImage);
    	removeImage = (ImageView) findViewById(R.id.remove_car_image);
    	carListView.setRightArrow(removeImage);
    	
    	shareImage = (ImageView) findViewById(R.id.share_btn);
    	shareImage.setOnClickListener(shareClickListener);
    	
    	pkBadgeLayout = (FrameLayout) findViewById(R.id.pk_button);
    	pkBadgeLayout.setOnClickListener(compareClickListener);
    	pkBadgeImage = (ImageView) findViewById(2131099954);
    	pkBadgeText = (TextView) findViewById(R.id.pk_badge);
    }
    
    /**
     * Gives both tabs a cleared background and the same checked_text colour, leaving neither tab
     * visually distinct.
     */
    public void initTab() {
    	
    	DebugHelper.v(TAG, "initTab called!");
    	
    	paramTab.setBackgroundResource(0);
    	pkTabSecond.setBackgroundResource(0);
    	paramTab.setTextColor(getResources().getColor(R.color.checked_text));
    	pkTabSecond.setTextColor(getResources().getColor(R.color.checked_text));
    }
    
    /**
     * Starts at -1, before any index has been recorded.
     */
    int lastParamIndex = -1;
    
    /**
     * 获取下一组参数标题
     * @param title
     * @return
     */
    public String getNextTypeName(String title) {
    	
    	DebugHelper.v(TAG, "getNextTypeName");
    	
    	String nextTitle = "";
    	
    	for (int i = 0; i < paramTypeItems.size(); i++) {
			
    		if(title.equals(paramTypeItems.get(i).getName()) && paramTypeItems.size() > (i + 1)) {
				nextTitle = paramTypeItems.get(i + 1).getName();
				break;
    		}
		}
    	
    	return nextTitle;
    }
    
    /**
     * 分享PK列表车型
     */
    public void openShareActivity() {

    	DebugHelper.v(TAG, "openShareActivity called!");
    	
    	List<CarModel> carModels = CarDataManager.getInstance(this).getCarModels("3"); //获取分享列表
    	
    	if(carModels == null || carModels.size() == 0){
    		
    		showToastShort("请先选择车型！");
    		return ;
    	}
    	
    	String specIds = "&modelIds=";
    	
    	for (CarModel carModel : carModels) {
			
    		specIds += carModel.getId() + ",";
		}
    	
    	String urls = "http://share.example/app/modelshare.aspx?os=android" + specIds;
    	
    	DebugHelper.v(TAG, "shareUrl:" + urls);
    	
    	// Sends the link as plain text through a system chooser, so the user picks the receiving
    	// app.
    	Intent sendIntent = new Intent(Intent.ACTION_SEND);  
    	sendIntent.setType("text/plain");
    	sendIntent.putExtra(Intent.EXTRA_TEXT, "来自买车通分享: " + "\n " + urls); 
    	startActivity(Intent.createChooser(sendIntent, "选择分享")); // 设置分享行为  
    }
    
    /**
     * 添加 "添加车型" 布局
     */
    public void addCarModelViews(int size) {
    	
    	DebugHelper.v(TAG, "addCarModelView called!");
    	
    	for (int i = 0; i < size; i++) {
    		
    		View view = inflater.inflate(R.layout.header_add_car_layout, null);
    		
    		FrameLayout defaultLayout = (FrameLayout) view.findViewById(R.id.default_pk_layout);
    		defaultLayout.setVisibility(View.GONE);
    		
    		RelativeLayout cameraLayout = (RelativeLayout) view.findViewById(R.id.pk_button2);
    		cameraLayout.setVisibility(View.VISIBLE);
    		cameraLayout.setOnClickListener(addCarListener);
    		
    		tableLayout.addView(view);
    	}
    }
    
    /**
     * paramTypeItems holds the parameter groups, paramItems every row, and differentParamItems the
     * subset built by computeDifferentParams.
     */
    List<CompareParamtypeitem> paramTypeItems = new ArrayList<CompareParamtypeitem>();
    List<CompareParamitem> paramItems = new ArrayList<CompareParamitem>();
    List<CompareParamitem> differentParamItems = new ArrayList<CompareParamitem>();
    
    /**
     * Points at whichever row list is currently shown; getMinPrice, getYearName, getGuidePrice and
     * setParamIndex read through it, so a row missing from the current list yields "".
     */
    List<CompareParamitem> currentParamItems = paramItems;
    
    /**
     * 添加 "年代款" 布局
     */
    public void addYearParamView(LinearLayout paramLayout) {
    	
    	DebugHelper.v(TAG, "addYearParamView called!");
    	
    	String[] years = compareParams.getYearList().split(",");
    	
    	List<String> yearList = new ArrayList<String>();
    	
    	for (int i = 0; i < years.length; i++) {
			
    		yearList.add(years[i]);
		}
    	
    	Collections.sort(yearList); // 对年代款进行升序排序
    	
    	for (int i = 0; i < yearList.size() % 4; i++) { //补齐为4的倍数
    		
    		yearList.add("");
		}
    	DebugHelper.i(TAG, "years.length:" + years.length);
    	
    	for (int i = 0; i < yearList.size() / 4; i++) {
			
    		LinearLayout yearLayout = (LinearLayout) inflater.inflate(R.layout.layout_4btn_line, null);
    		
    		// The index i * 4 + j assumes each layout_4btn_line row has exactly four TextView
    		// children.
    		for (int j = 0; j < yearLayout.getChildCount(); j++) {
    			
    			TextView btn = (TextView) yearLayout.getChildAt(j); // 设置标签文字
    			btn.setText(yearList.get(i * 4 + j));
    			btn.setTag(yearList.get(i * 4 + j));
        		
         		DebugHelper.i(TAG, "i * 4 + j:" + (i * 4 + j));
         		
         		// Highlights index years.length - 1, the last real year after the ascending sort,
         		// because padding only comes after it. With 5 years this is index 4, the first
         		// button of the second row.
         		if((i * 4 + j) == (years.length - 1))
         			btn.setBackgroundResource(R.drawable.selector_left_selected);
         		
         		btn.setOnClickListener(yearClickListener); //年代款标签文字绑定事件
         		
     			// Blank padding buttons are made INVISIBLE rather than GONE, so they still take
     			// space and keep the four-column alignment.
     			if("".equals(yearList.get(i * 4 + j))) btn.setVisibility(View.INVISIBLE);
			}
    		
    		paramLayout.addView(yearLayout);
    	}
    }
    
    /**
     * An empty string means no year filter; selectByConditions compares it against the "年代款" row
     * values.
     */
    String yearFilter = "";
    /** 年代款参数点击事件 **/
    private View.OnClickListener yearClickListener = new YearClickListener(this);
    /**
     * 添加 "变速箱类型" 布局
     */
    public void addSpeedBoxParamView(LinearLayout paramLayout) {
    	
    	DebugHelper.v(TAG, "addSpeedBoxParamView called!");
    	
    	String[] boxes = compareParams.getSpeedBoxList().split(",");
    	
    	List<String> boxList = new ArrayList<String>();
    	
    	boxList.add("不限");
    	
    	for (int i = 0; i < boxes.length; i++) {
			
    		boxList.add(boxes[i]);
		}
    	
    	for (int i = 0; i < boxList.size() % 4; i++) { //补齐为4的倍数
    		
    		boxList.add("");
		}
    	
    	for (int i = 0; i < boxList.size() / 4; i++) {
			
    		LinearLayout boxLayout = (LinearLayout) inflater.inflate(R.layout.layout_4btn_line, null);
    		
    		for (int j = 0; j < boxLayout.getChildCount(); j++) {
    			
    			TextView btn = (TextView) boxLayout.getChildAt(j);
    			btn.setText(boxList.get(i * 4 + j));
    			btn.setTag(boxList.get(i * 4 + j));
        		
         		btn.setTextSize(12);
         		
         		btn.setOnClickListener(speedBoxClickListener);
         		
     			if("".equals(boxList.get(i * 4 + j))) btn.setVisibility(View.INVISIBLE);
			}
    		
    		paramLayout.addView(boxLayout);
		}
    }
    
    /**
     * An empty string means no gearbox filter; it must equal a "变速箱类型" value exactly to match.
     */
    String gearboxFilter = "";
    /** 变速箱类型点击事件 **/
    private View.OnClickListener speedBoxClickListener = new SpeedBoxClickListener(this);
    
    /**
     * An empty string means no displacement filter; it holds a tag with the "L" suffix.
     */
    String displacementFilter = "";
    /**
     * 添加 "排量" 布局
     */
    public void addDisplacementParamView(LinearLayout paramLayout) {
    	
    	DebugHelper.v(TAG, "addYearParamView called!");
    	
    	String[] Displacements = compareParams.getDisplacementList().split(",");
    	
    	List<String> displacementList = new ArrayList<String>();
    	
    	for (int i = 0; i < Displacements.length; i++) {
			
    		displacementList.add(Displacements[i] + "L");
		}
    	
    	Collections.sort(displacementList);
    	
    	displacementList.add(0, "全部");
    	
    	for (int i = 0; i < displacementList.size() % 4; i++) { //补齐为4的倍数
    		
    		displacementList.add("");
		}
    	
    	for (int i = 0; i < displacementList.size() / 4; i++) {
			
    		LinearLayout yearLayout = (LinearLayout) inflater.inflate(R.layout.layout_4btn_line, null);
    		
    		for (int j = 0; j < yearLayout.getChildCount(); j++) {
    			
    			TextView btn = (TextView) yearLayout.getChildAt(j);
    			btn.setText(displacementList.get(i * 4 + j));
    			btn.setTag(displacementList.get(i * 4 + j));
         		
         		btn.setOnClickListener(displacementClickListener); //排量标签文字绑定事件
         		
     			if("".equals(displacementList.get(i * 4 + j))) btn.setVisibility(View.INVISIBLE);
			}
    		
    		paramLayout.addView(yearLayout);
    	}
    }
    
    /** 排量点击事件 **/
    private View.OnClickListener displacementClickListener = new DisplacementClickListener(this);
	
    /**
     * 添加车型比较项
     * @param valueItem
     */
    public void addCarCompareItem(CompareValueItem valueItem) {
    	
    	DebugHelper.v(TAG, "addCarCompareList called!");
    	
    	if(carDataManager.getCarModel("" + valueItem.getSpecid()) != null){
    		
    		carDataManager.deleteCarModel(valueItem.getSpecid() + ""); //将车型从PK列表中刪除
    	}else {
    		
			List<CarModel> carModels2 = carDataManager.getCarModels("1");
			carModels2.addAll(carDataManager.getCarModels("3"));
        	
        	if(carModels2.size() >= 10) {
        		
    			showToastShort("最多支持10款加入对比列表！");
    			
    			return ;
    		}
        	
        	String imagePath = (String) getIntent().getSerializableExtra("ImagePath");
        	String minPrice = getMinPrice(valueItem);
        	String guidePrice = getGuidePrice(valueItem);
        	
        	if(imagePath == null) {
        		
        		if(carModel == null){
        			
        			DebugHelper.e(TAG, "mCarModel is null!");
        		}else {
        			
        			imagePath = carModel.getImagePath();
        		}
			}
			
        	CarModel model = new CarModel();
			model.setId(valueItem.getSpecid());
			model.setImagePath(imagePath);
			model.setMinPrice(minPrice);
			model.setGuidePrice(guidePrice);
			model.setName(valueItem.getValue());
			model.setYearName(getYearName(valueItem));
			model.setType("1"); //车型添加到车型对比列表
			
			CarDataManager.getInstance(this).addCarModel(model);
    	}
    }
    
    /**
     * 获取最低价
     * @param valueItem
     * @return
     */
    public String getMinPrice(CompareValueItem valueItem) {
    	
    	DebugHelper.v(TAG, "getPrice called!");
    	
    	String price = ""; 
    	
    	for (int i = 0; i < currentParamItems.size(); i++) {
			
			CompareParamitem paramitem = currentParamItems.get(i);
			
			DebugHelper.i(TAG, "mCompareParamitem:" + paramitem.getName());
			if(paramitem.getName().contains("最低价")) {
				
				for (CompareValueItem item : paramitem.getValueitems()) {
					
					if(item.getSpecid() == valueItem.getSpecid()){
						
						price = new StringBuilder(String.valueOf(item.getValue())).toString();
						break;	
					}
				}
				
				break;
			}
		}
		return price;
    }
    
    /**
     * 获取年代款
     * @param valueItem
     * @return
     */
    public String getYearName(CompareValueItem valueItem) {
    	
    	DebugHelper.v(TAG, "getGuidePrice called!");
    	
    	String yearName = ""; 
    	
    	for (int i = 0; i < currentParamItems.size(); i++) {
			
			CompareParamitem paramitem = currentParamItems.get(i);
			
			DebugHelper.i(TAG, "mCompareParamitem:" + paramitem.getName());
			if(paramitem.getName().contains("年代款")) {
				
				for (CompareValueItem item : paramitem.getValueitems()) {
					
					if(item.getSpecid() == valueItem.getSpecid()) {
						
						yearName = item.getValue();
						break;
					}
				}
				
				break;
			}
		}
		return yearName;
    }
    
    /**
     * 获取指导价
     * @param valueItem
     * @return
     */
    public String getGuidePrice(CompareValueItem valueItem) {
    	
    	DebugHelper.v(TAG, "getGuidePrice called!");
    	
    	String guidePrice = ""; 
    	
    	for (int i = 0; i < currentParamItems.size(); i++) {
			
			CompareParamitem paramitem = currentParamItems.get(i);
			
			DebugHelper.i(TAG, "mCompareParamitem:" + paramitem.getName());
			if(paramitem.getName().contains("指导价")) {
				
				for (CompareValueItem item : paramitem.getValueitems()) {
					
					if(item.getSpecid() == valueItem.getSpecid()) {
						
						guidePrice = new StringBuilder(String.valueOf(item.getValue())).toString();
						break;
					}
				}
				
				break;
			}
		}
		return guidePrice;
    }
    
    /** "添加车型" 按钮点击事件 **/
    private View.OnClickListener addCarListener = new AddCarClickListener(this);
	
    /**
     * The first call creates the adapter and attaches scrollListener once; later calls only notify
     * the existing adapter. Because it touches views, call it from the main thread.
     */
    public void bindAdapter() {
		
    	DebugHelper.v(TAG, "setAdapter called!");
    	
    	if(pkAdapter == null){
    		
    		pkAdapter = new PKParamAdapter(this);
        	carListView.setAdapter(pkAdapter);
        	
        	carListView.setOnScrollListener(scrollListener);
    	}else{
    		
        	pkAdapter.notifyDataSetChanged();
    	}
    }
    
    /** 参数列表索引 **/
    int[] paramSectionIndexes = new int[15]; 
    
    private AbsListView.OnScrollListener scrollListener = new ParamScrollListener(this);
    
	/**
	 * 16 entries, so 16 / 4 gives four full button rows; the final "" is only padding and is
	 * skipped by setParamIndex.
	 */
	String[] paramSectionNames = {"基础参数", "车身参数", "发动机参数", "底盘转向参数",
			"车轮制动参数", "安全装备", "控制配置", "外部配置", "内部配置",
			"座椅配置","多媒体配置","灯光配置","玻璃/后视镜","空调/冰箱","高科技配置",""};
	
    /**
     * 加载参数列表按钮
     */
	public void addParamButtons(LinearLayout paramLayout) {
		
		DebugHelper.v(TAG, "loadParams called!");
		
    	for (int i = 0; i < paramSectionNames.length / 4; i++) {
			
    		LinearLayout btnLayout = (LinearLayout) inflater.inflate(R.layout.layout_4btn_line, null);
    		
    		for (int j = 0; j < btnLayout.getChildCount(); j++) {
    			
    			TextView btn = (TextView) btnLayout.getChildAt(j);
        		btn.setText(paramSectionNames[i * 4 + j]);
        		btn.setTag(i * 4 + j);
        		
        		btn.setOnClickListener(paramButtonListener); //"SectionName"(参数列表) 标签文字绑定事件
        		
        		if("".equals(paramSectionNames[i * 4 + j])) 
        			btn.setVisibility(View.INVISIBLE);
			}
    		
    		paramLayout.addView(btnLayout);
		}
	}
	
    /** "参数列表" 按钮点击事件 **/
    private View.OnClickListener paramButtonListener = new ParamButtonClickListener(this);
    
    /**
     * 线程获取车型参数数据
     */
    public void loadCarModelParams() {
    	
    	DebugHelper.v(TAG, "getCarModelParmasData");
    	
    	new Thread(new ModelDataLoader(this)).start();
	}
    
    /**
     * 对比参数，得到不同的列表项目
     */
    public void computeDifferentParams() {
    	
    	DebugHelper.v(TAG, "differentParams called!");
    	
    	differentParamItems.clear();
    	
    	for (CompareParamitem paramitem : paramItems) {
			
			List<CompareValueItem> valueitems = paramitem.getValueitems();
			String initValue = ""; 
			for (int i = 0; i < valueitems.size(); i++) {
				
				DebugHelper.i(TAG, "valueitems.get(i):" + valueitems.get(i));
				
				if(selectedSpecIds.size() > 0 && !selectedSpecIds.contains(valueitems.get(i).getSpecid() + "")) 
					continue;   //按年代款,排量,变速箱类型过滤车型
				
				if(excludedSpecIds.size() > 0) {
					
					if(excludedSpecIds.contains(valueitems.get(i).getSpecid() + "")) {
						
						continue; // 跳过"配置表"中车型删除项目
					}else {
						
						if("".equals(initValue)) //为空则进行赋值
							initValue = valueitems.get(i).getValue();
					}
				}else if("".equals(initValue)) //为空则进行赋值
					initValue = valueitems.get(i).getValue();
				
				if(!initValue.equals(valueitems.get(i).getValue())) { // 判断车型参数项目值
					
					differentParamItems.add(paramitem);
					break;
				}
			}
		}
    }
    
    /**
     * 提示先添加车型
     */
    public void showPKDialog() {
    	
    	DebugHelper.v(TAG, "showPKDialog called!");
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setMessage("选车请您先添加车型！");
    	builder.setPositiveButton("我知道了", new AddCarTipClickListener(this));
    	builder.create().show();
    }
    
    /**
     * 获取列表索引位置
     */
    public void setParamIndex() {
    	
    	DebugHelper.v(TAG, "setParamIndex called!");
    	
    	for (int i = 0; i < paramSectionNames.length -1; i++) {
    		
    		for (int j = 0; j < currentParamItems.size(); j++) 
    		{
    			if(currentParamItems.get(j).getTypeName().contains(paramSectionNames[i])) 
        		{	
            		paramSectionIndexes[i] = j;	
            		break;
        		}
        		else if(paramSectionIndexes[i] > 0)
        			j = paramSectionIndexes[i];
        	}
    		
    		DebugHelper.i(TAG, "pkParamIndex[j]:" + paramSectionIndexes[i]);
    	}
    }
    
    /**
     * 设置列表头部标签布局
     */
    public void setTableHeader() {
    	
    	DebugHelper.v(TAG, "setTableHeader called!");
    	
    	if(carModel != null || carSerie != null) {
    		
    		CompareParamitem paramitem = (CompareParamitem) paramTypeItems.get(0).getParamitems().get(0);
        	List<CompareValueItem> valueitems = paramitem.getValueitems();
    		
        	tableLayout.removeAllViews();
    		
    		tableHeaderTitle.setText("车型\n配置表");
    		for (CompareValueItem item : valueitems) {
    			
    			DebugHelper.i(TAG, item.toString());
    			
    			if(selectedSpecIds.size() > 0 && !selectedSpecIds.contains(item.getSpecid() + "")) 
					continue;   //按年代款,排量,变速箱类型过滤车型
    			if(excludedSpecIds.contains(item.getSpecid() + "")) 
					continue;   //跳过"配置表"中车型删除项目
    			
    			View view = inflater.inflate(R.layout.table_header_child_layout, null);
    			
    			TextView nameText = (TextView) view.findViewById(R.id.car_model_name);
        		
        		TextView button = (TextView) view.findViewById(R.id.image_view_1);
        		button.setOnClickListener(removeCarListener); //移除车型按钮点击事件
        		button.setTag(item);
        		
        		// Only models already in the compare store get the "取消对比" text and icon; the
        		// others keep the layout's default button.
        		if(carDataManager.getCompareModel(item.getSpecid() + "") != null){
        			
        			button.setText("取消对比");
        			Drawable drawable = getResources().getDrawable(R.drawable.btn_nodecompare);
        			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        			button.setCompoundDrawables(drawable, null, null, null);
        		}
        		
        		ImageView imageView = (ImageView) view.findViewById(R.id.image_view3);
        		imageView.setOnClickListener(removeCarListener); //移除车型按钮点击事件
        		imageView.setTag(item);
    			
        		nameText.setText(item.getValue());
        		
        		view.setTag(item);
        		tableLayout.addView(view);
			}
		}else {
    		
    		setPKTableHeader();
    	}
    }
    
    
    
    /**
     * "加入对比/取消对比" 按钮点击事件
     */
	private View.OnClickListener removeCarListener = new RemoveCarClickListener(this);
	
	/**
	 * Specids, as strings, of columns the user removed from the configuration table.
	 */
	List<String> excludedSpecIds = new ArrayList<String>();
	
	/**
	 * Filled by selectByConditions. Every filter site checks size() > 0 first, so an empty list
	 * shows all columns, including when the active filters matched nothing.
	 */
	List<String> selectedSpecIds = new ArrayList<String>();
	
	  /**
	   * 搜索有相同参数的车型
	   */
	 public void selectByConditions() {
		 
		 		DebugHelper.v(TAG, "selectByConditions called!");
		 
				selectedSpecIds.clear();
				List<String> spec1 = new ArrayList<String>();
				List<String> spec2 = new ArrayList<String>();
				List<String> spec3 = new ArrayList<String>();
				for (CompareParamitem currentParamitem : paramItems) {
					
					List<CompareValueItem> valueitems = currentParamitem.getValueitems();
					for (CompareValueItem valueItem : valueitems) {
						
						if(currentParamitem.getName().equals("年代款")) {
							
							if(!"".equals(yearFilter) && valueItem.getValue().equals(yearFilter)) {
								
								if(!spec1.contains(valueItem.getSpecid() + ""))
									spec1.add(valueItem.getSpecid() + "");
							}
						}
						if(currentParamitem.getName().equals("排量(L)")) {
							
							// The filter carries the "L" suffix from the button tag, so startsWith
							// is used; "1.6L".startsWith("1.6") is true.
							if(!"".equals(displacementFilter) && !spec2.contains(valueItem.getSpecid() + "") 
									&& displacementFilter.startsWith(valueItem.getValue())) {
								
								spec2.add(valueItem.getSpecid() + "");
							}
						}
						if(currentParamitem.getName().equals("变速箱类型")) {
							
							if(!"".equals(gearboxFilter) && !spec3.contains(valueItem.getSpecid() + "")
									&& valueItem.getValue().equals(gearboxFilter)) {
								
								spec3.add(valueItem.getSpecid() + "");
							}
						}
					}
				}
				
				if(!"".equals(yearFilter)) {
					
					for (String string : spec1) {
						
						if(spec2.size() > 0){
							
							if(spec2.contains(string)){
								
								if(spec3.size() > 0){
									
									if(spec3.contains(string)) {
										
										selectedSpecIds.add(string);
									}
								}else{
									
									selectedSpecIds.add(string);
								}
							}
							
						}else{
							
							if(spec3.size() > 0){
								
								if(spec3.contains(string)) {
									
									selectedSpecIds.add(string);
								}
							}else{
								
								selectedSpecIds.add(string);
							}
						}
					}
					
				}else if(!"".equals(displacementFilter)) {
					
					for (String string : spec2) {
						
						if(spec3.size() > 0){
							
							if(spec3.contains(string)) {
								
								selectedSpecIds.add(string);
							}
						}else{
							
							selectedSpecIds.add(string);
						}
					}
					
				}else if(!"".equals(gearboxFilter)) {
					
					selectedSpecIds.addAll(spec3);
				}else{
					
					DebugHelper.i(TAG, "all is null!");
				}
				
				DebugHelper.i(TAG, selectedSpecIds.toString());
			 }
	
	/**
	 * 弹出PK窗体
	 */
    @SuppressWarnings("deprecation")
	public void showPKPopup() {
		
		DebugHelper.v(TAG, "initPKPopWindow called!");
    	
    	if(popupWindow == null){
    		
        	View pkParamsView = inflater.inflate(R.layout.popup_pk_params, null);
        	
        	// -1 is MATCH_PARENT for both width and height, so the popup covers the screen.
        	popupWindow = new PopupWindow(pkParamsView, -1, -1);
        	// The content view takes focus so that its OnKeyListener receives key presses.
        	pkParamsView.setFocusable(true);
        	pkParamsView.setFocusableInTouchMode(true);
        	popupWindow.setFocusable(true);
        	popupWindow.setOutsideTouchable(false);
        	// Gives the popup a fully transparent background.
        	popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        	
        	pkParamsView.setOnKeyListener(new PKPopupKeyListener(this));
    		
    		LinearLayout indexLayout = (LinearLayout) pkParamsView.findViewById(R.id.index_layout);
    		addParamButtons(indexLayout); //添加"车型参数" 标签按钮	
    		
    		// Computes the section start indexes only while the second section's slot is still 0.
    		if(paramSectionIndexes[1] == 0)
    			setParamIndex();
        	
        	if(getCityHelper().getValue("ModelContrastActivity_Params").equals("")){
        		
        		popupWindow.showAsDropDown(pkTab);
        		getCityHelper().setValue("ModelContrastActivity_Params", "1");
        	}
        	
    	}
	}
    
    /**
	 * 弹出"车型筛选" 窗体
	 */
    @SuppressWarnings("deprecation")
	public void showParamPopup() {
    	
    	DebugHelper.v(TAG, "initPopWindow called!");
    	
    	if(popupWindow != null){
    		
    		popupWindow.showAsDropDown(pkTab);
    	}else {
    		
			View pkParamsView = inflater.inflate(R.layout.pk_param_dialog, null);
			
	    	popupWindow = new PopupWindow(pkParamsView, -1, -1);
	    	pkParamsView.setFocusable(true);
	    	pkParamsView.setFocusableInTouchMode(true);
	    	popupWindow.setFocusable(true);
	    	popupWindow.setOutsideTouchable(false);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
	    	
			pkParamsView.setOnKeyListener(new ParamPopupKeyListener(this));
			
			yearParamsLayout = (LinearLayout) pkParamsView.findViewById(R.id.year_params);
			addYearParamView(yearParamsLayout);
			
			displacementParamsLayout = (LinearLayout) pkParamsView.findViewById(R.id.displacement_params);
			addDisplacementParamView(displacementParamsLayout);
			
			speedBoxParamsLayout = (LinearLayout) pkParamsView.findViewById(R.id.speedbox_params);
			addSpeedBoxParamView(speedBoxParamsLayout);
			
			((Button) pkParamsView.findViewById(R.id.btn_pk)).setOnClickListener(pkDialogListener);
			
	    	if(getCityHelper().getValue("ModelContrastActivity_Params").equals("")){
	    		
	    		popupWindow.showAsDropDown(pkTab);
	    		getCityHelper().setValue("ModelContrastActivity_Params", "1");
	    	}
	    	
		}

    	
	}
    
    /** 开始筛选车型PK按钮点击事件 **/
    private View.OnClickListener pkDialogListener = new PKDialogClickListener(this);
	/**
	 * 生成比较表格Header布局、显示默认车型选择框
	 */
	public void setPKTableHeader() {

		DebugHelper.v(TAG, "setPKTableHeader called!");
		tableHeaderTitle.setText("朋友\n帮选车");
		tableHeaderTitle.setTextColor(getResources().getColor(R.color.default_title_text_color));
		tableHeaderTitle.setBackgroundResource(R.drawable.selector_primary_blue);
		Drawable drawable = getResources().getDrawable(R.drawable.friend_car_icon);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tableHeaderTitle.setCompoundDrawables(null, drawable, null, null);
		tableHeaderTitle.setOnClickListener(titleClickListener3);
		
		if (paramTypeItems.size() != 0) {
			DebugHelper.e(TAG, "list is null!");
			CompareParamitem paramitem = (CompareParamitem) paramTypeItems.get(0).getParamitems().get(0);
			List<CompareValueItem> valueitems = paramitem.getValueitems();
			
			tableLayout.removeAllViews();
			
			List<CarModel> carModels = CarDataManager.getInstance(this).getCarModels("3"); //获取PK列表车型
			
			DebugHelper.i(TAG, carModels.toString());
			
			for (int i = 0; i < carModels.size(); i++) {
    			
				CompareValueItem valueItem = null; // 车型
				for (CompareValueItem compareparamitem : valueitems) {
					
					if(carModels.get(i).getId() == compareparamitem.getSpecid()){
						
						valueItem = compareparamitem;
						break;
					}
				}
				
				DebugHelper.i(TAG, valueItem.toString());
				if(selectedSpecIds.size() > 0 && !selectedSpecIds.contains(valueItem.getSpecid() + "")) 
					continue;   //按年代款,排量,变速箱类型过滤车型
    			View view = inflater.inflate(R.layout.header_add_car_layout, null);
        		
        		TextView nameText = (TextView) view.findViewById(R.id.default_car_name);
        		ImageView imageView = (ImageView) view.findViewById(R.id.default_car_image);
        		
        		/** 显示图片的配置 **/
        		DisplayImageOptions options = new DisplayImageOptions.Builder()
        			.showImageOnLoading(R.drawable.car_background_icon)
        			.showImageForEmptyUri(R.drawable.car_background_icon)
        			.cacheInMemory(true).cacheOnDisc(true)
        			.delayBeforeLoading(200)
        			.displayer(new FadeInBitmapDisplayer(200))
        			.build();
        		getImageLoader().displayImage(carModels.get(i).getImagePath(), imageView, options);
        		
        		ImageView cameraImage = (ImageView) view.findViewById(R.id.camera_image);
        		cameraImage.setOnClickListener(removeCarListener);
        		cameraImage.setTag(valueItem);
        		
        		nameText.setText(valueItem.getValue());
        		
        		view.setTag(valueItem);
        		tableLayout.addView(view);
    		}
			
			// With 5 or more stored models, no add cells are appended.
			if(carModels.size() < 5 ) {
				
				addCarModelViews(5 - carModels.size()); //添加"添加车型" 按钮
			}
		}
	}
	
	/**
	 * Only request code 16 triggers a reload with the progress bar shown; the result code is not
	 * checked, and every result is still passed on to super.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		DebugHelper.i(TAG, "arg0:" + requestCode + " arg1:" + resultCode);
		if(requestCode == 16) {
			
			progressBar.setVisibility(View.VISIBLE);
			loadCarModelParams();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 更新"对比"入口视图
	 */
	public void updatePkEntry() {
		
		DebugHelper.v(TAG, "isShowPK called!");
		
		if(carModel == null && carSerie == null) // 不是从"车型详情" "车系详情" 进入则不显示
			pkBadgeLayout.setVisibility(View.GONE);
		else{
			
			CarDataManager carDataManager = CarDataManager.getInstance(this);
			List<CarModel> carModels = carDataManager.getCarModels("1");
			carModels.addAll(carDataManager.getCarModels("3")); // 获取最大车型比较列表
			if(carModels.size() > 0) {
				
				pkBadgeLayout.setVisibility(View.VISIBLE);
				pkBadgeText.setVisibility(View.VISIBLE);
				pkBadgeText.setText(carModels.size() + "");
			}else {
				
				pkBadgeLayout.setVisibility(View.GONE);
				pkBadgeText.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void initData() {
		// The extras are read before updatePkEntry because it tests carModel and carSerie, and
		// carDataManager is set before the load starts.
		super.initData();
		
		carModel = (CarModel) getIntent().getSerializableExtra("CarModel"); // 选择的车型
		carSerie = (CarSerie) getIntent().getSerializableExtra("CarSerie"); // 选择的车系
		
		carDataManager = CarDataManager.getInstance(this);
		
		updatePkEntry(); 
		
		loadCarModelParams(); // 获取车型参数
		
	}

	@Override
	public void initUI() {
		// setContentView must come before initViews2, whose lookups need the inflated layout; the
		// update listener is registered before super.initUI runs.
		setContentView(R.layout.activity_pk);
		setUpdateData(updateDataListener);
		super.initUI();
		
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		initViews2();
	}

	/**
	 * Initialized during construction, so it is already set when initUI passes it to
	 * setUpdateData.
	 */
	private BaseActivity.IUpdateData updateDataListener = new UpdateDataListener(this);
}
