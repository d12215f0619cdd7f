/*
 * Prices each cover of a car insurance estimate either as a percentage of the bare car price from
 * the LuoCarPrice extra or from fixed tables indexed by spinner position. initUI loads the
 * AdCacheManager, initViews wires every tick through setUpTick, and initData sets the opening
 * prices, attaches the three spinner adapters and draws once. Each tap or spinner change rewrites
 * one price field and calls loadData, which derives the non-deductible and no-fault covers and
 * repaints all amounts. The scratch tick gates the passenger cover: while it is off, both prices
 * are held at zero.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.raldero.adapter.ArrayStringAdapter;
import com.raldero.common.base.RaldeRoBaseActivity;
import com.raldero.common.helper.AdCacheManager;

import lc.smart.android.helper.DebugHelper;

/**
 * Estimates commercial car insurance. Each cover has its own price field, which toggles and
 * spinners update. loadData then redraws every amount and the total. finish returns the total
 * under "BaoXian" with result code 9.
 */
public class CommerialInsuranceActivity extends RaldeRoBaseActivity
{
	static final String TAG = CommerialInsuranceActivity.class.getName();

	private TextView totalAmountText, thirdPartyAmountText, lossAmountText, theftAmountText, fireAmountText, nonDeductibleAmountText;
	private TextView selfIgniteAmountText, nonFaultAmountText, passengerAmountText, scratchAmountText;

	ImageView thirdPartyCheck, lossCheck, theftCheck, fireCheck, nonDeductibleCheck;
	ImageView nonFaultCheck, passengerCheck, scratchCheck, glassCheck;
	Spinner liabilitySpinner, scratchSpinner, glassSpinner;

	int thirdPartyPrice = 0, lossPrice = 0, theftPrice = 0, glassPrice = 0, selfIgnitePrice = 0, nonDeductiblePrice = 0, nonFaultPrice = 0,
			passengerPrice = 50, scratchPrice = 570;

	AdCacheManager carInfo;

	/**
	 * Bare car price. Each rate formula computes round(price * rate / 100 * 10000), so a price of
	 * 15.0 at the 1.2 loss rate gives round(15 * 1.2 / 100 * 10000) = 1800.
	 */
	float luoCarPrice = 0.0f;

