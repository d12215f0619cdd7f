/*
 * Drives the buy-car cost screens under Robolectric and checks their sums against figures worked
 * by hand. The calculator is reached through the tab activity's grid. Each breakdown screen is
 * opened from the intent the calculator started for a result, then handed back with
 * PageSupport.handBack, and the calculator's labels are read only after that round trip. The
 * model-cost test opens BuyCarComputerActivity directly with the CarModel that HttpHelper gives
 * for series 101 in 北京, the same model the calculator receives from its picker.
 */
package com.raldero;

import static com.raldero.ActivityWorld.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.raldero.bean.CarModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The buy-car cost: the calculator of the "More" tab with its tax and insurance breakdowns, and
 * the cost of one model with its discount, compare toggle and models of a like price.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyCarCostTest {

	@Before
	public void newProcess() {
		// Runs before every test, so each test starts from the state ActivityWorld.cityChosen sets
		// up rather than from what an earlier test left.
		ActivityWorld.cityChosen();
	}

	/**
	 * Reaches the calculator the way a user does, through the "More" tab and then the first grid
	 * cell. The grid is looked up only after waitFor, because it need not exist yet when the tab
	 * click returns.
	 */
	private static OtherBuyCarActivity calculator() {
		RaldeRoActivity tabs = PageSupport.open(RaldeRoActivity.class,
				new Intent().setClassName("com.raldero", RaldeRoActivity.class.getName()));
		tabs.findViewById(R.id.other_tab).performClick();
		assertTrue(AppTestSupport.waitFor(() -> tabs.findViewById(R.id.gridGridview) != null));
		GridView grid = (GridView) tabs.findViewById(R.id.gridGridview);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		return PageSupport.follow(tabs, OtherBuyCarActivity.class);
	}

	/** The first model of the Yuefeng series, as the model lists carry it. */
	private static CarModel yuefeng() {
		// The tests read this model's name 1.6L 手动 舒适型, its lowest offer 8.28 and its guide price
		// 8.98.
		return HttpHelper.getInstance(RuntimeEnvironment.getApplication())
				.getDataBuyCarModelListBySeriesId(101, "", "北京").getCarModelList().get(0);
	}

	@Test
	public void calculatorSumsTaxAndInsuranceAndTakesTheBreakdownsAndAModel() {
		OtherBuyCarActivity calc = calculator();
		((EditText) calc.findViewById(R.id.et_price_set)).setText("11.7");
		// tax 11.7万 / 1.17 * 10% = 10000, plus 500 + 480 + 950; insurance 4777 (third party 801)
		assertEquals("1.19万", text(calc, R.id.tv_other_shuifei));
		assertEquals("0.48万", text(calc, R.id.tv_other_baoxian));
		assertEquals("13.37", text(calc, R.id.tv_other_total));

		// The tax breakdown is started with request code 9, and its own figures must agree with
		// the calculator's.
		calc.findViewById(R.id.rl_car_level).performClick();
		ShadowActivity.IntentForResult started = PageSupport.nextForResult(calc, ShuiFeiInforActivity.class);
		assertEquals(9, started.requestCode);
		ShuiFeiInforActivity tax = PageSupport.open(ShuiFeiInforActivity.class, started.intent);
		assertEquals("10000", text(tax, R.id.purchaseTax));
		assertEquals("11930", text(tax, R.id.total));
		tax.finish();
		PageSupport.handBack(tax, calc, started);
		assertEquals("1.19万", text(calc, R.id.tv_other_shuifei));

		// The insurance screen opens with every cover ticked, so its 5311 exceeds the calculator's
		// 4777. Once it is handed back the calculator takes that figure: 0.53万, with a total of
		// 11.7 + 1.19 + 0.53 = 13.42.
		calc.findViewById(R.id.rl_other_baoxian).performClick();
		started = PageSupport.nextForResult(calc, CommerialInsuranceActivity.class);
		CommerialInsuranceActivity insurance = PageSupport.open(CommerialInsuranceActivity.class, started.intent);
		// 801 + 1404 + 1170 + 175 + 175 + 441 + 160 + 585 + 400, every cover ticked
		assertEquals("商业保险总计：5311元", text(insurance, R.id.commercial_insurance_total_amount));
		insurance.finish();
		PageSupport.handBack(insurance, calc, started);
		assertEquals("0.53万", text(calc, R.id.tv_other_baoxian));
		assertEquals("13.42", text(calc, R.id.tv_other_total));
		// the insurance chosen there outlasts another visit to the tax screen
		calc.findViewById(R.id.rl_car_level).performClick();
		started = PageSupport.nextForResult(calc, ShuiFeiInforActivity.class);
		tax = PageSupport.open(ShuiFeiInforActivity.class, started.intent);
		tax.finish();
		PageSupport.handBack(tax, calc, started);
		assertEquals("0.53万", text(calc, R.id.tv_other_baoxian));

		// The picker's ClassName extra names the calculator as the asking screen. Its answer comes
		// back with result code 12 and a CarModel extra.
		calc.findViewById(R.id.tv_car_level).performClick();
		started = PageSupport.nextForResult(calc, PKHotAndBrandActivity.class);
		assertEquals(OtherBuyCarActivity.TAG, started.intent.getStringExtra("ClassName"));
		shadowOf(calc).receiveResult(started.intent, 12, new Intent().putExtra("CarModel", yuefeng()));
		// The chosen model sets the price field to its lowest offer 8.28, not to its guide price
		// 8.98.
		assertEquals("1.6L 手动 舒适型", text(calc, R.id.tv_car_level));
		assertEquals("8.28", text(calc, R.id.et_price_set));
	}

	/** The commercial insurance screen as the calculator opens it for a car of the price (万). */
	private static CommerialInsuranceActivity insuranceOfACar(String price) {
		OtherBuyCarActivity calc = calculator();
		((EditText) calc.findViewById(R.id.et_price_set)).setText(price);
		calc.findViewById(R.id.rl_other_baoxian).performClick();
		return PageSupport.open(CommerialInsuranceActivity.class,
				PageSupport.nextForResult(calc, CommerialInsuranceActivity.class).intent);
	}

	/**
	 * A tick counts as on when the drawable the ImageView currently shows was created from
	 * commercial_insurance_tip_on. getCurrent resolves a state or level list to its active
	 * drawable.
	 */
	private static boolean ticked(ImageView tick) {
		return shadowOf(tick.getDrawable().getCurrent()).getCreatedFromResId() == R.drawable.commercial_insurance_tip_on;
	}

	@Test
	public void eachCoverTickedOffCostsNothingAndTickedOnAgainCostsWhatItDidOnOpening() {
		// Every cover starts ticked at 12.5万. The whole visible text is kept so that each untick
		// and retick round can be compared with the opening screen.
		CommerialInsuranceActivity insurance = insuranceOfACar("12.5");
		String opening = AppTestSupport.visibleText(insurance);
		// each tick with its amount (the glass row shows fire_amount, the self-ignition row fire_check)
		int[][] covers = { { R.id.commercial_insurance_thirdparty_check, R.id.commercial_insurance_thirdparty_amount },
				{ R.id.commercial_insurance_loss_check, R.id.commercial_insurance_loss_amount },
				{ R.id.commercial_insurance_theft_check, R.id.commercial_insurance_theft_amount },
				{ R.id.commercial_insurance_glass_check, R.id.commercial_insurance_fire_amount },
				{ R.id.commercial_insurance_fire_check, R.id.commercial_insurance_self_ignite_amount },
				{ R.id.commercial_insurance_scratch_check, R.id.commercial_insurance_scratch_amount },
				{ R.id.commercial_insurance_non_deductible_check, R.id.commercial_insurance_non_deductible_amount },
				{ R.id.commercial_insurance_non_fault_check, R.id.commercial_insurance_non_fault_amount } };
		// For each cover the test reads its amount and the total (with non-digits stripped),
		// unticks it and expects 0元, then reticks it. The screen must then read exactly as it did
		// on opening, so no amount drifts.
		for (int i = 0; i < covers.length; i++) {
			ImageView tick = (ImageView) insurance.findViewById(covers[i][0]);
			assertTrue(ticked(tick));
			int amount = Integer.parseInt(text(insurance, covers[i][1]).replace("元", ""));
			int total = Integer.parseInt(text(insurance, R.id.commercial_insurance_total_amount).replaceAll("\\D", ""));
			tick.performClick();
			assertEquals("0元", text(insurance, covers[i][1]));
			assertFalse(ticked(tick));
			// third party and loss also bear the two covers reckoned from them; scratch carries the passengers
			if (i > 1 && i != 5) {
				assertEquals("商业保险总计：" + (total - amount) + "元", text(insurance, R.id.commercial_insurance_total_amount));
			}
			tick.performClick();
			assertTrue(ticked(tick));
			assertEquals(opening, AppTestSupport.visibleText(insurance));
		}
	}

	@Test
	public void coversTickedOffStayOffWhenTheSpinnersMove() {
		CommerialInsuranceActivity insurance = insuranceOfACar("12.5");
		// Third party is unticked before the liability tier moves. idle lets the spinner's
		// selection callback run, and the amount must stay 0元 rather than be recomputed for the
		// new tier.
		insurance.findViewById(R.id.commercial_insurance_thirdparty_check).performClick();
		((Spinner) insurance.findViewById(R.id.commercial_insurance_liability_spinner)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0元", text(insurance, R.id.commercial_insurance_thirdparty_amount));

		// passengers not ticked pay a twentieth of the scratch tier's price: 585 / 20, then 1780 / 20
		insurance.findViewById(R.id.commercial_insurance_passenger_check).performClick();
		assertEquals("29元", text(insurance, R.id.commercial_insurance_passenger_amount));
		// Scratch is toggled off and on again, and the unticked passenger row must still read 29元
		// afterwards.
		insurance.findViewById(R.id.commercial_insurance_scratch_check).performClick();
		insurance.findViewById(R.id.commercial_insurance_scratch_check).performClick();
		assertEquals("29元", text(insurance, R.id.commercial_insurance_passenger_amount));
		((Spinner) insurance.findViewById(R.id.commercial_insurance_scratch_spinner)).setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("89元", text(insurance, R.id.commercial_insurance_passenger_amount));
	}

	@Test
	public void seatClassesScratchTiersAndLiabilityChangeTheSums() {
		// At 30万, 9976 rounds to 1.00万. The price is then set back to 10 so the seat and family
		// cases start from 4311.
		OtherBuyCarActivity calc = calculator();
		EditText price = (EditText) calc.findViewById(R.id.et_price_set);
		price.setText("10");
		// 801 + 1200 + 1000 + 150 + 150 + 400 + 160 + 50 + scratch 400 = 4311
		assertEquals("0.43万", text(calc, R.id.tv_other_baoxian));
		price.setText("30");
		// scratch 585 from 30万: 801 + 3600 + 3000 + 450 + 450 + 880 + 160 + 50 + 585 = 9976
		assertEquals("1.00万", text(calc, R.id.tv_other_baoxian));
		price.setText("10");

		// 9 seats and more pay third party 685, families of 6 seats and more 1100 compulsory
		calc.findViewById(R.id.rl_car_level).performClick();
		ShadowActivity.IntentForResult started = PageSupport.nextForResult(calc, ShuiFeiInforActivity.class);
		ShuiFeiInforActivity tax = PageSupport.open(ShuiFeiInforActivity.class, started.intent);
		// At 10万 the tax is 100000 / 1.17 × 10% = 8547, plus 1930, which gives 10477. Index 1 in
		// both spinners adds 150, because compulsory insurance rises from 950 to 1100: 10627,
		// shown as 1.06万.
		assertEquals("10477", text(tax, R.id.total));
		((Spinner) tax.findViewById(R.id.seatSpinner)).setSelection(1);
		((Spinner) tax.findViewById(R.id.familySpinner)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("10627", text(tax, R.id.total));
		tax.finish();
		PageSupport.handBack(tax, calc, started);
		// 685 + 1200 + 1000 + 150 + 150 + 377 + 137 + 50 + 400 = 4149
		assertEquals("1.06万", text(calc, R.id.tv_other_shuifei));
		assertEquals("0.41万", text(calc, R.id.tv_other_baoxian));

		// Once the seat class has changed, the insurance screen already shows third party at 685.
		// Liability tier index 2 raises it to 958, and the total follows.
		calc.findViewById(R.id.rl_other_baoxian).performClick();
		CommerialInsuranceActivity insurance = PageSupport.open(CommerialInsuranceActivity.class,
				PageSupport.nextForResult(calc, CommerialInsuranceActivity.class).intent);
		assertEquals("685元", text(insurance, R.id.commercial_insurance_thirdparty_amount));
		((Spinner) insurance.findViewById(R.id.commercial_insurance_liability_spinner)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("958元", text(insurance, R.id.commercial_insurance_thirdparty_amount));
		// 958 + 1200 + 1000 + 150 + 150 + 432 + 192 + 585 + 400
		assertEquals("商业保险总计：5067元", text(insurance, R.id.commercial_insurance_total_amount));
	}

	@Test
	public void modelCostFollowsTheDiscountTogglesCompareAndListsModelsOfALikePrice() {
		CarModel model = yuefeng();
		// Opened straight from an intent carrying the CarModel. The discount is the lowest offer
		// less the guide price, 8.28 - 8.98 = -0.70. Tax 9007 shows as +0.90 and insurance as
		// +0.38, so the total is 8.28 + 0.90 + 0.38 = 9.56.
		BuyCarComputerActivity cost = PageSupport.open(BuyCarComputerActivity.class, new Intent()
				.setClassName("com.raldero", BuyCarComputerActivity.class.getName()).putExtra("CarModel", model));
		// guide 8.98, lowest offer 8.28: tax 7077 + 1930, insurance 3840
		assertEquals("-0.70", text(cost, R.id.discountEdit));
		assertEquals("8.28", text(cost, R.id.priceEdit));
		assertEquals("+0.90", text(cost, R.id.taxView));
		assertEquals("+0.38", text(cost, R.id.insuranceView));
		assertEquals("9.56", text(cost, R.id.totalView));
		((EditText) cost.findViewById(R.id.discountEdit)).setText("-1.98");
		// 7.00 + tax 0.79 (5983 + 1930) + insurance 0.35 (801 + 840 + 700 + 105 + 105 + 328 + 160 + 50 + 400)
		assertEquals("7.00", text(cost, R.id.priceEdit));
		// A discount of -1.98 recomputes everything from a price of 8.98 - 1.98 = 7.00, giving
		// 7.00 + 0.79 + 0.35 = 8.14.
		assertEquals("8.14", text(cost, R.id.totalView));

		// models within a fifth of the guide price, the nearest first
		ListView list = (ListView) cost.findViewById(R.id.listView);
		// The like-price list loads after the screen opens, so the test waits for a row and for 轻羽
		// to be shown.
		PageSupport.waitCount(list, 1);
		PageSupport.waitShown(cost, "轻羽");

		// The first press adds this model (count 1, label 取消), and the second press restores the
		// label 对比.
		cost.findViewById(R.id.comparePkButton).performClick();
		assertEquals("取消", text(cost, R.id.comparePkButton));
		assertEquals("1", text(cost, R.id.compareCountView));
		cost.findViewById(R.id.comparePkButton).performClick();
		assertEquals("对比", text(cost, R.id.comparePkButton));

		cost.findViewById(R.id.taxLayout).performClick();
		ShadowActivity.IntentForResult started = PageSupport.nextForResult(cost, ShuiFeiInforActivity.class);
		// The tax screen is given the edited 7.00, not 8.28, so the tax stays +0.79 after it
		// returns.
		assertEquals("7.00", started.intent.getStringExtra("LuoCarPrice"));
		ShuiFeiInforActivity tax = PageSupport.open(ShuiFeiInforActivity.class, started.intent);
		tax.finish();
		PageSupport.handBack(tax, cost, started);
		assertEquals("+0.79", text(cost, R.id.taxView));

		cost.findViewById(R.id.shareButton).performClick();
		// Share starts a chooser, and the intent it wraps under EXTRA_INTENT carries the edited
		// 7.00万 in yuan as luoChePrice=70000.
		Intent share = PageSupport.next(cost, null).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT)
				.contains("&luoChePrice=70000&"));
	}
}
