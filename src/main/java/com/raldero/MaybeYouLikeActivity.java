/*
 * Shows a list of car series in a ListView. initUI sets the layout, registers SeriesUpdateListener
 * and gets the CarSerieDatabase instance before the base initUI runs. initData starts a
 * CarSeriesLoadThread. setAdapter binds the carSeries list on its first call, and on later calls
 * only refreshes it. A result of 100 for request 8 is passed back to this screen's caller, and the
 * screen closes.
 */
package com.raldero;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.raldero.adapter.CarSerieAdapter;
import com.raldero.bean.CarSerie;
import com.raldero.common.db.CarSerieDatabase;
import com.raldero.common.base.RaldeRoBaseActivity;

import java.util.List;

import lc.smart.android.app.base.BaseActivity.IUpdateData;
import lc.smart.android.helper.DebugHelper;

public class MaybeYouLikeActivity extends RaldeRoBaseActivity {
    static final String TAG2 = MaybeYouLikeActivity.class.getName();

    private ListView listView;
    private CarSerieAdapter adapter;
    ProgressBar progressBar;

    /**
     * Built with this activity, so the listener can reach its fields; the same goes for the loader
     * and update listener below.
     */
    private AdapterView.OnItemClickListener itemClickListener = new SeriesItemClickListener(this);
    List<CarSerie> carSeries;
    CarSerieDatabase dataManager;

    public void getCarSeriesData() {
        DebugHelper.v(TAG2, "getCarSeriesData called!");

        // A plain Thread is used, so the loader runs off the UI thread.
        Thread seriesLoadThread = new Thread(new CarSeriesLoadThread(this));
        seriesLoadThread.start();
    }

    @Override
    public void initViews() {
        super.initViews();
        this.getRightButton().setText("您可能还喜欢");
        listView = (ListView) this.findViewById(R.id.series_list);
        listView.setOnItemClickListener(itemClickListener);

        progressBar = (ProgressBar) this.findViewById(R.id.loading_bar);
    }

    public void setAdapter() {
        DebugHelper.v(TAG2, "setAdapter called!");

        // The adapter keeps the list object it was given on the first call. Later loads must
        // change that same carSeries list in place, or notifyDataSetChanged will not show them.
        if (adapter == null) {
            adapter = new CarSerieAdapter(this, carSeries);
            this.listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private IUpdateData updateDataListener = new SeriesUpdateListener(this);

    @Override
    public void initData() {
        super.initData();
        getCarSeriesData();

    }

    @Override
    public void initUI() {
        this.setContentView(R.layout.activity_car_level);
        setUpdateData(updateDataListener);

        dataManager = CarSerieDatabase.getInstance(this);

        super.initUI();
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        DebugHelper.v(TAG2, "onActivityResult called!");
        DebugHelper.i(TAG2, "arg0:" + arg0);
        DebugHelper.i(TAG2, "arg1:" + arg1);
        if (arg0 == 8 && arg1 == 100) {
            // Passes the result code straight on, with no data, before finishing.
            this.setResult(arg1);
            this.finish();
        }
        super.onActivityResult(arg0, arg1, arg2);
    }

}
