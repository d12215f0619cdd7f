/*
 * Estimates the full cost of buying the CarModel passed in the Intent. A list header shows the
 * model, guide price, discount and an editable net price; the price values are in units of ten
 * thousand yuan. computeTax and computeInsurance derive fixed-formula estimates from the net price
 * into taxTotal and insuranceTotal. Other screens can replace these through request 8, and
 * updateTotals shows tax, insurance and their sum with the price. A compare button adds or removes
 * the model in CarDataManager's compare list, capped at 10 entries. Below the header, a list of
 * BuyCarAfford items is filled on a background thread, and the listener classes each hold this
 * activity.
 */
package com.raldero;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldero.bean.BuyCarAfford;
import com.raldero.bean.CarModel;
import com.raldero.bean.CarSerie;
import com.raldero.common.base.RaldeRoBaseActivity;
import com.raldero.common.helper.AdCacheManager;
import com.raldero.common.data.CarDataManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseActivity.IUpdateData;
import lc.smart.android.helper.DebugHelper;
import lc.smart.android.util.NumberUtile;

public class BuyCarComputerActivity extends RaldeRoBaseActivity {
	static final String logTag = BuyCarComputerActivity.class.getName();
	//车
	CarModel carModel ;
	private ListView listView;
	private ImageView carImageView;
	private TextView carNameView;
	private TextView guidePriceView;
	EditText discountEdit;
	EditText priceEdit;
	private TextView taxView;
	RelativeLayout taxLayout;
	private TextView insuranceView;
	RelativeLayout insuranceLayout;
	private TextView totalView;
	private TextView seriesNameView;
	FrameLayout addCompareFrame;
	private TextView compareCountView;
	//活动车辆对比列表
	CarDataManager carCompareStore;
	/**
	 * Created once by setAdapter on carAffordList; later refreshes only notify it.
	 */
	private com.raldero.adapter.BuyCarAffordAdapter adapter;
	
	FrameLayout taxFrame;
	FrameLayout insuranceFrame;
	TextView comparePkButton;
	TextView shareButton;
	View footerView;
	
	int counter;
	/**
	 * Its insurance mode selects the third-party premium in computeInsurance; fetched in initUI.
	 */
	private AdCacheManager insuranceConfig;
	
	private AdapterView.OnItemClickListener itemClickListener = new CarAffordItemClickListener(this);

	private View.OnClickListener actionListener = new BuyCarComputerActionListener(this);
	private TextWatcher priceTextWatcher = new PriceTextWatcher(this);
	
	private TextWatcher discountTextWatcher = new DiscountTextWatcher(this);

	private View.OnClickListener optionClickListener = new BuyCarComputerOptionListener(this);

	/**
	 * Both totals are in ten-thousand-yuan units. They are written by computeTax, computeInsurance
	 * or onActivityResult and read by updateTotals.
	 */
	double taxTotal = 0;
	double insuranceTotal = 0;
	// set while insuranceTotal is the one chosen on the insurance screen
	boolean customInsurance;
	
	int pageIndex = 1;
	int pageSize = 10;

	private IUpdateData updateListener = new BuyCarComputerUpdateData(this);

	
	private View.OnClickListener adapterClickListener = new CarAffordClickListener(this);

	/**
	 * The same list instance is handed to the adapter, so changes to it show after
	 * notifyDataSetChanged.
	 */
	List<BuyCarAfford> carAffordList = new ArrayList<BuyCarAfford>();
	private AbsListView.OnScrollListener scrollListener = new CarAffordScrollListener(this);

