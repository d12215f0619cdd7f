/*
 * Shows a horizontal bar of car level tabs above a pull-refresh list of car series, and handles
 * taps on tabs and on series. onCreateView inflates the layout once, binds the views and starts a
 * background load of the levels. initCarClass and addCarBar build one tab per entry in carTypes.
 * Tapping a level goes through changeCarBar, which either refills carSeries from seriesCache or
 * resets pageIndex and starts a background series load. setCarSeriesAdapter creates the adapter on
 * its first call and afterwards only ends the refresh states and hands the shared list over. Many
 * fields are package-private, so the listener and task objects built with this fragment can reach
 * them.
 */
package com.raldero.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldero.PKAddCarModelActivity;
import com.raldero.PKHotAndBrandActivity;
import com.raldero.R;
import com.raldero.RequestMinPriceActivity;
import com.raldero.adapter.CarSeriesAdapter;
import com.raldero.bean.CarSerie;
import com.raldero.bean.CarType;
import com.raldero.common.base.RaldeRoBaseFragment;
import com.raldero.widget.ListViewHeaderPullRefresh;
import com.raldero.widget.PullRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lc.smart.android.app.base.BaseFragment;
import lc.smart.android.helper.DebugHelper;

public class HotCarSeriesFragment extends RaldeRoBaseFragment {
    /*** tag */
    final static String TAG = HotCarSeriesFragment.class.getName();
    /*** 根布局 */
    private View rootView;
    /*** 车系适配器 */
    private CarSeriesAdapter seriesAdapter;
    /*** 车系刷新监听器 */
    private PullRefreshListener refreshListener = new HotCarSeriesRefreshListener(this);
    /*** 车系当前页面（第一页） */
    int pageIndex = 1;
    /*** 每次加载的车系个数 */
    int pageSize = 8;
    /*** 车系数据 */
    List<CarSerie> carSeries = new ArrayList<CarSerie>();
    /*** 车级别的集合 */
    List<CarType> carTypes;
    /*** 车系控件 */
    ListViewHeaderPullRefresh pullRefreshList;
    /*** activity */
    FragmentActivity activity;
    /*** 进度条 */
    ProgressBar progressBar;
    /*** 车级别布局控件 */
    private LinearLayout carBarLayout;
    /*** 车级别滚动控件 */
    private HorizontalScrollView carBarScroll;
    /*** 车级别的控件集合 */
    private List<TextView> carBarViews;
    /*** 当前车系的级别Id */
    int currentLevelId;
    /*** 布局填充器 */
    private LayoutInflater inflater;
    /*** 更新数据 */
    private BaseFragment.IUpdateData updateData = new HotCarSeriesUpdateData(this);
    /*** 点击车级别的监听器 */
    private OnClickListener carBarClickListener = new HotCarBarClickListener(this);
    /*** 车系数据的缓存集合 */
    HashMap<String, List<CarSerie>> seriesCache = new HashMap<String, List<CarSerie>>();
    /*** 点击车系 */
    private OnClickListener seriesClickListener = new HotCarSeriesClickListener(this);

    public HotCarSeriesFragment() {
    }

    /**
     * 构造方法2
     */
    public HotCarSeriesFragment(FragmentActivity activity) {
        this();
        this.activity = activity;
        // Only this constructor registers updateData with the base class. The no-argument
        // constructor sets neither activity nor this registration.
        setUpdateData(updateData);
    }

    /**
     * 切换车系类型
     */
    public void changeCarBar(int position) {
        DebugHelper.v(TAG, "changeCarBar called!");
        // Every tab is first reset to the unselected look, so only the tab at position ends up
        // highlighted.
        initCarBars();
        TextView tv = carBarViews.get(position);
        tv.setTextColor(activity.getResources().getColor(R.color.carbar_selected));
        tv.setBackgroundResource(R.drawable.shape_slide_bg);
        //居中控件TextView
        autoCenter(position);
        // Example: the shown level has id 3 and a tab for level 7 is tapped. The ids differ, so
        // currentLevelId becomes 7 and the "7" cache entry is checked.
        if (currentLevelId != carTypes.get(position).getLevelId()) {
            currentLevelId = carTypes.get(position).getLevelId();
            // On a cache hit the stored list is copied into carSeries and the adapter is refreshed
            // at once, with no network load and no progress dialog.
            if (seriesCache.containsKey("" + currentLevelId)) {
                carSeries.clear();
                carSeries.addAll(seriesCache.get("" + currentLevelId));
                seriesAdapter.setCarSeries(carSeries);
            } else {
                // Shows the progress dialog before the load starts. The series then arrive from
                // the background thread that getCarSeriesData starts.
                showProgressDialog("", "正在加载...");
                pageIndex = 1;//当前显示的页码
                getCarSeriesData();
            }
        }
    }

