/*
 * Robolectric tests of favourites and comparison: starring a model or dealer, reading both back
 * from the collection page and the brand list, deleting in edit mode, and filling the two-model
 * compare page. Each test begins from PageSupport.newProcess, so the database and the in-memory
 * compare list hold nothing from earlier tests. Robolectric starts no screen by itself, so each
 * step takes the intent a page started and opens the target with PageSupport.follow or open.
 * Success is read from the latest toast, from list rows, from the compare size or from the dealer
 * table.
 */
package com.raldero;

import static com.raldero.PageSupport.follow;
import static com.raldero.PageSupport.hub;
import static com.raldero.PageSupport.next;
import static com.raldero.PageSupport.rows;
import static com.raldero.PageSupport.tapRow;
import static com.raldero.PageSupport.waitCount;
import static com.raldero.PageSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raldero.application.AppApplication;
import com.raldero.data.Dealer;
import com.raldero.data.Models;
import com.raldero.provider.DealerProvider;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Favourites and comparison of the Page world: stars on model and dealer, the collection page,
 * the collection row of the brand list, two models side by side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageSupport.SandboxAuthority.class)
public class PageFavouritesTest {

	@Before
	public void newProcess() {
		PageSupport.newProcess();
	}

	/**
	 * Waits until the star is both visible and has a click listener, because a click on a view
	 * with no listener does nothing and the test would fail later, far from the cause.
	 */
	private static void star(android.app.Activity page) {
		View star = page.findViewById(R.id.collection_button);
		assertTrue(AppTestSupport.waitFor(() -> star.getVisibility() == View.VISIBLE && star.hasOnClickListeners()));
		star.performClick();
	}

