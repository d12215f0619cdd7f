/*
 * Shows the car series stored in CarSerieDatabase and lets the user clear them. initData gets the
 * database before loadHistory queries every row and binds or refreshes the adapter, and the clear
 * button deletes all rows and reloads. Tapping a row opens CarSeriesInforActivity with the
 * CarSerie kept in the row view's tag. A child result of request code 8 with result 100 is passed
 * up and closes this screen.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raldero.adapter.CarSeriesAdapter;
import com.raldero.bean.CarSerie;
import com.raldero.common.base.RaldeRoBaseActivity;
import com.raldero.common.db.CarSerieDatabase;

import java.util.List;

import lc.smart.android.helper.DebugHelper;

public class HistoryCarSeriesActivity extends RaldeRoBaseActivity
{
	static final String TAG = CitiesActivity.class.getName();
    private ListView historyListView;
    private CarSeriesAdapter historyAdapter;
    CarSerieDatabase historyManager;
    private List<CarSerie> historyList;
    private TextView clearButton;

    private View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            historyManager.deleteAll();
            DebugHelper.v(TAG, "clearClickListener------onClick");
            loadHistory();
        }
    };

    private View.OnClickListener itemClickListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent( HistoryCarSeriesActivity.this, CarSeriesInforActivity.class );
            // The row view's tag is cast to CarSerie and passed on as the CarSeries extra.
            CarSerie carSerie=(CarSerie)v.getTag();
            intent.putExtra( "CarSeries", carSerie );
            startActivity( intent );
        }
    };

	/**
	 * The first call creates the adapter and sets the row click listener on it; later calls only
	 * notify it.
	 */
	public void loadHistory()
	{
        if(historyList!=null)
            historyList.clear();
        historyList = historyManager.queryAll();
        if(historyAdapter == null)
        {
            historyAdapter = new CarSeriesAdapter(this,historyList);
            historyAdapter.setOnItemViewClickListener(itemClickListener);
            historyListView.setAdapter(historyAdapter);
        }
        else
            historyAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void initViews()
	{
		super.initViews();
        // The title bar's extra button is reused here as the clear button.
        clearButton=(TextView)findViewById( R.id.label_news_share );
        clearButton.setText("清空");
        clearButton.setVisibility(View.VISIBLE);
        clearButton.setOnClickListener(clearClickListener);
		historyListView = (ListView)findViewById( R.id.history_carseries_list );
	}
	
	@Override
	public void initData()
	{
		super.initData();
        // historyManager must be set before loadHistory, which queries it.
        historyManager = CarSerieDatabase.getInstance(this);
		getRightButton().setText("历史记录");
        loadHistory();
	}
	
	@Override
	public void initUI()
	{
        setContentView( R.layout.activity_history_carseries );
		super.initUI();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugHelper.v(TAG, "onActivityResult called!");
        DebugHelper.i(TAG, "arg0:" + requestCode);
        DebugHelper.i(TAG, "arg1:" + resultCode);
        // As in the filter results screen, result 100 for request 8 is forwarded and this screen
        // finishes.
        if ( requestCode == 8 && resultCode == 100 ) {
                setResult(resultCode);
                finish();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }
}
