/*
 * Shows one dealer, passed in as a serialized DealerInfor extra, with its name, level badge, phone
 * and address in a list header and the dealer's notices as list rows. initUI registers
 * updateDataListener, initViews builds the header and wires the taps, and initData fills the
 * header, binds the adapter to shopNotices and starts the first notice fetch. The fetch appends
 * onto shopNotices on the main thread and messages mHandler, and the update callback runs
 * setAdapter to refresh the list. Taps share a text, dial the sale phone, open a map marker with a
 * market fallback, or open a notice's URL in ShareInforActivity.
 */
package com.raldero;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldero.adapter.DealersShopNoticeAdapter;
import com.raldero.bean.DealerInfor;
import com.raldero.bean.DealersShopNotice;
import com.raldero.common.base.RaldeRoBaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseActivity;
import lc.smart.android.helper.DebugHelper;

public class DealerInforActivity extends RaldeRoBaseActivity
{
	static final String TAG = DealerInforActivity.class.getName();
    TextView phoneText,addressText,shareButton;
	
	LinearLayout callLayout,mapLayout;
	ProgressBar progressBar;

	private TextView dealerNameText, levelText;
    DealerInfor dealerInfor;
	private ListView noticeListView;
    private DealersShopNoticeAdapter noticeAdapter;
	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick( View v )
		{
			switch ( v.getId() )
			{
                case R.id.label_news_share:
                    try {
                        shareDealer();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    break;
				case R.id.dealer_infor_call_layout:
                    callPhone();
                    break;
				case R.id.dealer_infor_map_layout:
                    openMap();
                    break;
			}
		}
	};

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // parent.getAdapter() is the list's header-wrapping adapter, so getItem takes the
            // header row into account and the position maps straight to a notice.
            DealersShopNotice shopNotice = (DealersShopNotice) parent.getAdapter().getItem(position);
            Intent intent = new Intent(DealerInforActivity.this,ShareInforActivity.class);
            intent.putExtra( "UrlShow", shopNotice.getNewsUrl());
            startActivity( intent );
        }
    };
    int pageSize = 20;
    int pageNumber = 1;

	/**
	 * The title is URL-decoded as UTF-8 and followed by the dealer URL on a new line. A decoding
	 * failure propagates to the click listener, which prints it.
	 */
	public void shareDealer() throws UnsupportedEncodingException {
		DebugHelper.v( TAG, "shareDealer called!" );
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, "来自好驾宝分享: ".concat(URLDecoder.decode(dealerInfor.getNewsTitle(),"UTF-8")).concat("\n ").concat(dealerInfor.getDealerUrl()));
		// The chooser makes the system show the app picker each time instead of using a saved
		// default.
		startActivity(Intent.createChooser(shareIntent, "选择分享"));
	}
	private BaseActivity.IUpdateData updateDataListener = new BaseActivity.IUpdateData()
	{

		@Override
		public void updateData()
		{
            setAdapter();
		}

	};
	@Override
	public void initViews()
	{
		super.initViews();
        shareButton = (TextView)findViewById(R.id.label_news_share);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setText("分享");
        shareButton.setOnClickListener(clickListener);
        noticeListView= (ListView)findViewById(R.id.dealerinfo_shop_notice);

		callLayout = (LinearLayout)findViewById( R.id.dealer_infor_call_layout );
		callLayout.setOnClickListener( clickListener );
		mapLayout = (LinearLayout)findViewById( R.id.dealer_infor_map_layout );
		mapLayout.setOnClickListener( clickListener );
		progressBar = (ProgressBar)findViewById( R.id.shops_progressbar );
        // The header is inflated without a parent, so its views are found on it rather than
        // through the activity.
        View view = LayoutInflater.from(this).inflate( R.layout.dealer_infor_header ,null);
		dealerNameText = (TextView)view.findViewById( R.id.dealers_infor_name );
		levelText = (TextView)view.findViewById( R.id.dealers_infor_level );
		phoneText = (TextView)view.findViewById( R.id.dealer_infor_phone_text );
        phoneText.setOnClickListener(clickListener);
		addressText = (TextView)view.findViewById( R.id.dealer_infor_address );
        addressText.setOnClickListener(clickListener);
		// Added before initData calls setAdapter. Passing false makes the header unselectable, so
		// row taps on it never reach itemClickListener.
		noticeListView.addHeaderView(view, null, false);

	}

    public void callPhone()
    {
        DebugHelper.v( TAG, "callPhone called!" );
        // ACTION_DIAL only opens the dialer with the number filled in; the user places the call.
        Uri uri = Uri.parse( "tel:".concat( dealerInfor.getSalePhone() ) );
        Intent intent = new Intent( Intent.ACTION_DIAL, uri );
        startActivity( intent );
    }
	/**
	 * Builds an intent URI that opens a marker at the dealer's coordinates in the map app whose
	 * package the URI names. A malformed URI is only printed. When no app handles the intent, a
	 * toast appears and openWebMap sends the user to the market.
	 */
	public void openMap()
	{
		DebugHelper.v( TAG, "openMap called!" );
		try {
			Intent intent = Intent.getIntent("intent://map/marker?"
					+ "location=".concat(dealerInfor.getLatitude()).concat(",").concat(dealerInfor.getLongitude())
					+ "&title=".concat(dealerInfor.getDealerShortName()) + "&content=".concat(dealerInfor.getDealerName())
					+ "&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
			startActivity(intent);

		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (ActivityNotFoundException e){
			showToastShort("请安装百度地图进行导航！");
			openWebMap();
			e.printStackTrace();
		}
	}

	public void openWebMap(){
		DebugHelper.v( TAG, "openWepMap called!" );
		String uriString = "bdapp://map/geocoder?"
				+ "location=".concat(dealerInfor.getLatitude()).concat(",").concat(dealerInfor.getLongitude())
				+ "&coord_type=gcj02&src=www.autoapp.example|好驾宝";
		DebugHelper.i( TAG, uriString );
		// Baidu Map is not installed: open its page in the app market
		try{
			Uri uri = Uri.parse("market://search?q=pname:com.baidu.BaiduMap");
			Intent intent = new Intent(Intent.ACTION_VIEW,uri);
			startActivity(intent);
		}
		catch (ActivityNotFoundException e){
			// Without a market app, the user sees nothing beyond the toast openMap already showed.
			e.printStackTrace();
		}
	}

    /**
     * Called from initData after setAdapter, so the adapter already wraps shopNotices when the
     * page is appended.
     */
    public void getDealersShopNotice()
    {
        DebugHelper.v(TAG, "getDealersShopNoticeByTypeAndPageData called!");
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // This runs off the main thread. The notices are appended to shopNotices, the list
                // the adapter holds, on the main thread before the message. A null result is
                // BUSINESS_FAIL. Success with data is BUSINESS_MORE_SUCCESS. Success without data,
                // or a failure flagged notMore, is BUSINESS_SUCCESS. Anything else is BUSINESS_FAIL.
                DealersShopNotices dealersShopNotices = (DealersShopNotices) InterfaceFactory.getInstance().getDealersShopNotices(dealerInfor.getDealerId(),pageSize, pageNumber);
                Message msg = mHandler.obtainMessage();
                msg.what = Constants.BUSINESS_SUCCESS;
                if(dealersShopNotices == null){
                    msg.what = Constants.BUSINESS_FAIL;
                }
                else if(dealersShopNotices.success)
                {
                    if(dealersShopNotices.data != null)
                    {
                        // Changing the adapter's list only on the main thread keeps it in step
                        // with the list view. It is posted before msg and runs first, since one
                        // handler processes both in order.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                shopNotices.addAll(dealersShopNotices.data);
                            }
                        });
                        msg.what = Constants.BUSINESS_MORE_SUCCESS;
                    }
                }
                else if(dealersShopNotices.notMore)
                    msg.what = Constants.BUSINESS_SUCCESS;
                else
                    msg.what = Constants.BUSINESS_FAIL;
                mHandler.sendMessage(msg);
            }

        }).start();
    }
    /**
     * Shared with noticeAdapter, so it must be changed in place, not reassigned, for
     * notifyDataSetChanged to show new rows.
     */
    List<DealersShopNotice> shopNotices = new ArrayList<DealersShopNotice>();
    /**
     * The first call creates the adapter over shopNotices; later calls only notify it.
     */
    public void setAdapter(){
        DebugHelper.v(TAG, "setAdapter called!");
        if (noticeAdapter == null){
         noticeAdapter = new DealersShopNoticeAdapter(this, shopNotices);
         noticeListView.setAdapter(noticeAdapter);
        }else{
         noticeAdapter.notifyDataSetChanged();
        }
    }

	@Override
	public void initData()
	{
		super.initData();
        dealerInfor = (DealerInfor)getIntent().getSerializableExtra( "DealerInfor" );
		getRightButton().setText("经销商");
		dealerNameText.setText(dealerInfor.getDealerShortName());
        if(dealerInfor.getCompanyType().equals("1") ){
         Drawable drawable= getResources().getDrawable(R.drawable.icon_18);
         // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
         // minimum size first. Only company type "1" gets the icon.
         drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
         dealerNameText.setCompoundDrawables(drawable,null,null,null);
        }
		// The badge shows only for a level above 60: "75" shows it, while "60", null or "" hide
		// it.
		if(dealerInfor.getDealerLevel()== null || "".equals(dealerInfor.getDealerLevel()) || Integer.valueOf( dealerInfor.getDealerLevel() )<=60)
		{
			levelText.setVisibility(View.INVISIBLE);
		}
		else
		{
			levelText.setVisibility(View.VISIBLE);
		}
		phoneText.setText(dealerInfor.getSalePhone());
		try {
			// The address comes URL-encoded; if decoding fails, the field keeps its laid-out text.
			String address= URLDecoder.decode( dealerInfor.getCompanyAddress(), "UTF-8" );
			this.addressText.setText(address);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

        noticeListView.setOnItemClickListener(itemClickListener);
        setAdapter();
        getDealersShopNotice();

	}
	
	@Override
	public void initUI()
	{
        setContentView( R.layout.activity_dealer_infor );
		this.setUpdateData( updateDataListener );
		super.initUI();
	}
}