    /**
     * 打开新的车型
     */
    public void openActivity(CarSerie carSerie) {
        DebugHelper.v(TAG, "openActivity called!");
        //根据className判断是否是在RequestMinPriceActivity中添加的车
        String className = ((PKHotAndBrandActivity) activity).getClassName();
        // If the host was opened from RequestMinPriceActivity, the chosen series goes back as
        // result code 10 under "CarSeries" and the host closes. Otherwise PKAddCarModelActivity is
        // started for result with request code 10, carrying the series and the host's class name.
        if (RequestMinPriceActivity.TAG.equals(className)) {
            Intent intent = new Intent();
            intent.putExtra("CarSeries", carSerie);
            activity.setResult(10, intent);
            activity.finish();
        } else {
            Intent intent = new Intent(activity, PKAddCarModelActivity.class);
            intent.putExtra("CarSeries", carSerie);
            if (activity instanceof PKHotAndBrandActivity) {
                String cname = ((PKHotAndBrandActivity) activity).getClassName();
                intent.putExtra("ClassName", cname);
            } else {
                DebugHelper.e(TAG, "ClassName is null!");
            }
            DebugHelper.i(TAG, "intent:" + intent.getExtras().toString());
            activity.startActivityForResult(intent, 10);
        }
    }

    /**
     * 车系类型滚动居中
     */
    public void autoCenter(int position) {
        DebugHelper.v(TAG, "autoCenter called!");
        // Walks tabs 0..position and adds up their widths. Once the running sum reaches half the
        // screen, k is the centre x of the current tab and the bar scrolls so that centre sits
        // mid-screen. Only the scroll from the last pass (the tapped tab) counts in the end.
        // Example: screen 1080 with 200-wide tabs and position 4. At i=2 the sum is 600 and
        // k=500≤540, so the scroll is 0. At i=3, k=700 and the scroll is 160. At i=4, k=900 and
        // the scroll is 360.
        if (carBarViews.size() != 0) {//如果控件的个数为0,不执行此方法
            int widthDisplay = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();//屏幕宽度
            int sumWith = 0;
            for (int i = 0; i < carBarViews.size(); i++) {
                TextView tv = carBarViews.get(i);
                // getWidth returns 0 before the tab has been laid out, so centring has no effect
                // until the bar has been measured.
                int weith = tv.getWidth();//选中控件TextView的宽度
                sumWith += weith;//所有的控件得TextView宽度累加(包括选中的)

                if (sumWith >= widthDisplay / 2) {//当所有的控件得TextView宽度累加(包括选中的)大于等于widthDisplay/2时
                    int k = sumWith - weith / 2;//控件的总共长度 - 控件宽度的/2
                    if (k > widthDisplay / 2) {//控件的总共长度 - 控件宽度的/2 大于 屏幕宽度/2
                        carBarScroll.scrollTo(k - widthDisplay / 2, 0);
                        DebugHelper.i(TAG, "\n控件的总共宽度:" + sumWith + "\n"
                                + "tv.width:" + tv.getWidth() + "\n"
                                + "屏幕的宽度:" + widthDisplay + "\n"
                                + "k-weith/2:" + (k - widthDisplay / 2));
                    } else {//控件的总共长度 - 控件宽度的/2 值 小于 屏幕宽度/2
                        carBarScroll.scrollTo(0, 0);
                        DebugHelper.i(TAG, "\n控件的总共宽度:" + sumWith + "\n"
                                + "tv.width:" + tv.getWidth() + "\n"
                                + "屏幕的宽度:" + widthDisplay + "\n"
                                + "widthDisplay/2-k:" + (widthDisplay / 2 - k));
                    }
                } else {//宽度累加小于屏幕的一半时回到开始显示
                    carBarScroll.scrollTo(0, 0);
                }

                if (i == position) {
                    break;
                }
                DebugHelper.i(TAG, "======================");
            }
        } else {
            DebugHelper.v(TAG, "carBarViews is null!");
        }
    }