	/**
	 * Acts only while scratch is ticked; otherwise the tap flips the tick and leaves the price
	 * alone. The price follows the scratch spinner: ticked, it is the full table value; unticked,
	 * it is one twentieth by integer division, so index 1 gives 900 or 45.
	 */
	private View.OnClickListener passengerClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (scratchCheck.isActivated())
			{
				if (passengerCheck.isActivated())
				{
					passengerCheck.setImageResource(R.drawable.commercial_insurance_tip_on);
					passengerPrice = passengerPrices[scratchSpinner.getSelectedItemPosition()];
					passengerAmountText.setText(passengerPrice + "元");
				}
				else
				{
					passengerCheck.setImageResource(R.drawable.commercial_insurance_tip);
					passengerPrice = passengerPrices[scratchSpinner.getSelectedItemPosition()] / 20;
					passengerAmountText.setText(passengerPrice + "元");
				}
				loadData();
			}
		}
	};

	/**
	 * Ticking reprices scratch and passenger from the scratch spinner index. Unticking zeroes both
	 * and switches the passenger image to off without changing its activated state.
	 */
	private View.OnClickListener scratchClickListener = new View.OnClickListener()
	{					
		public void onClick(View v)	
		{
			if (scratchCheck.isActivated())
			{
				scratchCheck.setImageResource(R.drawable.commercial_insurance_tip_on);
				// The passenger tick's current state decides between the full price and one
				// twentieth, as in passengerClickListener.
				passengerPrice = passengerCheck.isActivated() ? passengerPrices[scratchSpinner.getSelectedItemPosition()] : passengerPrices[scratchSpinner.getSelectedItemPosition()] / 20;
				scratchPrice = scratchPrices[scratchSpinner.getSelectedItemPosition()];
				scratchAmountText.setText(scratchPrice + "元");	
				passengerAmountText.setText(passengerPrice + "元");	
				
			}
			else
			{
				scratchCheck.setImageResource(R.drawable.commercial_insurance_tip);
				scratchPrice = 0;
				passengerPrice = 0;
				scratchAmountText.setText("0元");	
				passengerAmountText.setText("0元");		
				passengerCheck.setImageResource(R.drawable.commercial_insurance_tip);
			}
			loadData();
		}
	};

	/**
	 * The price stored here is replaced when loadData recomputes nonFaultPrice as 20% of the
	 * third-party price.
	 */
	private View.OnClickListener nonFaultClickListener = new View.OnClickListener()
	{					
		public void onClick(View v)	
		{
			if (nonFaultCheck.isActivated())
				nonFaultPrice = Math.round(luoCarPrice * 0.2f / 100.0f * 10000);
			else
				nonFaultPrice = 0;
			loadData();
		}
	};
	/**
	 * Likewise overwritten by loadData, which derives nonDeductiblePrice from third-party plus
	 * loss.
	 */
	private View.OnClickListener nonDeductibleClickListener = new View.OnClickListener()
	{					
		public void onClick(View v)	
		{
			if (nonDeductibleCheck.isActivated())
				nonDeductiblePrice = Math.round(luoCarPrice * 0.2f / 100.0f * 10000);
			else
				nonDeductiblePrice = 0;
			loadData();
		}
	};
	
	private View.OnClickListener glassClickListener = new View.OnClickListener()
	{					
		public void onClick(View v)	
		{
			// The glass spinner chooses the rate: at 15.0, index 0 gives round(15 * 0.15 / 100 *
			// 10000) = 225 and index 1 gives 375.
			if (glassCheck.isActivated())
				glassPrice = Math.round(luoCarPrice * glassRates[glassSpinner.getSelectedItemPosition()] / 100.0f * 10000);
			else
				glassPrice = 0;
			loadData();
		}
	};
	

	private View.OnClickListener fireClickListener = new View.OnClickListener()
	{					
		public void onClick(View v)	
		{
			// This tick drives selfIgnitePrice, at 0.15% of the car price.
			if (fireCheck.isActivated())
				selfIgnitePrice = Math.round(luoCarPrice * 0.15f / 100.0f * 10000);
			else
				selfIgnitePrice = 0;
			loadData();
		}
	};
	
	private View.OnClickListener theftClickListener = new View.OnClickListener()
	{					
		public void onClick(View v)	
		{
			// At 1% of the car price, 15.0 gives 1500.
			if (theftCheck.isActivated())
				theftPrice = Math.round(luoCarPrice * 1.0f / 100.0f * 10000);
			else
				theftPrice = 0;
			loadData();
		}
	};
	
	private View.OnClickListener thirdPartyClickListener = new View.OnClickListener()
	{					
		public void onClick(View v)	
		{
			if (thirdPartyCheck.isActivated())
			{
				// Car type 1 reads the alternate table and any other type the standard one; index
				// 0 gives 685 or 801.
				if (carInfo.getCarType() == 1)
					thirdPartyPrice = thirdPartyPricesAlt[liabilitySpinner.getSelectedItemPosition()];
				else
					thirdPartyPrice = thirdPartyPrices[liabilitySpinner.getSelectedItemPosition()];
			}
			else
				thirdPartyPrice = 0;
			loadData();
		}
	};
	
	private View.OnClickListener lossClickListener = new View.OnClickListener()
	{					
		public void onClick(View v)	
		{
			if (lossCheck.isActivated())
				lossPrice = Math.round(luoCarPrice * 1.2f  / 100.0f * 10000);
			else
				lossPrice = 0;
			loadData();
		}
	};
	
	/**
	 * Indexed by liability spinner position. Both tables have five entries, one per label set in
	 * setOtherAdapter.
	 */
	int[] thirdPartyPrices = { 801, 971, 1120, 1293, 1412}; 
	int[] thirdPartyPricesAlt = { 685, 831, 958, 1106, 1208}; 

	private AdapterView.OnItemSelectedListener liabilitySpinnerListener = new AdapterView.OnItemSelectedListener()
	{

		@Override
		public void onItemSelected(AdapterView< ? > adapterView, View view, int index, long id)
		{
			// An unticked cover stays at zero whatever level is picked.
			if (!thirdPartyCheck.isActivated())
				thirdPartyPrice = 0;
			else if (carInfo.getCarType() == 1)
				thirdPartyPrice = thirdPartyPricesAlt[index];
			else
				thirdPartyPrice = thirdPartyPrices[index];
			loadData();
		}
		@Override
		public void onNothingSelected(AdapterView< ? > adapterView)
		{
		}
	};

	/**
	 * Indexed by glass spinner position, matching the two labels in setGlassAdapter.
	 */
	float[] glassRates = {0.15f, 0.25f}; 

	private AdapterView.OnItemSelectedListener glassSpinnerListener = new AdapterView.OnItemSelectedListener()
	{

		@Override
		public void onItemSelected(AdapterView< ? > adapterView, View view, int index, long id)
		{
			if (glassCheck.isActivated())
				glassPrice = Math.round(luoCarPrice * glassRates[index] / 100.0f * 10000);
			else
				glassPrice = 0;
			loadData();
		}
		@Override
		public void onNothingSelected(AdapterView< ? > adapterView)
		{
		}
	};

	/**
	 * Both indexed by scratch spinner position, with four entries matching the four labels in
	 * setCarScratchAdapter.
	 */
	int[] scratchPrices = {400, 570, 760, 1140}; 
	int[] passengerPrices = {585, 900, 1170, 1780}; 
	int[] personalAccidentPrices = {850, 1100, 1500, 2250}; 
	
	private AdapterView.OnItemSelectedListener scratchSpinnerListener = new AdapterView.OnItemSelectedListener()
	{
		@Override
		public void onItemSelected(AdapterView< ? > adapterView, View view, int index, long id)
		{
			// A zero passenger price is read as scratch being off, so a new level keeps both at
			// zero. While scratch is on, the passenger price stays above zero, since the smallest
			// value any path sets is 585 / 20 = 29.
			if (passengerPrice == 0)
			{
				scratchPrice = 0;
				passengerPrice = 0;
				scratchAmountText.setText("0元");	
				passengerAmountText.setText("0元");		
				passengerCheck.setImageResource(R.drawable.commercial_insurance_tip);				
			}
			else
			{
				// Scratch on: both prices follow the new index, so index 2 gives scratch 760 and
				// passenger 1170, or 1170 / 20 = 58 when the passenger tick is off.
				scratchPrice = scratchPrices[index];
				if (passengerCheck.isActivated())
					passengerPrice = passengerPrices[index] ;
				else
					passengerPrice = passengerPrices[index] / 20;
				passengerAmountText.setText(passengerPrice + "元");
			}
			scratchAmountText.setText(scratchPrice + "元");	
			loadData();
		}

		@Override
		public void onNothingSelected(AdapterView< ? > adapterView)
		{
		}
	};

	/**
	 * The one place that redraws every amount and the total. All listeners and initData end by
	 * calling it, so a new price field must be drawn and summed here too.
	 */
	public void loadData()
	{
		DebugHelper.v( TAG, "loadData called!" );
		// The two derived ticks are repainted here because their own click listeners never set an
		// image.
		if (!nonDeductibleCheck.isActivated())
			nonDeductibleCheck.setImageResource(R.drawable.commercial_insurance_tip);
		else
			nonDeductibleCheck.setImageResource(R.drawable.commercial_insurance_tip_on);
		if (!nonFaultCheck.isActivated())
			nonFaultCheck.setImageResource(R.drawable.commercial_insurance_tip);
		else
			nonFaultCheck.setImageResource(R.drawable.commercial_insurance_tip_on);

		// Both derived covers, while ticked, are 20% of their base, and they replace whatever the
		// click listeners stored. For example, third-party 801 and loss 1800 give
		// round(2601 * 0.2) = 520 and round(801 * 0.2) = 160.
		nonDeductiblePrice = nonDeductibleCheck.isActivated() ? Math.round((thirdPartyPrice + lossPrice) * 20.0f / 100.0f) : 0;
		DebugHelper.i( TAG, "不计免赔特约险" + ":" + nonDeductiblePrice);		
						
		// For example, third-party 971 gives round(971 * 0.2) = round(194.2) = 194.
		nonFaultPrice = nonFaultCheck.isActivated() ? Math.round(thirdPartyPrice * 20.0f / 100.0f) : 0;		
		DebugHelper.i( TAG, "无过责任险" + ":" + nonFaultPrice);		

		thirdPartyAmountText.setText(thirdPartyPrice + "元");	
		lossAmountText.setText(Math.round(lossPrice) + "元");	
		theftAmountText.setText(Math.round(theftPrice) + "元");	
		fireAmountText.setText(Math.round(glassPrice) + "元");	
		nonDeductibleAmountText.setText(Math.round(nonDeductiblePrice) + "元");	
		nonFaultAmountText.setText(Math.round(nonFaultPrice) + "元");	
		selfIgniteAmountText.setText(Math.round(selfIgnitePrice) + "元");	
		passengerAmountText.setText(passengerPrice + "元");		
		scratchAmountText.setText(scratchPrice + "元");	
		
		// Sums the same nine fields as finish, so the shown and returned totals agree.
		int totalPrice = thirdPartyPrice + lossPrice + theftPrice + glassPrice + selfIgnitePrice + nonDeductiblePrice + passengerPrice + scratchPrice + nonFaultPrice;
		totalAmountText.setText("商业保险总计：" + totalPrice + "元");
	}

	/**
	 * Every tick starts activated, matching the opening prices initData sets. The spinners are
	 * only looked up here; they get adapters and listeners in initData.
	 */
	@Override
	public void initViews()
	{
		super.initViews();
		totalAmountText = (TextView)findViewById( R.id.commercial_insurance_total_amount );
		thirdPartyCheck = (ImageView)findViewById( R.id.commercial_insurance_thirdparty_check );
		setUpTick(thirdPartyCheck, thirdPartyClickListener);
		liabilitySpinner = (Spinner)findViewById( R.id.commercial_insurance_liability_spinner );
		thirdPartyAmountText = (TextView)findViewById( R.id.commercial_insurance_thirdparty_amount );
		lossCheck = (ImageView)findViewById( R.id.commercial_insurance_loss_check );
		setUpTick(lossCheck, lossClickListener);
		lossAmountText = (TextView)findViewById( R.id.commercial_insurance_loss_amount );
		theftCheck = (ImageView)findViewById( R.id.commercial_insurance_theft_check );
		setUpTick(theftCheck, theftClickListener);
		theftAmountText = (TextView)findViewById( R.id.commercial_insurance_theft_amount );
		fireCheck = (ImageView)findViewById( R.id.commercial_insurance_fire_check );
		setUpTick(fireCheck, fireClickListener);
		fireAmountText = (TextView)findViewById( R.id.commercial_insurance_fire_amount );
		glassSpinner = (Spinner)findViewById( R.id.commercial_insurance_glass_spinner );
		glassCheck = (ImageView)findViewById( R.id.commercial_insurance_glass_check );
		setUpTick(glassCheck, glassClickListener);
		selfIgniteAmountText = (TextView)findViewById( R.id.commercial_insurance_self_ignite_amount );
		nonDeductibleCheck = (ImageView)findViewById( R.id.commercial_insurance_non_deductible_check );
		setUpTick(nonDeductibleCheck, nonDeductibleClickListener);
		nonDeductibleAmountText = (TextView)findViewById( R.id.commercial_insurance_non_deductible_amount );
		nonFaultCheck = (ImageView)findViewById( R.id.commercial_insurance_non_fault_check );
		setUpTick(nonFaultCheck, nonFaultClickListener);
		nonFaultAmountText = (TextView)findViewById( R.id.commercial_insurance_non_fault_amount );
		scratchCheck = (ImageView)findViewById( R.id.commercial_insurance_scratch_check );
		setUpTick(scratchCheck, scratchClickListener);
		passengerAmountText = (TextView)findViewById( R.id.commercial_insurance_passenger_amount );
		passengerCheck = (ImageView)findViewById( R.id.commercial_insurance_passenger_check );
		setUpTick(passengerCheck, passengerClickListener);
		scratchAmountText = (TextView)findViewById( R.id.commercial_insurance_scratch_amount );
		scratchSpinner = (Spinner)findViewById( R.id.commercial_insurance_scratch_spinner );
	}

	/** A cover priced on opening starts ticked; a tap turns its tick over before the cover is priced. */
	private void setUpTick(ImageView tick, final View.OnClickListener pricing)
	{
		tick.setActivated(true);
		tick.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				v.setActivated(!v.isActivated());
				pricing.onClick(v);
			}
		});
	}

	/**
	 * The five labels line up by index with thirdPartyPrices and thirdPartyPricesAlt.
	 */
	public void setOtherAdapter()
	{
		DebugHelper.v( TAG, "setOtherAdapter called!" );
		String[] baoXian = { "5万", "10万", "20万", "50万", "100万" };
		ArrayStringAdapter adapter = new ArrayStringAdapter( this, baoXian );
		liabilitySpinner.setAdapter( adapter );
		liabilitySpinner.setOnItemSelectedListener( liabilitySpinnerListener );
	}

	public void setGlassAdapter()
	{
		DebugHelper.v( TAG, "setGlassAdapter called!" );
		String[] baoXian = { "国产", "进口" };
		ArrayStringAdapter adapter = new ArrayStringAdapter( this, baoXian );
		glassSpinner.setAdapter( adapter );
		glassSpinner.setOnItemSelectedListener( glassSpinnerListener );
	}

	public void setCarScratchAdapter()
	{
		DebugHelper.v( TAG, "setCarScratchAdapter called!" );
		String[] baoXian = { "2千", "5千", "1万", "2万" };
		ArrayStringAdapter adapter = new ArrayStringAdapter( this, baoXian );
		scratchSpinner.setAdapter( adapter );
		scratchSpinner.setOnItemSelectedListener( scratchSpinnerListener );
	}

	@Override
	public void finish()
	{
		// The total is returned as float text, so a sum of 3500 becomes "3500.0".
		String totalPrice = "" + (float) (thirdPartyPrice + lossPrice + theftPrice + glassPrice + selfIgnitePrice + nonDeductiblePrice + 
				passengerPrice + scratchPrice + nonFaultPrice);
		Intent closeActivityIntent = new Intent();
		closeActivityIntent.putExtra("BaoXian", totalPrice);
		setResult(9, closeActivityIntent);
		super.finish();
	}

	@Override
	public void initData()
	{
		super.initData();
		// The bare price arrives as text and is parsed below.
		String luoPrice = getIntent().getStringExtra( "LuoCarPrice" );
		if( luoPrice == null || "".equals( luoPrice ) )
		{
			DebugHelper.e( TAG, "LuoCarPrice is null!" );
		}
		luoCarPrice = Float.valueOf( luoPrice );

		getRightButton().setText("商业保险");
		// The third-party price is chosen from the car type before the liability spinner is wired.
		// loadData runs last so the first render sees every price.
		thirdPartyPrice = thirdPartyPrices[0];
		if (carInfo.getCarType() == 1)
			thirdPartyPrice = thirdPartyPricesAlt[0];
		setOtherAdapter();
		
		// The opening rates are loss 1.2%, theft 1%, and glass and self-ignite 0.15% each. These
		// are the same formulas the tick listeners use, and the glass rate equals glassRates[0],
		// the first spinner entry.
		lossPrice = Math.round(luoCarPrice * 1.2f  / 100.0f * 10000);
		DebugHelper.i( TAG, "车辆损失险" + ":" + lossPrice);		
		
		theftPrice = Math.round(luoCarPrice * 1.0f  / 100.0f * 10000);
		DebugHelper.i( TAG, "全车盗抢险" + ":" + theftPrice);
		
		glassPrice = Math.round(luoCarPrice * 0.15f / 100.0f * 10000);
		setGlassAdapter();
		DebugHelper.i( TAG, "玻璃单独破碎险" + ":" + glassPrice);
		
		selfIgnitePrice = Math.round(luoCarPrice * 0.15f / 100.0f * 10000);
		DebugHelper.i( TAG, "自燃损失险" + ":" + selfIgnitePrice);		
						
		DebugHelper.i( TAG, "车上人员责任险" + ":" + passengerPrice);		
		DebugHelper.i( TAG, "车身划痕险" + ":" + scratchPrice);	
		setCarScratchAdapter();
		
		loadData();
	}

	@Override
	public void initUI()
	{
		this.setContentView( R.layout.activity_commercial_insurance );
		// carInfo is set here; initData and the third-party listeners read its car type.
		carInfo = AdCacheManager.getInstance(this);
		super.initUI();
	}
}
