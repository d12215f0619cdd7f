/*
 * Checks the dealer forms against the stub server behind AppTestSupport.api(). Its codes map holds
 * the SMS code sent to each phone, and its received map lists the requests of each kind. Each test
 * notes the count before submitting and reads the new entries after it. Series and model come from
 * pickers whose results are fed back with receiveResult or handBack, and every form refuses a
 * model before a series. The code buttons count sixty seconds down on the main looper, and
 * endCountdowns runs after every test.
 */
package com.raldero;

import static com.raldero.ActivityWorld.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ListView;

import com.raldero.bean.CarModel;
import com.raldero.bean.CarSerie;
import com.raldero.bean.DealerInfor;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The dealer forms: asking one dealer or several for a lower price (from the model's page), and
 * booking a visit at a dealer; each with an SMS code the server checks.
 */
@RunWith(RobolectricTestRunner.class)
public class DealerFormsTest {
	/**
	 * Eleven digits. The short-phone case uses only the first ten of them and is refused.
	 */
	private static final String PHONE = "13812345678";

	@Before
	public void newProcess() {
		ActivityWorld.cityChosen();
	}

	@After
	public void endCountdowns() {
		AppTestSupport.endCountdowns();
	}

	/**
	 * The forms send this model as carId 10101 and show its lowest offer as 8.28万.
	 */
	private static CarModel yuefeng() {
		return HttpHelper.getInstance(RuntimeEnvironment.getApplication())
				.getDataBuyCarModelListBySeriesId(101, "", "北京").getCarModelList().get(0);
	}

	/**
	 * Only the id and the name are set. The id is what the forms send as seriesId and what the
	 * model picker is started with.
	 */
	private static CarSerie yuefengSeries() {
		CarSerie series = new CarSerie();
		series.setId(101);
		series.setName("悦风");
		return series;
	}

	/** The model's page as the series screen opens it. */
	private static CarModelActivity modelPage() {
		// The page gets both the model and its series. The method then waits until the dealer list
		// reaches two rows, since the first dealer's button is tapped next.
		CarModelActivity page = PageSupport.open(CarModelActivity.class, new Intent()
				.setClassName("com.raldero", CarModelActivity.class.getName())
				.putExtra("CarModel", yuefeng()).putExtra("CarSeries", yuefengSeries()));
		PageSupport.waitCount((ListView) page.findViewById(R.id.car_model_list), 2);
		return page;
	}

	/** The lower-price form of the model page's first dealer, with series and model chosen. */
	private static RequestMinPriceActivity requestOfFirstDealer() {
		// Builds the form in the order it demands. A model tapped first is refused with 请先选择车系！.
		// The series returns with result code 10, and the model picker is then started with that
		// series, id 101. The model returns with code 16 and fills in its price and label.
		CarModelActivity page = modelPage();
		ListView dealers = (ListView) page.findViewById(R.id.car_model_list);
		dealers.getAdapter().getView(0, null, dealers).findViewById(R.id.item_info_button).performClick();
		RequestMinPriceActivity form = PageSupport.follow(page, RequestMinPriceActivity.class);

		form.findViewById(R.id.relt_model_container).performClick();
		assertEquals("请先选择车系！", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.txtv_series_choose).performClick();
		ShadowActivity.IntentForResult pick = PageSupport.nextForResult(form, PKHotAndBrandActivity.class);
		assertEquals(RequestMinPriceActivity.TAG, pick.intent.getStringExtra("ClassName"));
		shadowOf(form).receiveResult(pick.intent, 10, new Intent().putExtra("CarSeries", yuefengSeries()));
		form.findViewById(R.id.relt_model_container).performClick();
		pick = PageSupport.nextForResult(form, PKAddCarModelActivity.class);
		assertEquals(101, ((CarSerie) pick.intent.getSerializableExtra("CarSeries")).getId());
		shadowOf(form).receiveResult(pick.intent, 16, new Intent().putExtra("CarModel", yuefeng()));
		assertEquals("8.28万", text(form, R.id.txtv_model_price));
		assertEquals("2014款  1.6L 手动 舒适型", text(form, R.id.txtv_model_choose));
		((EditText) form.findViewById(R.id.edtx_user_name)).setText("王先生");
		return form;
	}

	/**
	 * Requests of one kind that the stub server has received, in arrival order. The result is null
	 * while none of that kind has arrived, which keptCount counts as zero.
	 */
	private static List<Map<String, String>> kept(String kind) {
		return AppTestSupport.api().received.get(kind);
	}

	private static int keptCount(String kind) {
		return kept(kind) == null ? 0 : kept(kind).size();
	}

	@Test
	public void aDealerOfTheModelPageGetsTheLowerPriceRequestWithTheSentCode() {
		RequestMinPriceActivity form = requestOfFirstDealer();
		((EditText) form.findViewById(R.id.edtx_phone)).setText(PHONE);
		form.findViewById(R.id.bt_verify).performClick();
		ActivityWorld.waitToast("验证码已发送至手机！");
		((EditText) form.findViewById(R.id.edtx_msg_code)).setText(AppTestSupport.api().codes.get(PHONE));
		// Noting the count first lets the new request be found at index before, whatever earlier
		// tests left on the server.
		int before = keptCount("lowerPrice");
		form.findViewById(R.id.btn_submit).performClick();
		ActivityWorld.waitToast("您的信息已成功提交，请耐心等待！！");
		assertEquals(before + 1, keptCount("lowerPrice"));
		Map<String, String> sent = kept("lowerPrice").get(before);
		assertEquals("1", sent.get("dealerId"));
		assertEquals("10101", sent.get("carId"));
		assertEquals("101", sent.get("seriesId"));
		assertEquals("王先生", sent.get("name"));
		assertEquals("请勿重复提交", text(form, R.id.btn_submit));
	}

	@Test
	public void aShortPhoneAndAWrongCodeAreRefusedAndTheCodeButtonWaitsSixtySeconds() {
		RequestMinPriceActivity form = requestOfFirstDealer();
		EditText phone = (EditText) form.findViewById(R.id.edtx_phone);
		int before = keptCount("lowerPrice");
		// Ten digits fail the phone check before the code is looked at.
		phone.setText("1381234567");
		((EditText) form.findViewById(R.id.edtx_msg_code)).setText("1234");
		form.findViewById(R.id.btn_submit).performClick();
		assertEquals("请输入正确的电话号码！", ShadowToast.getTextOfLatestToast());

		phone.setText(PHONE);
		form.findViewById(R.id.bt_verify).performClick();
		assertFalse(form.findViewById(R.id.bt_verify).isEnabled());
		ActivityWorld.waitToast("验证码已发送至手机！");
		String code = AppTestSupport.api().codes.get(PHONE);
		((EditText) form.findViewById(R.id.edtx_msg_code)).setText(code.equals("0000") ? "0001" : "0000");
		form.findViewById(R.id.btn_submit).performClick();
		ActivityWorld.waitToast("验证码错误");
		assertTrue(form.findViewById(R.id.btn_submit).isClickable());
		assertEquals(before, keptCount("lowerPrice"));

		// half-way the button still waits and counts the seconds down: about 30 are left (each
		// frame the screen schedules also moves the test's clock, by some milliseconds)
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertFalse(form.findViewById(R.id.bt_verify).isEnabled());
		assertTrue(text(form, R.id.bt_verify), text(form, R.id.bt_verify).matches("请耐心等待\\((29|30)\\)"));
		// Thirty-one more seconds carry past the sixty, after which the button is enabled again
		// and reads 重新发送.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertTrue(form.findViewById(R.id.bt_verify).isEnabled());
		assertEquals("重新发送", text(form, R.id.bt_verify));

		// another series drops the model chosen for the one before
		form.findViewById(R.id.txtv_series_choose).performClick();
		ShadowActivity.IntentForResult pick = PageSupport.nextForResult(form, PKHotAndBrandActivity.class);
		shadowOf(form).receiveResult(pick.intent, 10, new Intent().putExtra("CarSeries", yuefengSeries()));
		assertEquals("选择车型", text(form, R.id.txtv_model_choose));
		// With the model cleared, submitting is refused with 请添加车型！.
		form.findViewById(R.id.btn_submit).performClick();
		assertEquals("请添加车型！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theModelsLowestPriceGoesToEveryTickedDealer() {
		CarModelActivity page = modelPage();
		// The several-dealer form comes from the model page's lowest-price button and already
		// shows the city and the model without any picking.
		page.findViewById(R.id.car_model_min_price).performClick();
		BuyCarRequestMinPriceActivity form = PageSupport.follow(page, BuyCarRequestMinPriceActivity.class);
		ListView dealers = (ListView) form.findViewById(R.id.listView);
		PageSupport.waitCount(dealers, 2);
		assertEquals("北京", text(form, R.id.dealerBehindView));
		assertEquals("2014款 1.6L 手动 舒适型", text(form, R.id.selectedCarModelView));
		((EditText) form.findViewById(R.id.nameEdit)).setText("王先生");
		((EditText) form.findViewById(R.id.phoneEdit)).setText(PHONE);

		form.findViewById(R.id.sumbitButton).performClick();
		assertEquals("请选择经销商！", ShadowToast.getTextOfLatestToast());
		// Dealer rows are counted after the list's header views, so index header is the first
		// dealer. Tapping two rows puts both into selectedDealers.
		int header = dealers.getHeaderViewsCount();
		dealers.getAdapter().getView(header, null, dealers).performClick();
		dealers.getAdapter().getView(header + 1, null, dealers).performClick();
		assertEquals(2, form.selectedDealers.size());

		// the code button counts sixty seconds down before it may be used again
		long start = SystemClock.uptimeMillis();
		form.findViewById(R.id.getCodeButton).performClick();
		assertFalse(form.getCodeButton.isEnabled());
		ActivityWorld.waitToast("验证码已发送至手机！");
		assertTrue(AppTestSupport.waitFor(() -> form.getCodeButton.isEnabled()));
		assertTrue(SystemClock.uptimeMillis() - start >= 60000);
		assertEquals("获取验证码", form.getCodeButton.getText().toString());

		((EditText) form.findViewById(R.id.contactEdit)).setText(AppTestSupport.api().codes.get(PHONE));
		// One submit sends one request per ticked dealer, so the count grows by two. The second
		// request carries dealerId 2 with the same carId.
		int before = keptCount("lowerPrice");
		form.findViewById(R.id.sumbitButton).performClick();
		ActivityWorld.waitToast("您的信息已成功提交，请耐心等待！！");
		assertEquals(before + 2, keptCount("lowerPrice"));
		assertEquals("2", kept("lowerPrice").get(before + 1).get("dealerId"));
		assertEquals("10101", kept("lowerPrice").get(before + 1).get("carId"));
	}

	@Test
	public void aVisitIsBookedWithItsItemSeriesAndModelOfTheDealer() {
		// The first dealer that getNearDealers returns for 北京 opens the booking form, which shows
		// that dealer's name.
		DealerInfor dealer = HttpHelper.getInstance(RuntimeEnvironment.getApplication())
				.getNearDealers("北京", null, null, 1, 20).getDealerList().get(0);
		VipBookActivity book = PageSupport.open(VipBookActivity.class, new Intent()
				.setClassName("com.raldero", VipBookActivity.class.getName()).putExtra("DealerInfor", dealer));
		assertEquals("安行朝阳店", text(book, R.id.dealerNameText));

		// The item chooser returns the label of its first button, which becomes the form's item
		// and is later sent as item.
		book.findViewById(R.id.modelName).performClick();
		assertEquals("请先选择车系！", ShadowToast.getTextOfLatestToast());
		book.findViewById(R.id.bookItem).performClick();
		ShadowActivity.IntentForResult pick = PageSupport.nextForResult(book, BookItemsActivity.class);
		BookItemsActivity items = PageSupport.open(BookItemsActivity.class, pick.intent);
		items.findViewById(R.id.firstButton).performClick();
		PageSupport.handBack(items, book, pick);
		String item = text(items, R.id.firstButton);
		assertEquals(item, text(book, R.id.bookItem));

		book.findViewById(R.id.seriesName).performClick();
		pick = PageSupport.nextForResult(book, CarSeriesListActivity.class);
		CarSeriesListActivity series = PageSupport.open(CarSeriesListActivity.class, pick.intent);
		ListView seriesList = (ListView) series.findViewById(R.id.car_series_of_dealer_list);
		PageSupport.waitCount(seriesList, 3);
		// The first of the three series is 悦风. The model list is then opened for it, and its first
		// row fills the model label.
		PageSupport.tapRow(seriesList, 0);
		PageSupport.handBack(series, book, pick);
		assertEquals("悦风", text(book, R.id.seriesName));

		book.findViewById(R.id.modelName).performClick();
		pick = PageSupport.nextForResult(book, CarModelsListActivity.class);
		CarModelsListActivity models = PageSupport.open(CarModelsListActivity.class, pick.intent);
		ListView modelList = (ListView) models.findViewById(R.id.carseries_of_dealer_list);
		PageSupport.waitCount(modelList, 1);
		PageSupport.tapRow(modelList, 0);
		PageSupport.handBack(models, book, pick);
		assertEquals("2014款  1.6L 手动 舒适型", text(book, R.id.modelName));

		((EditText) book.findViewById(R.id.nameEdit)).setText("王先生");
		((EditText) book.findViewById(R.id.phoneEdit)).setText(PHONE);
		// The code is taken from the stub server's codes for this phone and typed back. The
		// recorded vipBook request carries the dealer, the item, series 101 and a model id that
		// begins with 101.
		book.findViewById(R.id.getCodeButton).performClick();
		ActivityWorld.waitToast("验证码已发送至手机！");
		((EditText) book.findViewById(R.id.codeEdit)).setText(AppTestSupport.api().codes.get(PHONE));
		int before = keptCount("vipBook");
		book.findViewById(R.id.submitButton).performClick();
		ActivityWorld.waitToast("预约成功，请耐心等待经销商联系！");
		Map<String, String> sent = kept("vipBook").get(before);
		assertEquals("1", sent.get("dealerId"));
		assertEquals(item, sent.get("item"));
		assertEquals("101", sent.get("seriesId"));
		assertTrue(sent.get("modelId").startsWith("101"));
	}
}
