/*
 * Lists car dealers near the user's city, with brand and area filters shown in full-screen popups.
 * initUI sets the layout and update listener and builds both popups before the base initUI.
 * initViews finds the title, the filter frames and the dealer list, which gets a hidden footer.
 * initData fills the title with the city name, wires the clicks and starts the brand and dealer
 * load threads. Loaded data goes into brands and dealersInfo. The load methods bind each adapter
 * on first use and refresh it afterwards. page, brandId and areaId are package-private, so the
 * helper classes built with this activity can reach them.
 */
package com.raldero;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldero.adapter.AreaAdapter;
import com.raldero.adapter.BrandAdapter2;
import com.raldero.adapter.DealerAdapter2;
import com.raldero.bean.Area;
import com.raldero.bean.BrandOfDataBrands;
import com.raldero.bean.DataBrands;
import com.raldero.bean.DataGetDealersInfo;
import com.raldero.bean.DealerInfor;
import com.raldero.common.base.RaldeRoBaseActivity;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseActivity.IUpdateData;
import lc.smart.android.helper.DebugHelper;

public class Near4SShopActivity extends RaldeRoBaseActivity {
    static final String TAG3 = Near4SShopActivity.class.getName();

    private FrameLayout brandFrame;
    private FrameLayout areaFrame;
    TextView brandText;
    TextView areaText;
    private TextView titleView2;

    private View.OnClickListener brandClickListener = new BrandClickListener(this);
    private View.OnClickListener areaClickListener = new AreaClickListener(this);

    DataBrands brands;
    BrandAdapter2 brandAdapter;
    ProgressBar brandProgress;

    private ListView dealerList;

    ProgressBar dealerProgress;
    DataGetDealersInfo dealersInfo;

    View footerView;

    /**
     * Pages start at 1. A page of 0 makes getDealerData do nothing.
     */
    int page = 1;
    int pageSize = 20;
    String brandId = "";
    String areaId = "";

    PopupWindow brandPopup;
    private ListView brandList;
    TextView brandEmptyText;
    LinearLayout brandEmptyLayout;

    PopupWindow areaPopup;
    private ListView areaList;
    private AreaAdapter areaAdapter;
    ProgressBar areaProgress;
    RelativeLayout brandLayout;

    private IUpdateData updateDataListener = new Near4SUpdateListener(this);

    @Override
    public void initData() {
        super.initData();
        getRightButton().setText("附近4S店");
        titleView2.setText(this.getCityHelper().getCityName());
        // The city title uses brandClickListener, while both filter frames share
        // areaClickListener.
        titleView2.setOnClickListener(brandClickListener);
        brandFrame.setOnClickListener(areaClickListener);
        areaFrame.setOnClickListener(areaClickListener);

        this.getBrandData();
        this.getDealerData();
    }

    private PopupWindow.OnDismissListener dismissListener = new PopupDismissListener(this);

    @Override
    public void initUI() {
        this.setContentView(R.layout.activity_fuhuai);

        this.setUpdateData(updateDataListener);

        this.initBrandPopupWindow();
        this.initAreaPopupWindow();

        super.initUI();
    }

    @Override
    public void initViews() {
        super.initViews();
        titleView2 = (TextView) this.findViewById(R.id.title_text2);
        titleView2.setVisibility(View.VISIBLE);

        brandLayout = (RelativeLayout) this.findViewById(R.id.brand_layout);

        brandFrame = (FrameLayout) this.findViewById(R.id.fliter_brand_frame);
        brandText = (TextView) this.findViewById(R.id.car_brand_text);

        areaFrame = (FrameLayout) this.findViewById(R.id.fliter_area_frame);
        areaText = (TextView) this.findViewById(R.id.car_area_text);
        dealerList = (ListView) this.findViewById(R.id.car_dealer_list);

        dealerList.setOnItemClickListener(dealerItemClickListener);

        footerView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.near_4s_cell_footerview, null);
        footerView.setVisibility(View.GONE);
        // The footer is added here, before loadDealerData calls setAdapter; ListView before API 19
        // needs footers to be added before the adapter is set.
        dealerList.addFooterView(footerView);

