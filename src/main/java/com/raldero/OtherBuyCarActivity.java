/*
 * Estimates the total cost of buying a car; every figure shown is in units of 10,000 yuan. A car
 * chosen on another screen (request 9, result 12) sets carPrice from its minimum or guide price.
 * The two calculate methods work in yuan and divide by 10000. Results 8 and 9 for request 9
 * deliver the tax and insurance as yuan strings. showTaxAndInsurance prints tax, insurance and
 * their sum with the price. customInsurance stops a recalculated estimate from overwriting an
 * insurance amount the user picked.
 */
package com.raldero;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldero.bean.CarModel;
import com.raldero.common.base.RaldeRoBaseActivity;
import com.raldero.common.helper.AdCacheManager;

import java.io.Serializable;

import lc.smart.android.helper.DebugHelper;
import lc.smart.android.util.NumberUtile;

/**
 * 购车计算器：根据车价估算税费和保险费用（单位：万）
 */
public class OtherBuyCarActivity extends RaldeRoBaseActivity {

    public static final String TAG = OtherBuyCarActivity.class.getName();

    TextView priceText;
    private TextView taxText;
    private TextView insuranceText;
    RelativeLayout priceLayout;
    RelativeLayout insuranceLayout;
    private TextView totalText;
    private TextView totalUnitText;

    private EditText priceInput;
    private AdCacheManager configManager;
    private CarModel selectedCar;

    private View.OnClickListener clickListener = new CalcClickListener(this);
    float carPrice = 0.0f;
    double purchaseTax = 0.0;
    double insuranceTotal = 0.0;
    // set while insuranceTotal is the one chosen on the insurance screen
    boolean customInsurance;

    public void setPrice() {
    	DebugHelper.v(TAG, "setPrice called!");
    	this.priceText.setText(selectedCar.getName());
    	this.priceText.setTextColor(getResources().getColor(R.color.lc_light_gray));
    	// Uses the minimum price only when it is present, non-empty and above 0; otherwise it uses
    	// the guide price. Float.valueOf throws NumberFormatException for text that is not a
    	// number.
    	if(selectedCar.getMinPrice()!= null && !"".equals(selectedCar.getMinPrice()) && Float.valueOf(selectedCar.getMinPrice()) >0){
    	    this.carPrice = Float.valueOf(selectedCar.getMinPrice());
    	}else{
    	    this.carPrice = Float.valueOf(selectedCar.getGuidePrice());
    	}
    	// setText on the EditText fires priceWatcher, just as typing would.
    	this.priceInput.setText(this.carPrice + "");
    }

    @Override
    public void initViews() {
        super.initViews();
        priceText = (TextView) this.findViewById(R.id.tv_car_level);
        priceText.setOnClickListener(clickListener);

        priceInput= (EditText) this.findViewById(R.id.et_price_set);
        priceInput.addTextChangedListener(priceWatcher);

        priceLayout = (RelativeLayout)this.findViewById(R.id.rl_car_level);
        priceLayout.setOnClickListener(clickListener);

        taxText = (TextView) this.findViewById(R.id.tv_other_shuifei);

        insuranceLayout = (RelativeLayout)this.findViewById(R.id.rl_other_baoxian);
        insuranceLayout.setOnClickListener(clickListener);
        insuranceText = (TextView) this.findViewById(R.id.tv_other_baoxian);

        totalText = (TextView) this.findViewById(R.id.tv_other_total);

        totalUnitText =(TextView) this.findViewById(R.id.tv_wan2);

    }

    public void showTaxAndInsurance() {
    	DebugHelper.v(TAG, "setShuiXian called!");
    	this.taxText.setText(NumberUtile.number2Point(purchaseTax)+"万");
    	this.insuranceText.setText(NumberUtile.number2Point(this.insuranceTotal)+"万");
    	// carPrice, insuranceTotal and purchaseTax are all in 10,000-yuan units, so they add
    	// directly. The unit label appears only once a total is shown.
    	this.totalText.setText(NumberUtile.number2Point(this.carPrice+this.insuranceTotal+this.purchaseTax)+"");
    	this.totalUnitText.setVisibility(View.VISIBLE);
    }