	/**
	 * Must run after listView is bound, because the header is attached to it. The header is
	 * inflated without a parent, so its fields scroll with the list.
	 */
	public void addHeaderView() {
		DebugHelper.v(logTag, "addHeaderView called!");
		View header = LayoutInflater.from(BuyCarComputerActivity.this)
				.inflate(R.layout.lv_header_buycarcomputer, null);
		{
			carImageView = (ImageView) header.findViewById(R.id.carImageView);
			carNameView = (TextView) header.findViewById(R.id.carNameView);
			comparePkButton = (TextView) header.findViewById(R.id.comparePkButton);
			comparePkButton.setOnClickListener(optionClickListener);
			guidePriceView = (TextView) header.findViewById(R.id.guidePriceView);
			discountEdit = (EditText) header
					.findViewById(R.id.discountEdit);
			// The discount and price fields each get their own watcher, so both loadCarInfo's
			// setText calls and the user's typing reach them.
			discountEdit.addTextChangedListener(discountTextWatcher);
			priceEdit = (EditText) header.findViewById(R.id.priceEdit);
			priceEdit.addTextChangedListener(priceTextWatcher);
			taxView = (TextView) header.findViewById(R.id.taxView);
			taxLayout = (RelativeLayout) header.findViewById(R.id.taxLayout);
			taxLayout.setOnClickListener(optionClickListener);
			insuranceView = (TextView) header
					.findViewById(R.id.insuranceView);
			insuranceLayout = (RelativeLayout) header.findViewById(R.id.insuranceLayout);
			insuranceLayout.setOnClickListener(optionClickListener);
			totalView = (TextView) header.findViewById(R.id.totalView);
			taxFrame = (FrameLayout)header.findViewById(R.id.taxFrame);
			taxFrame.setOnClickListener(optionClickListener);
			insuranceFrame = (FrameLayout)header.findViewById(R.id.insuranceFrame);
			insuranceFrame.setOnClickListener(optionClickListener);
		}
		listView.addHeaderView(header);
	}
			