        dealerProgress = (ProgressBar) this.findViewById(R.id.car_dealer_loading);
    }

    /**
     * Returns both filter labels to light gray with a drop-down arrow; onStop calls it.
     */
    public void initBrandAndArea() {
        DebugHelper.v(TAG3, "initBrandAndArea called");

        brandText.setTextColor(this.getResources().getColor(R.color.lc_light_gray));
        areaText.setTextColor(this.getResources().getColor(R.color.lc_light_gray));
        Drawable leftDrawable = getResources().getDrawable(R.drawable.drop_down);
        // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
        // arrow has zero size. One drawable instance is shared by both labels.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        brandText.setCompoundDrawables(null, null, leftDrawable, null);
        areaText.setCompoundDrawables(null, null, leftDrawable, null);

    }

    public void getBrandData() {
        DebugHelper.v(TAG3, "getBrandData called");

        Thread brandDataThread = new Thread(new BrandDataThread(this));
        brandDataThread.start();
    }

    public void getDealerData() {
        DebugHelper.v(TAG3, "getDealerData called");

        // Each accepted call starts its own thread, so rapid calls can run loads at the same time.
        if (page != 0) {
            Thread dealerDataThread = new Thread(new DealerDataThread(this));
            dealerDataThread.start();
        }
    }

    public void initBrandPopupWindow() {
        DebugHelper.v(TAG3, "initBrandPoupWindow called");

        int screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        View v2 = LayoutInflater.from(this).inflate(R.layout.popup_brand, null);
        // FILL_PARENT in both directions makes the popup cover the whole window.
        brandPopup = new PopupWindow(v2, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        v2.setFocusable(true);
        v2.setFocusableInTouchMode(true);

        // 这里如果不设置PopWindow的背景，会发现无论如何PopupWindow也无法消失
        brandPopup.setFocusable(true);
        // A ColorDrawable with value 0 is fully transparent, so the popup gets a background
        // without changing its look.
        brandPopup.setBackgroundDrawable(new ColorDrawable(0));
        brandPopup.setOnDismissListener(dismissListener);

        View.OnKeyListener keyListener = new BrandPopupKeyListener(this);
        // The root view is focusable in touch mode, so this key listener can receive key presses
        // while the popup is open.
        v2.setOnKeyListener(keyListener);

        confirmButton = (TextView) v2.findViewById(R.id.brand_confirm_button);
        confirmButton.setOnClickListener(confirmClickListener);

        brandList = (ListView) v2.findViewById(R.id.brand_list1);
        brandList.setOnItemClickListener(brandItemClickListener);

        brandEmptyLayout = (LinearLayout) v2.findViewById(R.id.brand_empty_layout);
        brandEmptyText = (TextView) v2.findViewById(R.id.brand_empty_text);

        brandProgress = (ProgressBar) v2.findViewById(R.id.pop_loading_bar);

    }

    public void loadBrandData() {
        DebugHelper.v(TAG3, "loadBrandData called");

        brandProgress.setVisibility(View.GONE);
        this.setBrandPopupAdapter();
    }

    int currentIndex;

    /**
     * Returns the letter that follows the item's letter in the comma-separated letters string.
     * Example: letters "A,B,C" and an item lettered "A" give index 0; the length 5 is greater than
     * 3, so substring(2,3) returns "B". For "C", index 4 fails the length test and the result is
     * "".
     */
    public String getSectionForPosition(int position) {
        DebugHelper.v(TAG3, "getSectionForPosition called! position:" + position);

        BrandOfDataBrands data = (BrandOfDataBrands) brandAdapter.getItem(position);
        String title = data.getLetter();
        int index = brands.getLetters().indexOf(title);
        String letter = brands.getLetters().length() > index + 3 ? brands.getLetters().substring(index + 2, index + 3) : "";

        return letter;
    }

    private TextView confirmButton;

    private View.OnClickListener confirmClickListener = new PopupConfirmClickListener(this);

    public void setBrandPopupAdapter() {
        DebugHelper.v(TAG3, "setListViewPoupAdapter called");

        if (brandAdapter == null) {
            // The letters string is split on commas into the section array, the same format that
            // getSectionForPosition relies on.
            brandAdapter = new BrandAdapter2(this, brands.getBrands(), brands.getLetters().split(","));
            brandList.setAdapter(brandAdapter);
            // The brand popup list uses DealerListScrollListener, which is separate from the
            // DealerScrollListener set on the main dealer list.
            brandList.setOnScrollListener(dealerScrollListener);

        } else {
            brandAdapter.notifyDataSetChanged();
        }
    }

    public void initAreaPopupWindow() {
        DebugHelper.v(TAG3, "initAreaPoupWindow called!");

        View v2 = LayoutInflater.from(this).inflate(R.layout.popup_area, null);
        areaPopup = new PopupWindow(v2, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        v2.setFocusable(true);
        v2.setFocusableInTouchMode(true);
        areaPopup.setFocusable(true);

        areaPopup.setBackgroundDrawable(new ColorDrawable(0));
        areaPopup.setOnDismissListener(dismissListener);
        View.OnKeyListener keyListener = new AreaPopupKeyListener(this);
        v2.setOnKeyListener(keyListener);

        // This local hides the field, so the field keeps the brand popup's button; both confirm
        // buttons share confirmClickListener.
        TextView confirmButton = (TextView) v2.findViewById(R.id.area_confirm_button);
        confirmButton.setOnClickListener(confirmClickListener);
        areaList = (ListView) v2.findViewById(R.id.area_list1);
        areaList.setOnItemClickListener(areaItemClickListener);

        areaProgress = (ProgressBar) v2.findViewById(R.id.pop_loading_bar);

    }

    /**
     * A single list instance is kept, so the area adapter sees new data through
     * notifyDataSetChanged.
     */
    List<Area> areas = new ArrayList<Area>();

    public void loadAreaData() {
        DebugHelper.v(TAG3, "LoadAreaData called!");

        // Clearing before addAll replaces the areas instead of adding to them on every dealer
        // load.
        this.areas.clear();
        areas.addAll(dealersInfo.getRegional());

        if (areaAdapter == null) {
            areaAdapter = new AreaAdapter(this, areas);
            areaList.setAdapter(areaAdapter);
        } else {
            areaAdapter.notifyDataSetChanged();
        }
    }

    private AbsListView.OnScrollListener dealerScrollListener = new DealerListScrollListener(this);
    private AdapterView.OnItemClickListener areaItemClickListener = new AreaPopupItemClickListener(this);
    private AdapterView.OnItemClickListener brandItemClickListener = new BrandPopupItemClickListener(this);

    /**
     * Starts at -1, which is outside every list position.
     */
    int selectedPosition = -1;

    /**
     * The dealer adapter is bound to this list object; new dealers must go into this same list.
     */
    List<DealerInfor> dealers = new ArrayList<DealerInfor>();

    private DealerAdapter2 dealerAdapter;

    public void loadDealerData() {
        DebugHelper.v(TAG3, "loadDealerData called!");

        if (dealerAdapter == null) {
            dealerAdapter = new DealerAdapter2(this, dealers);
            dealerAdapter.setButtonClickListener(dealerClickListener);
            dealerList.setAdapter(dealerAdapter);
            dealerList.setOnScrollListener(dealerScrollListenerMain);
        } else {
            dealerAdapter.notifyDataSetChanged();
        }
    }

    private AdapterView.OnItemClickListener dealerItemClickListener = new DealerListItemClickListener(this);
    private AbsListView.OnScrollListener dealerScrollListenerMain = new DealerScrollListener(this);
    private View.OnClickListener dealerClickListener = new DealerItemClickListener(this);

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        DebugHelper.v(TAG3, "onActivityResult called!");
        // Request 6 with result 40 restarts paging for a new city and clears the area filter.
        // brandId is kept.
        if (arg0 == 6 && arg1 == 40) {

            page = 1; // another city's shops, from the first page, in any of its areas
            areaId = "";
            areaText.setText(R.string.ly_area);
            this.getDealerData();

        }
        super.onActivityResult(arg0, arg1, arg2);
    }

    @Override
    protected void onStart() {
        // Runs on every onStart, so a city changed on another screen shows when the user returns.
        titleView2.setText(this.getCityHelper().getCityName());
        super.onStart();
    }

    @Override
    protected void onStop() {

        // Each open popup is dismissed before the screen stops, and then the filter labels are
        // reset.
        if (brandPopup != null && brandPopup.isShowing()) {
            brandPopup.dismiss();
        }
        if (areaPopup != null && areaPopup.isShowing()) {
            areaPopup.dismiss();
        }
        this.initBrandAndArea();
        super.onStop();
    }

}
