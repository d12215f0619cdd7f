/*
 * Lists car series matching the filter string from the Params extra, 20 per page, and fetches
 * further pages as the user scrolls. initData starts the first fetch. loadCarSeries runs it on a
 * worker thread, appends the page onto carSeries through mHandler and signals it, and the update
 * callback's setAdapter creates or refreshes the adapter. A tap copies the row's name and series
 * id into a CarSerie and opens CarSeriesInforActivity. A child result with request code 8 and
 * result 100 is passed up and closes this screen too.
 */
package com.raldero;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.raldero.adapter.CarSerieFilterAdapter;
import com.raldero.bean.CarSerie;
import com.raldero.bean.CarSerieOfFilt;
import com.raldero.bean.DataFilt;
import com.raldero.common.base.RaldeRoBaseActivity;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseActivity;
import lc.smart.android.helper.DebugHelper;

public class FiltResultfActivity extends RaldeRoBaseActivity
{
	final String TAG = FiltResultfActivity.class.getName();

    private ListView resultListView;
    private CarSerieFilterAdapter resultAdapter;
    ProgressBar progressBar;
    View footerView;
    DataFilt filter;
    int  position;
    /**
     * pageNumber is 1-based and grows by one for each page requested on scroll.
     */
    int pageNumber = 1,pageSize = 20;

    private BaseActivity.IUpdateData updateDataListener = new BaseActivity.IUpdateData()
	{
		@Override
		public void updateData()
		{
            setAdapter();
		}
	};
	List<CarSerieOfFilt> carSeries = new ArrayList<CarSerieOfFilt>();
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        // With page 1 of 20 and no headers, rows take positions 0 to 19 and the footer takes 20.
        // Stopping with position 20 last visible and at least 20 series loaded therefore asks for
        // page 2; the next trigger is at 40.
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            // Load the next page once the last loaded row is reached
            if((AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState)
                   &&  (( pageNumber*pageSize ) == (absListView.getLastVisiblePosition()-resultListView.getHeaderViewsCount()))
                 &&  ( pageNumber*pageSize <= carSeries.size()  ) )
            {
                pageNumber++;
                // The next page is requested with the same Params extra as the first fetch.
                loadCarSeries(getIntent().getStringExtra( "Params" ));
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent( FiltResultfActivity.this, CarSeriesInforActivity.class );
            // The adapter from parent is the footer-wrapping one, so the position maps to the row.
            CarSerieOfFilt carSerie=((CarSerieOfFilt) parent.getAdapter().getItem(position));
            CarSerie carSerie1 = new CarSerie();
            carSerie1.setCSName(carSerie.getCSName());
            carSerie1.setCSSeriesID(carSerie.getCSSeriesID());
            intent.putExtra( "CarSeries", carSerie1 );
            startActivity( intent );
        }
    };
	public void setAdapter()
	{
		DebugHelper.v( TAG, "setAdapter called!" );
		if ( resultAdapter == null )
		{
            resultAdapter = new CarSerieFilterAdapter(this,carSeries);
            resultListView.setAdapter( resultAdapter );
            // The scroll listener is attached once, when the adapter is created, and only if the
            // first result has at least pageNumber rows. An empty first page leaves paging off.
            if(carSeries.size() >= pageNumber)
                resultListView.setOnScrollListener(scrollListener);
		}
		else
		{
            resultAdapter.notifyDataSetChanged();
		}
	}
    /**
     * param is final so that the worker's Runnable can read it.
     */
    public void loadCarSeries(final String param)
    {
        DebugHelper.v( TAG, "getCarSeriesData called!" );
        new Thread( new Runnable()
        {

            @Override
            public void run()
            {
                // This runs on a worker thread. The page is appended to carSeries, the adapter's
                // own list, on the main thread before the message. A null
                // result is BUSINESS_FAIL. Success with data is BUSINESS_MORE_SUCCESS. Success
                // without data, or a failure flagged notMore, stays BUSINESS_SUCCESS.
                CarSerieOfFilts result = (CarSerieOfFilts)InterfaceFactory.getInstance().getCSSeriesByFilter(param,pageSize,pageNumber);
                Message msg = mHandler.obtainMessage();
                msg.what = Constants.BUSINESS_SUCCESS;
                if ( result == null )
                {
                    msg.what = Constants.BUSINESS_FAIL;
                }else if ( result.success )
                {
                    if(result.data != null)
                    {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                carSeries.addAll(result.data);
                            }
                        });
                        msg.what = Constants.BUSINESS_MORE_SUCCESS;
                    }
                }
                else if ( !result.notMore )
                {
                    msg.what = Constants.BUSINESS_FAIL;
                }

                mHandler.sendMessage( msg );
            }
        } ).start();
    }
	@Override
	public void initViews()
	{
		super.initViews();
        getRightButton().setText("筛选结果");
        resultListView = (ListView)findViewById(R.id.auto_filter_result_list);
        resultListView.setOnItemClickListener(itemClickListener);
        // The footer starts hidden and is added before any adapter is set. As the list position
        // after the rows, it is what the scroll check's last visible position reaches.
        footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.include_footer,null);
        footerView.setVisibility(View.GONE);
        resultListView.addFooterView(footerView);
		progressBar = (ProgressBar)findViewById( R.id.auto_filter_result_progressBar );
	}
    @Override
	public void initData()
	{
        loadCarSeries(getIntent().getStringExtra( "Params" ));
		super.initData();
	}
	
	@Override
	public void initUI()
	{
        setContentView( R.layout.activity_auto_filter_result );
		this.setUpdateData( updateDataListener );
		super.initUI();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugHelper.v(TAG, "onActivityResult called!");
        DebugHelper.i(TAG, "arg0:" + requestCode);
        DebugHelper.i(TAG, "arg1:" + resultCode);
        // Passes request 8's result code 100 up and closes, so a chain of screens unwinds
        // together.
        if ( requestCode == 8 && resultCode == 100 ) {
            setResult(resultCode);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }
}