	@Override
	public void initViews() {
		super.initViews();
		shareButton = (TextView) findViewById(R.id.shareButton);
		shareButton.setOnClickListener(actionListener);
		seriesNameView = (TextView) findViewById(R.id.seriesNameView);
		addCompareFrame = (FrameLayout) findViewById(R.id.carCompareFrame);
		addCompareFrame.setOnClickListener(actionListener);
		compareCountView = (TextView) findViewById(R.id.compareCountView);
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(itemClickListener);
		// The footer is attached but starts hidden.
		footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.lv_footer_cxnews, null);
		footerView.setVisibility(View.GONE);
		listView.addFooterView(footerView);
		// Called last so that listView is already assigned.
		addHeaderView();
	}
	
	/**
	 * Builds a share URL from the current figures converted to whole yuan and offers it through a
	 * plain-text ACTION_SEND chooser.
	 */
	public void shareCarModelPrice(){
		DebugHelper.v(logTag, "shareCarModelPrice called!");
		String modelName = "";
		try {
			// If encoding fails, modelName stays empty and the URL still gets built.
			modelName = URLEncoder.encode(carModel.getName(),"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		//planPrice：指导价（单位：元）
		//youHuiFuDu：优惠幅度（单位：元）
		//luoChePrice： 裸车价格（单位：元）
		//jiBenHuaFei：基本花费（单位：元）
		//shangYeBaoXian：商业保险（单位：元）
		//allHuaFei：全部花费（单位：元）
		if(priceEdit.getText().toString().trim().equals("")){
			return;
		}
		// Multiplying by 10000 turns ten-thousand-yuan values into yuan; for example, a guide
		// price of 12.5 becomes 125000.
		float planPrice = Float.valueOf(carModel.getGuidePrice()) * 10000;
		float youHuiFuDu =  Float.valueOf(discountEdit.getText().toString().trim()) * 10000;
		float luoChePrice = Float.valueOf(priceEdit.getText().toString().trim()) * 10000;
		// These calls also overwrite taxTotal and insuranceTotal and clear customInsurance, so a
		// tax or insurance value chosen on another screen is replaced by the formula result.
		float jiBenHuaFei = computeTax() * 10000;
		float shangYeBaoXian = computeInsurance() * 10000;
		// The total in yuan is the net price plus the computed tax and insurance.
		float allHuaFei = jiBenHuaFei + shangYeBaoXian + luoChePrice;

		String shareurl= "http://m.autoshop.example/app/modelprice.aspx?os=android";
		shareurl = shareurl.concat("&modelName=").concat(modelName);
		shareurl = shareurl.concat("&modelImg=").concat(carModel.getImagePath());
		// The (int) casts drop the fractional yuan from each value.
		shareurl = shareurl.concat("&guidePrice="+(int)planPrice);
		shareurl = shareurl.concat("&youHuiFuDu="+(int)youHuiFuDu);
		shareurl = shareurl.concat("&luoChePrice="+(int)luoChePrice);
		shareurl = shareurl.concat("&jiBenHuaFei="+(int)jiBenHuaFei);
		shareurl = shareurl.concat("&shangYeBaoXian="+(int)shangYeBaoXian);
		shareurl = shareurl.concat("&allHuaFei="+(int)allHuaFei);
		DebugHelper.i(logTag, shareurl);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "来自买车通分享: " + "\n ".concat(shareurl));
		startActivity(Intent.createChooser(intent, "选择分享"));
	}

	public void toggleComparePk(){
		DebugHelper.v(logTag, "updateCarModelPK called!");
		// Entries of type "1" and "3" together make up the compare list count.
		List<CarModel> addList = carCompareStore.getCarModelsByType("1");
		List<CarModel> removeList = carCompareStore.getCarModelsByType("3");
		addList.addAll(removeList);
		int compareCount = addList.size();
		// The cap of 10 applies only when adding (button shows 对比); removing is always allowed.
		if(compareCount >= 10 && "对比".equals(comparePkButton.getText().toString())){
			showToastShort("最多支持10款加入对比列表！");
		}else{
			String carModelCheckState = comparePkButton.getText().toString();
			Drawable drawableLeft;
			// The button text carries the state: 取消 means the model is in the list and becomes
			// type "0"; 对比 means it is not and becomes type "1".
			if("取消".equals(carModelCheckState)){
				carModel.setType("0");
				//初始化“图标”
				drawableLeft = getResources().getDrawable(R.drawable.pk_normal);
				drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
				comparePkButton.setCompoundDrawables(drawableLeft, null, null, null);
				comparePkButton.setText("对比");
				comparePkButton.setTextColor(getResources().getColor(R.color.click_brand_normal));
			}else if("对比".equals(carModelCheckState)){
				carModel.setType("1");
				//初始化“图标”
				drawableLeft = getResources().getDrawable(R.drawable.pk_add_selector);
				drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
				comparePkButton.setCompoundDrawables(drawableLeft, null, null, null);
				comparePkButton.setText("取消");
				comparePkButton.setTextColor(getResources().getColor(R.color.click_text_prefers));
			}
			DebugHelper.i(logTag,carModel.toString());
			//更新车辆对比数据库
			carCompareStore.saveCarModel(carModel);
			refreshCompareCount();
		}
	}
	
	/**
	 * Counts types "1" and "3" as toggleComparePk does, and hides the badge when the count is 0.
	 */
	public void refreshCompareCount(){
		DebugHelper.v(logTag, "setCountCarPK called!");
		List<CarModel> addList = carCompareStore.getCarModelsByType("1");
		List<CarModel> removeList = carCompareStore.getCarModelsByType("3");
		addList.addAll(removeList);
		int compareCount = addList.size();
		if(compareCount > 0){
			compareCountView.setVisibility(View.VISIBLE);
			compareCountView.setText(compareCount+"");
		}else{
			compareCountView.setVisibility(View.GONE);
		}
	}
	
	public void loadCarInfo() {
		DebugHelper.v(logTag, "loadCarInfor called!");
		// 车名称
		carNameView.setText(carModel.getName());
		// 车图片
		getImageLoader().displayImage(carModel.getImagePath(), carImageView);
		// 指导价
		guidePriceView.setText(carModel.getGuidePrice());
		// 优惠幅度
		if (carModel.getMinPrice() != null&& !carModel.getMinPrice().equals("")&& Float.valueOf(carModel.getMinPrice()) != 0) {
			float guidePrice = Float.valueOf(carModel.getGuidePrice());
			float minPrice = Float.valueOf(carModel.getMinPrice());
			// Both prices are scaled by 100 before subtracting, then divided back. For example,
			// guide 15.98 and min 14.5 give 1598 - 1450 = 148, which becomes 1.48 and is shown as
			// "-1.48".
			float youHuiPrice = guidePrice * 100 - minPrice * 100;
			DebugHelper.i(logTag,"guidePrice:" + guidePrice);
			DebugHelper.i(logTag,"minPrice:" + minPrice);
			DebugHelper.i(logTag,"youHuiPrice:" + youHuiPrice);
			// A min price at or above the guide price shows as "-0.00" instead of a positive
			// discount.
			if(guidePrice <= minPrice){
				discountEdit.setText("-0.00");
			}else{
				discountEdit.setText("-"+NumberUtile.number2Point((youHuiPrice)/100));
			}
		} else {
			discountEdit.setText("0.00");
		}
	}

	public float computeTax(){
		DebugHelper.v(logTag, "setShuiFei called!");
		// Float.valueOf throws NumberFormatException on empty text, so the price field must be
		// non-empty before this runs.
		float netPrice = Float.valueOf(priceEdit.getText().toString().trim());
		//新车裸车平均价格
		netPrice = (netPrice/1.17f)*(0.1f);
		netPrice = netPrice * 10000;
		DebugHelper.i(logTag,"购置税:" + (netPrice));
		float cheShangShui = 500f;
		DebugHelper.i(logTag,"验车上牌:"+cheShangShui);
		float cheChuanShiYongShui = 480f;
		DebugHelper.i(logTag,"车船使用税:"+cheChuanShiYongShui);
		float jiaoTongShiGuXianRenQiangZhiXian = 950f;
		DebugHelper.i(logTag,"交通事故责任强制险:"+jiaoTongShiGuXianRenQiangZhiXian);
		// Three fixed fees add 1930 yuan, and the sum goes back to ten-thousand units. With the
		// 11.7 example, 10000 + 1930 = 11930, which becomes 1.193; the stored and returned values
		// are the same expression.
		this.taxTotal = (netPrice + cheShangShui + cheChuanShiYongShui + jiaoTongShiGuXianRenQiangZhiXian)/10000f;
		return (netPrice + cheShangShui + cheChuanShiYongShui + jiaoTongShiGuXianRenQiangZhiXian)/10000f;
	}

	public float computeInsurance(){
		DebugHelper.v(logTag, "setBaoXian called!");
		// (1)第三者责任险
		float netPrice = Float.valueOf(priceEdit.getText().toString().trim());
		float disanzheBaoXian = 801f;
		// The third-party premium is 801 yuan, or 685 when the cached insurance mode is 1.
		if(insuranceConfig.getInsuranceMode() == 1){
			disanzheBaoXian = 685f;
		}
		DebugHelper.i(logTag,"第三者责任险:"+disanzheBaoXian);
		// (2)车辆损失险
		float cheLiangSunShiXian = (1.2f * netPrice) / 100;
		cheLiangSunShiXian = cheLiangSunShiXian * 10000;
		DebugHelper.i(logTag,"车辆损失险:"+cheLiangSunShiXian);
		// (3)全车盗抢险
		float quanCheDaoQianXian = (1.0f * netPrice) / 100;
		quanCheDaoQianXian = quanCheDaoQianXian * 10000;
		DebugHelper.i(logTag,"全车盗抢险:"+quanCheDaoQianXian);
		// (4)玻璃单独破碎险
		float boLi = (0.15f * netPrice) / 100;
		boLi = boLi * 10000;
		DebugHelper.i(logTag,"玻璃单独破碎险:"+boLi);
		// (5)自燃损失险
		float ziranSunShiXian = (0.15f * netPrice) / 100;
		ziranSunShiXian = ziranSunShiXian * 10000;
		DebugHelper.i(logTag,"自燃损失险:"+ziranSunShiXian);
		// (7)不计免赔特约险
		float buJiMianPeiTeYueXian = (disanzheBaoXian + cheLiangSunShiXian) * 20 / 100;
		DebugHelper.i(logTag,"不计免赔特约险:"+buJiMianPeiTeYueXian);
		// (8)无过责任险
		float wuGuoZerenXian = 0;
		wuGuoZerenXian = (disanzheBaoXian) * 20 / 100;
		DebugHelper.i(logTag,"无过责任险:"+wuGuoZerenXian);
		// (9)车上人员责任险
		float cheshangRenYuan = 50f;
		DebugHelper.i(logTag,"车上人员责任险:"+cheshangRenYuan);
		// (9)车身划痕险
		float cheshenHuaHenXian = 400f;
		// The scratch premium is tiered by net price: above 50 it is 850, from 30 to 50 it is 585,
		// below 30 it is 400.
		if(netPrice > 50){
			cheshenHuaHenXian = 850f;
		}else if(netPrice >= 30){
			cheshenHuaHenXian = 585;
		}
		
		DebugHelper.i(logTag,"车身划痕险:"+cheshenHuaHenXian);
		
		//总保险
		this.insuranceTotal = (disanzheBaoXian + cheLiangSunShiXian
				 + quanCheDaoQianXian + boLi + ziranSunShiXian
				+ buJiMianPeiTeYueXian + wuGuoZerenXian + cheshangRenYuan+cheshenHuaHenXian)/10000f;
		// Cleared because insuranceTotal now holds the formula value, not one chosen on another
		// screen.
		customInsurance = false;
		return (disanzheBaoXian + cheLiangSunShiXian
				 + quanCheDaoQianXian + boLi + ziranSunShiXian
				+ buJiMianPeiTeYueXian + wuGuoZerenXian + cheshangRenYuan+cheshenHuaHenXian)/10000f;
	}

	/**
	 * With an empty price, all three views show "0". Otherwise only the two totals are recomputed,
	 * and the views change only when updateTotals runs.
	 */
	public void recalculateTaxAndInsurance(){
		DebugHelper.v(logTag, "againShuiAndXian called!");
		if(priceEdit.getText().toString().trim().equals("")){
			taxView.setText("0");
			insuranceView.setText("0");
			totalView.setText("0");
		}else{
			computeTax();
			computeInsurance();
		}
	}

	/**
	 * Takes the series title from the model, or else from the "CarSeries" extra. It fills the
	 * header, then creates the adapter before starting the background load.
	 */
	@Override
	public void initData() {
		DebugHelper.v(logTag, "initData called!");
		super.initData();
		carModel  = (CarModel) getIntent().getSerializableExtra("CarModel");
		DebugHelper.i(logTag,carModel.toString());
		if(carModel.getSeriesName() != null && !"".equals(carModel.getSeriesName())){
			seriesNameView.setText(carModel.getSeriesName());
			loadCarInfo();
		}else if(carModel!= null){
			CarSerie carSerie = (CarSerie) getIntent().getSerializableExtra("CarSeries");
			seriesNameView.setText(carSerie.getName());
			loadCarInfo();
		}else{
			seriesNameView.setText("购车计算器");
		}
		setAdapter();
		getCarModelData();
	}
	/**
	 * The layout must be set before super.initUI, and insuranceConfig is fetched here so that
	 * computeInsurance can read its mode.
	 */
	@Override
	public void initUI() {
		setContentView(R.layout.activity_buycarcomputer);
		insuranceConfig = AdCacheManager.getInstance(BuyCarComputerActivity.this);
		//设置容器中数据更新监听器
		setUpdateData(updateListener);	
		super.initUI();
	}

	/**
	 * Reparses the price field and adds the stored totals. For example, 10 + 1.193 + 0.43114 =
	 * 11.62414.
	 */
	public void updateTotals(){
		taxView.setText("+"+NumberUtile.number2Point(this.taxTotal));
		insuranceView.setText("+"+NumberUtile.number2Point(this.insuranceTotal));
		double price = Float.valueOf(priceEdit.getText().toString().trim());
		double _totalPrice = price + this.taxTotal + this.insuranceTotal;
		totalView.setText(NumberUtile.number2Point(_totalPrice));
	}
	
	public void getCarModelData(){
		DebugHelper.v(logTag,"getCarModelData called!");
		// The loader runs on a plain new thread and gets the activity, so it can reach
		// carAffordList and the adapter.
		new Thread(new CarAffordDataLoader(this)).start();
	}


	/**
	 * The first call builds the adapter and also attaches the scroll listener; later calls only
	 * notify it.
	 */
	public void setAdapter(){
		DebugHelper.v(logTag, "setAdapter called!");
		if (adapter == null) {
			adapter = new com.raldero.adapter.BuyCarAffordAdapter(BuyCarComputerActivity.this,carAffordList);
			adapter.setClickListener(adapterClickListener);
			listView.setAdapter(adapter);
			listView.setOnScrollListener(scrollListener);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Only request 8 is handled. Result 100 passes straight back to this screen's caller, and
	 * results 8 and 9 bring tax or insurance in yuan.
	 */
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent data) {
		DebugHelper.v(logTag, "onActivityResult called!");
		DebugHelper.i(logTag,"arg0:"+arg0);
		DebugHelper.i(logTag,"arg1:"+arg1);
		if(arg0 == 8 && arg1 == 100){
			this.setResult(arg1);
			this.finish();
		}else 	if (arg0 == 8 && arg1 == 8) {
			if (data != null) {
				String shuifei = data.getStringExtra("ShuiFei");
				this.taxTotal = Double.valueOf(shuifei)/10000.0d;
				if(!customInsurance)
					computeInsurance();
				updateTotals();
			}
		} else if (arg0 == 8 && arg1 == 9) {
			if (data != null) {
				String baoxian = data.getStringExtra("BaoXian");
				// The chosen insurance is converted the same way and marked custom, so later tax
				// results leave it alone.
				this.insuranceTotal = Double.valueOf(baoxian)/10000.0d;
				customInsurance = true;
				updateTotals();
			}
		}
		super.onActivityResult(arg0, arg1, data);
	}
	
	/**
	 * On every start the store is fetched and the badge and compare button are reset from it, so
	 * the screen reflects the current stored compare list.
	 */
	@Override
	protected void onStart() {
		carCompareStore = CarDataManager.getInstance(BuyCarComputerActivity.this);
		//重新设置车辆对比的显示
		List<CarModel> addList = carCompareStore.getCarModelsByType("1");
		List<CarModel> removeList = carCompareStore.getCarModelsByType("3");
		addList.addAll(removeList);
		int compareCount = addList.size();
		if(compareCount > 0){
			compareCountView.setVisibility(View.VISIBLE);
			compareCountView.setText(compareCount + "");
		}else{
			compareCountView.setVisibility(View.GONE);
		}
		// The button shows 取消 whenever the store holds a model with this id, whatever its type.
		CarModel _carModel = carCompareStore.getCarModelById(carModel.getId() +"");
		if(_carModel != null){
			//初始化“图标”
			Drawable drawableLeft = getResources().getDrawable(R.drawable.pk_add_selector);
			drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
			comparePkButton.setCompoundDrawables(drawableLeft, null, null, null);
			comparePkButton.setText("取消");
			comparePkButton.setTextColor(getResources().getColor(R.color.click_text_prefers));
		}else{
			//初始化“图标”
			Drawable drawableLeft = getResources().getDrawable(R.drawable.pk_normal);
			drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
			comparePkButton.setCompoundDrawables(drawableLeft, null, null, null);
			comparePkButton.setText("对比");
			comparePkButton.setTextColor(getResources().getColor(R.color.click_brand_normal));
		}
		super.onStart();
	}
}