	/**
	 * The brand page is the current child of the SelectCarGroup activity group, not a screen of
	 * its own; it is reached through the group's LocalActivityManager.
	 */
	private static BrandPage carBrands() {
		NavigationPage nav = hub();
		nav.findViewById(R.id.nav_brand).performClick();
		SelectCarGroup group = follow(nav, SelectCarGroup.class);
		return (BrandPage) group.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void starredModelAndDealerAreListedInTheCollection() {
		ModelsTabPage tabs = PageCatalogueTest.modelTabs(0, 0, 0);
		star(tabs);
		assertTrue(AppTestSupport.waitFor(() -> tabs.getString(R.string.models_collection_success_text)
				.equals(ShadowToast.getTextOfLatestToast())));
		// The detail page is opened directly with its dealerId extra rather than reached through a
		// list.
		DealerDetailPage dealer = PageSupport.open(DealerDetailPage.class, new Intent().putExtra("dealerId", "1"));
		waitShown(dealer, "安行朝阳店");
		star(dealer);
		assertTrue(AppTestSupport.waitFor(() -> dealer.getString(R.string.dealer_collection_success_text)
				.equals(ShadowToast.getTextOfLatestToast())));

		NavigationPage nav = hub();
		nav.findViewById(R.id.nav_collect).performClick();
		CollectionPage collection = follow(nav, CollectionPage.class);
		ListView models = (ListView) collection.findViewById(R.id.collection_models_List);
		// waitCount only waits for at least one row, so item 0 is checked by id to be the model
		// starred above.
		waitCount(models, 1);
		assertEquals("10101", ((Models) models.getAdapter().getItem(0)).getId());
		// The dealer tab switches the page to its second list, which must become visible before
		// its rows are read.
		collection.findViewById(R.id.dealer).performClick();
		ListView dealers = (ListView) collection.findViewById(R.id.collection_dealer_List);
		assertEquals(View.VISIBLE, dealers.getVisibility());
		assertEquals("1", ((Dealer) dealers.getAdapter().getItem(0)).getId());
		// Tapping the collected dealer must lead back to the same dealer's detail page.
		tapRow(dealers, 0);
		waitShown(follow(collection, DealerDetailPage.class), "安行朝阳店");

		// the brand list starts with the collected models
		BrandPage brands = carBrands();
		ListView brandList = (ListView) brands.findViewById(R.id.brandList);
		waitCount(brandList, 7);
		// The first item is a List and not a single brand: it is the collection row put ahead of
		// the brands.
		assertTrue(brandList.getAdapter().getItem(0) instanceof List);
	}

	@Test
	public void secondStarRemovesTheModelAndTheBrandListDropsItsRow() {
		BrandPage brands = carBrands();
		ListView brandList = (ListView) brands.findViewById(R.id.brandList);
		waitCount(brandList, 6);
		ModelsTabPage tabs = PageCatalogueTest.modelTabs(0, 0, 0);
		star(tabs);
		// The brand page was opened before the star, so the row count has to change on the open
		// page without reopening it; rows() leaves header and footer views out of the count.
		assertTrue(AppTestSupport.waitFor(() -> rows(brandList) == 17));
		star(tabs);
		assertTrue(AppTestSupport.waitFor(() -> tabs.getString(R.string.models_collection_remove_success_text)
				.equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(AppTestSupport.waitFor(() -> rows(brandList) == 16));

		// a dealer deleted in the collection's edit mode is gone from the table too
		DealerDetailPage dealer = PageSupport.open(DealerDetailPage.class, new Intent().putExtra("dealerId", "3"));
		waitShown(dealer, "北辰朝阳店");
		star(dealer);
		assertTrue(AppTestSupport.waitFor(() -> dealer.getString(R.string.dealer_collection_success_text)
				.equals(ShadowToast.getTextOfLatestToast())));
		CollectionPage collection = PageSupport.open(CollectionPage.class, new Intent());
		ListView dealers = (ListView) collection.findViewById(R.id.collection_dealer_List);
		waitCount(dealers, 1);
		collection.findViewById(R.id.dealer).performClick();
		// The right button of the title bar puts the collection into edit mode, which the delete
		// button needs.
		collection.findViewById(R.id.common_right_button).performClick();
		// The delete button is taken from a row view built fresh by the adapter, so the tap needs
		// no laid-out list.
		dealers.getAdapter().getView(0, null, dealers).findViewById(R.id.collection_del_btn).performClick();
		assertTrue(AppTestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
		// Checks the stored dealers through the provider, so the row is gone from the database and
		// not only from the list.
		assertTrue(AppTestSupport.waitFor(() -> new DealerProvider().findTotal().isEmpty()));
	}

	@Test
	public void modelAddedFromItsParametersIsComparedWithOnePickedThroughTheBrands() {
		ModelsTabPage tabs = PageCatalogueTest.modelTabs(0, 0, 0);
		ModelsDetailPage detail = PageSupport.tab(tabs, 0, ModelsDetailPage.class);
		View compare = detail.findViewById(R.id.compareButton);
		compare.performClick();
		// The first tap adds the model to the compare list and the counter shows 1; the second
		// tap, below, opens the compare page.
		assertEquals("1", ((TextView) detail.findViewById(R.id.compareCount)).getText().toString());
		compare.performClick();
		ModelsComparePage page = follow(detail, ModelsComparePage.class);
		waitShown(page, "1.6L 手动 舒适型");

		page.findViewById(R.id.compareImage).performClick();
		Intent pick = next(page, BrandPage.class);
		// The brand page started from the compare page carries MODELS_COMPARE set, which makes a
		// picked model return to the comparison.
		assertTrue(pick.getBooleanExtra("MODELS_COMPARE", false));
		BrandPage brands = PageSupport.open(BrandPage.class, pick);
		ListView brandList = (ListView) brands.findViewById(R.id.brandList);
		waitCount(brandList, 6);
		// The click goes to the row's inner list_item_parent view, which carries the listener,
		// rather than through performItemClick.
		brandList.getAdapter().getView(2, null, brandList).findViewById(R.id.list_item_parent).performClick();
		ListView series = (ListView) brands.findViewById(R.id.carsList);
		waitCount(series, 2);
		tapRow(series, 0);
		ModelsPage models = follow(brands, ModelsPage.class);
		ListView modelList = (ListView) models.findViewById(R.id.modelsList);
		waitCount(modelList, 1);
		tapRow(modelList, 0);
		// In compare mode, picking a model closes the model list and adds the model to the open
		// compare page, so the size becomes 2.
		assertTrue(models.isFinishing());
		waitShown(page, "1.4L 手动 时尚型");
		assertEquals(2, AppApplication.getCompareSize());

		// 晨光 时尚型's guide price beside 悦风 舒适型's: both columns are filled
		waitShown(page, "6.99");
		ListView rowsList = (ListView) page.findViewById(R.id.modelsCompareList);
		int all = rows(rowsList);
		// The handler is called directly with a null view, as a click would call it; a smaller row
		// count shows that identical rows were hidden.
		page.hideSameParameter(null);
		assertTrue("identical rows hidden: " + all + " -> " + rows(rowsList), rows(rowsList) < all);
	}

	@Test
	public void noMoreThanTwoModelsAreCompared() {
		// Three different rows of the same model tabs are added one after another; only the first
		// two are accepted.
		for (int row = 0; row < 3; row++) {
			ModelsDetailPage detail = PageSupport.tab(PageCatalogueTest.modelTabs(0, 0, row), 0, ModelsDetailPage.class);
			detail.findViewById(R.id.compareButton).performClick();
		}
		assertTrue(AppTestSupport.waitFor(() -> "一次只能对比两个车型".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(2, AppApplication.getCompareSize());
	}
}