	public float calculatePurchaseTax() {
		DebugHelper.v(TAG, "setShuiFei called!");

		// Example: carPrice 11.7 gives 11.7 / 1.17 × 0.1 × 10000 = 10000 yuan. Adding the fixed
		// 500, 480 and 950 makes 11930 yuan, stored as 1.193.
		float cost = this.carPrice / 1.17f * 0.1f * 10000f;
		DebugHelper.i(TAG, "购置税:"+cost);

		DebugHelper.i(TAG, "验车上牌:"+500f);

		DebugHelper.i(TAG, "车船使用税:"+480f);

		DebugHelper.i(TAG, "交通事故责任强制险:"+950f);
		this.purchaseTax = (cost+ 500f + 480f + 950f)/10000f;
		return (cost+ 500f + 480f + 950f)/10000f;
	}

	public float calculateInsurance() {
		DebugHelper.v(TAG, "setBaoXian called!");

		float duty = 801f;
		// Vehicle type 1 uses 685; any other type uses 801.
		if(this.configManager.getVehicleType() == 1)
			duty = 685f;

		DebugHelper.i(TAG, "第三者责任险:"+duty);

		// Each rate is a percent of the price converted to yuan. Example: carPrice 10 gives 1200
		// here, 1000 for stole and 150 each for windown and selfIgnition.
		float damage = this.carPrice* 1.2f / 100f * 10000f;
		DebugHelper.i(TAG, "车辆损失险:"+damage);

		float stole = this.carPrice* 1.0f / 100f * 10000f;
		DebugHelper.i(TAG, "全车盗抢险:"+stole);

		float windown = this.carPrice* 0.15f / 100f * 10000f;
		DebugHelper.i(TAG, "玻璃单独破碎险:"+windown);

		float selfIgnition = this.carPrice* 0.15f / 100f * 10000f;
		DebugHelper.i(TAG, "自燃损失险:"+selfIgnition);

		// Continuing carPrice 10 with duty 801: curr = 2001 × 0.2 = 400.2 and duty2 = 160.2. With
		// 50 and a scratch of 400, the total is 4311.6 yuan, stored as 0.43116.
		float curr = (duty+damage)*20f/100f;
		DebugHelper.i(TAG, "不计免赔特约险:"+curr);

		float duty2 = duty * 20f/100;
		DebugHelper.i(TAG, "无过责任险:"+duty2);

		DebugHelper.i(TAG, "车上人员责任险:"+50f);

		float scratch = 400f;
		// Above 50 gives 850, 30 to 50 inclusive gives 585, and below 30 keeps 400.
		if(this.carPrice>50)
			scratch = 850f;
		else if(this.carPrice>=30)
			scratch = 585f;

		DebugHelper.i(TAG, "车身划痕险:"+scratch);

		this.insuranceTotal = (duty + damage+ stole+ windown+ selfIgnition+ curr+ duty2+ 50f + scratch)/10000f;
		// A calculated estimate replaces any chosen insurance, so the flag is cleared.
		this.customInsurance = false;
		return (duty + damage+ stole+ windown+ selfIgnition+ curr+ duty2+ 50f + scratch)/10000f;
	}

	@Override
	public void initData() {
		super.initData();
		this.getRightButton().setText("购车计算器");
	}

    @Override
    public void initUI() {
        this.setContentView(R.layout.activity_other_coupons);
        this.configManager = AdCacheManager.getInstance(this);
        super.initUI();

    }

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		DebugHelper.i(TAG, "arg0:"+arg0 +" arg1:"+arg1);
		if(arg0 == 9 && arg1 == 12){
			// The chosen car's result and data are also passed back to this screen's caller.
			this.setResult(arg1,arg2);
			Serializable temp = arg2.getSerializableExtra("CarModel");
			selectedCar = (CarModel) temp;

			DebugHelper.i(TAG,selectedCar.toString());
			this.setPrice();
		}else if(arg0 == 9 && arg1 ==8){
			if(arg2 !=null){
				// The tax arrives in yuan and is divided into 10,000-yuan units. Insurance is
				// recalculated from the price only when the user has not picked one.
				this.purchaseTax = Double.valueOf(arg2.getStringExtra("ShuiFei"))/10000;

				if(!this.customInsurance)
					calculateInsurance();
				showTaxAndInsurance();
			}
		}else if(arg0 == 9 && arg1 ==9){
			if(arg2 !=null){
				// Setting customInsurance keeps this amount when a later tax result arrives.
				this.insuranceTotal = Double.valueOf(arg2.getStringExtra("BaoXian")) / 10000;
				this.customInsurance = true;
				showTaxAndInsurance();
			}
		}

	}
	private TextWatcher priceWatcher = new PriceTextWatcher(this);

}
