/*
 * Checks the car cost calculator: its totals for buying outright and on a loan, the fees and
 * insurance sub-pages that it opens and takes back a result from, and changing the model through
 * the brand lists. Every test opens the calculator as a model's parameter row does, with a model
 * name and a price in units of 10 000 yuan. The expected figures are worked out in the comments
 * beside them. `PageSupport.newProcess()` resets state before each test, and the class runs with
 * the sandbox authority shadow.
 */
package com.raldero;

import static com.raldero.PageSupport.follow;
import static com.raldero.PageSupport.next;
import static com.raldero.PageSupport.nextForResult;
import static com.raldero.PageSupport.tapRow;
import static com.raldero.PageSupport.waitCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The cost calculator of the Page world: full price and loan, purchase fees, insurance, model
 * change through the brands.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageSupport.SandboxAuthority.class)
public class PageCalculatorTest {

	@Before
	public void newProcess() {
		// Clears what an earlier test left, so each test begins as a fresh process.
		PageSupport.newProcess();
	}

	private static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** The calculator as a model's parameter row opens it. */
	private static CalculatorPage calculator(String price) {
		// "MODELS" marks an opening from a model; "BARE_PRICE" is the price in units of 10 000
		// yuan.
		Intent intent = new Intent().putExtra("MODELS", true).putExtra("MODELS_NAME", "悦风 舒适型").putExtra("BARE_PRICE", price);
		return PageSupport.open(CalculatorPage.class, intent.setClassName("com.raldero", CalculatorPage.class.getName()));
	}

	@Test
	public void fullPriceAndLoanSumsFollowThePriceShareAndYears() {
		CalculatorPage page = calculator("8.98");
		// 8.98 in units of 10 000 is 89 800 yuan.
		assertEquals("89800", text(page, R.id.barePrice));
		((EditText) page.findViewById(R.id.barePrice)).setText("100000");
		// purchase tax 100000 / 1.17 * 10 % = 8547 plus 1930 of fees; insurance 4719
		assertEquals("10477 元", text(page, R.id.needSpend));
		assertEquals("4719 元", text(page, R.id.insurance));
		// Total in units of 10 000: 100000 + 10477 + 4719 = 115196, shown rounded as 11.52.
		assertEquals("11.52", text(page, R.id.fullAmountSum));

		page.findViewById(R.id.credit).performClick();
		// At the default 30 % down payment: 30000 + 10477 + 4719 = 45196. The other 70000 is
		// borrowed.
		assertEquals("45196", text(page, R.id.firstPayment));
		assertEquals("6025", text(page, R.id.monthPayment));
		// 45196 plus 12 payments of 6025 (72300) makes 117496, shown as 11.75. The extra cost is
		// 72300 - 70000 = 2300, so the default term is one year.
		assertEquals("117496", text(page, R.id.sumPayment));
		assertEquals("11.75", text(page, R.id.creditSum));
		assertEquals("2300", text(page, R.id.morePayment));

		((RadioButton) page.findViewById(R.id.proportion_50)).setChecked(true);
		((RadioButton) page.findViewById(R.id.period_3)).setChecked(true);
		// At 50 %: 50000 + 15196 = 65196. Over three years, 36 × 1521 = 54756, which is 4756 more
		// than the 50000 borrowed.
		assertEquals("65196", text(page, R.id.firstPayment));
		assertEquals("1521", text(page, R.id.monthPayment));
		assertEquals("4756", text(page, R.id.morePayment));
	}

	@Test
	public void purchaseFeesAndInsuranceOpenFromTheCalculatorAndReturnTheChange() {
		CalculatorPage page = calculator("10");
		page.findViewById(R.id.needSpendC).performClick();
		NeedSpendPage fees = follow(page, NeedSpendPage.class);
		assertEquals("8547元", text(fees, R.id.purchaseTax));
		// The fees page repeats the calculator's figure: tax 8547 plus 1930 gives 10477.
		assertEquals("10477", text(fees, R.id.sum));

		page.findViewById(R.id.insuranceC).performClick();
		ShadowActivity.IntentForResult started = nextForResult(page, InsurancePage.class);
		InsurancePage insurance = PageSupport.open(InsurancePage.class, started.intent);
		assertEquals("4719", text(insurance, R.id.sum));
		// third-party cover of 1 000 000: 1412 instead of 971, and the two covers reckoned from it
		insurance.findViewById(R.id.thridInsuranceB).performClick();
		// The third-party button opens a dialog of cover amounts; its fifth entry is the 1 000 000
		// cover.
		Dialog amounts = ShadowDialog.getLatestDialog();
		amounts.findViewById(R.id.fifthPayment).performClick();
		// 5336 - 4719 = 617 more, of which 1412 - 971 = 441 is the third-party premium.
		assertEquals("5336", text(insurance, R.id.sum));
		// Back finishes the insurance page with its result, which `handBack` then delivers to the
		// calculator's `onActivityResult`.
		insurance.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		PageSupport.handBack(insurance, page, started);
		assertEquals("5336 元", text(page, R.id.insurance));
		// opened again and left as it comes: the base again
		page.findViewById(R.id.insuranceC).performClick();
		started = nextForResult(page, InsurancePage.class);
		insurance = PageSupport.open(InsurancePage.class, started.intent);
		insurance.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		PageSupport.handBack(insurance, page, started);
		// Reopening starts from the base premium, not the last choice, so 4719 comes back.
		assertEquals("4719 元", text(page, R.id.insurance));
	}

	@Test
	public void modelPickedThroughTheBrandsRepricesTheCalculator() {
		CalculatorPage page = calculator("10");
		page.findViewById(R.id.modelsC).performClick();
		Intent pick = next(page, BrandPage.class);
		assertTrue(pick.getBooleanExtra("CAR", false));
		BrandPage brands = PageSupport.open(BrandPage.class, pick);
		ListView brandList = (ListView) brands.findViewById(R.id.brandList);
		waitCount(brandList, 6);
		brandList.getAdapter().getView(0, null, brandList).findViewById(R.id.list_item_parent).performClick();
		ListView series = (ListView) brands.findViewById(R.id.carsList);
		waitCount(series, 3);
		tapRow(series, 1);
		ModelsPage models = follow(brands, ModelsPage.class);
		ListView modelList = (ListView) models.findViewById(R.id.modelsList);
		waitCount(modelList, 3);
		tapRow(modelList, 2);
		// The chosen model is delivered to the calculator, already open, which reloads its price;
		// this is polled, since that price arrives asynchronously.
		assertTrue(AppTestSupport.waitFor(() -> "169800".equals(text(page, R.id.barePrice))));
		assertEquals("锐行 2.4L 自动 四驱旗舰型", text(page, R.id.modelsName));
	}
}