    /**
     * 初始化控件
     */
    public void initContentView() {
        DebugHelper.v(TAG, "initContentView called!");
        carBarLayout = (LinearLayout) rootView.findViewById(R.id.carbarText);
        carBarScroll = (HorizontalScrollView) rootView.findViewById(R.id.carbarScroll);
        pullRefreshList = (ListViewHeaderPullRefresh) rootView.findViewById(R.id.series);
        pullRefreshList.setOnRefreshListener(refreshListener, false);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        // initCarTypesView only writes a log line.
        initCarTypesView();
    }

    /**
     * 初始化车系类型控件
     */
    public void initCarTypesView() {
        DebugHelper.v(TAG, "initCarTypiesView called!");
    }

    /**
     * 加载车系类型
     */
    public void getCarTypesData() {
        DebugHelper.v(TAG, "getCarTypesData called!");
        // Starts the task on a new Thread on each call, so the load runs off the UI thread.
        new Thread(new LoadCarTypesTask(this)).start();
    }

    /**
     * 加载车系数据
     */
    public void getCarSeriesData() {
        DebugHelper.v(TAG, "getCarSeriesData called!");
        new Thread(new LoadCarSeriesTask(this)).start();
    }

    /**
     * 显示车系类型
     */
    public void initCarClass() {
        DebugHelper.v(TAG, "initCarClass called!");
        // The first call creates the list. Later calls clear both the list and the layout, so
        // reloading the levels does not duplicate tabs.
        if (carBarViews == null) {
            carBarViews = new ArrayList<TextView>();
        } else {
            carBarViews.clear();
            carBarLayout.removeAllViews();
        }
        addCarBar();
    }

    /**
     * 添加车系类型显示
     */
    public void addCarBar() {
        DebugHelper.v(TAG, "addCarBar called!");
        // Needs carTypes, carBarLayout and inflater to be set. inflater is only assigned in
        // onCreateView.
        for (int i = 0; i < carTypes.size(); i++) {
            TextView tv = (TextView) inflater.inflate(R.layout.textview_layout, null);
            // The view id equals the tab's index, so a click listener can map a tab back to its
            // position with getId().
            tv.setId(i);
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            tv.setPadding(15, 10, 15, 10);
            tv.setText(carTypes.get(i).getName());
            tv.setTextSize(18);
            tv.setGravity(Gravity.CENTER);
            //默认选择第一个
            if (i == 0) {
                tv.setTextColor(activity.getResources().getColor(R.color.carbar_selected));
                tv.setBackgroundResource(R.drawable.shape_slide_bg);
            }
            tv.setOnClickListener(carBarClickListener);
            carBarLayout.addView(tv);
            carBarViews.add(tv);
        }
        //重新定位
        carBarScroll.scrollTo(0, 0);
    }

    /**
     * 初始化车系类型颜色
     */
    public void initCarBars() {
        DebugHelper.v(TAG, "initCarBars called!");
        for (int i = 0; i < carBarViews.size(); i++) {
            carBarViews.get(i).setTextColor(activity.getResources().getColor(R.color.carbar_normal));
            carBarViews.get(i).setBackgroundResource(0);
        }
    }

    /**
     * 设置适配器
     */
    public void setCarSeriesAdapter() {
        DebugHelper.v(TAG, "setCarSeriesAdapter called!");

        // The first call creates the adapter over carSeries and its click listener. Later calls
        // end the refresh and load-more indicators and pass the refilled list again.
        if (seriesAdapter == null) {//第一次加载时
            seriesAdapter = new CarSeriesAdapter(activity, carSeries);
            seriesAdapter.setOnSeriesClickListener(seriesClickListener);
            pullRefreshList.setAdapterWithUpdateTime(seriesAdapter);
        } else {//刷新时
            pullRefreshList.onRefreshComplete();
            pullRefreshList.onLoadMoreComplete();
            seriesAdapter.setCarSeries(carSeries);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //fragment左右滑动时实例化持久化，使用以下方法页面不会重复加载
        this.inflater = inflater;

        // rootView is kept across view recreation. Before it is returned again it must leave its
        // old parent, because a View can have only one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Runs once per fragment instance: inflate, bind the views, then start loading the
            // levels.
            rootView = inflater.inflate(R.layout.fragment_hot_car_series, container, false);
            initContentView();
            getCarTypesData();
        }
        return rootView;
    }
}
