/*
 * Builds the home screen: a horizontal strip of car-type labels above a ViewPager with one page
 * per label. On first creation, onCreateView inflates the layout, wires the header controls and
 * calls loadCarTypes. loadCarTypes parses the car-type JSON into a sorted carTypes list and posts
 * message 22 to the handler; it also starts a CarTypesLoader thread. Index 0 of both the strip and
 * the pager is the fixed "值得买" entry, so any index i ≥ 1 maps to carTypes.get(i - 1). changeCarBar
 * restyles the chosen label and calls autoCenter to scroll it toward the middle of the screen. h
 * and i swap the menu toggle icon.
 */
package com.raldero.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.adapter.CarLevelFragmentPagerAdapter;
import com.raldero.application.AppApplication;
import com.raldero.bean.CarType;
import com.raldero.bean.DataCayTypes;
import com.raldero.common.base.RaldeRoBaseFragment;
import com.raldero.common.network.NetworkDataLoader;
import com.google.gson.Gson;
import com.slidingmenu.lib.ad;
import com.slidingmenu.lib.af;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lc.smart.android.app.base.BaseFragment.IUpdateData;
import lc.smart.android.helper.DebugHelper;

/**
 * 描述:首页
 * 类名:HomeFragment
 */
public class HomeFragment extends RaldeRoBaseFragment implements ad, af {

    //类的标记与内容布局
    final static String logTag = HomeFragment.class.getName();
    /**
     * Kept across onCreateView calls, so the hierarchy is inflated once and reused afterwards.
     */
    private View rootView;

    //更新界面
    private IUpdateData updateListener = new HomeUpdateListener(this);

    //车型的布局和可滚动的负载车型的容器
    private LinearLayout topLayout;
    /**
     * Holds one TextView per label, in the same order as carBarViews.
     */
    private LinearLayout carBarContainer;
    /**
     * Scrolled by autoCenter to bring the selected label into view.
     */
    private HorizontalScrollView carBarScroll;

    //车型的左右箭头
    private ImageView leftButton;
    private ImageView rightButton;

    //数据加载器,布局填充器,车型与车型控件集合
    NetworkDataLoader dataLoader;
    private LayoutInflater inflater;
    /**
     * Stays null until the first parse; analysisJsonData parses only while it is null, so later
     * JSON is ignored.
     */
    private List<CarType> carTypes;
    /**
     * The list index, the label's view id and the pager position are always equal.
     */
    private List<TextView> carBarViews;

    //车型字符串的点击事件
    private OnClickListener carBarClickListener = new CarBarClickListener(this);

    //fragmentActivity
    FragmentActivity activity;
    //当前界面Handler与父Handler
    Handler handler;
    /**
     * Passed on to every page fragment that initViewPager builds.
     */
    private Handler parentHandler;

    //存放车型界面的容器
    private List<Fragment> fragments = new ArrayList<Fragment>();

    //viewpager与其页面改变监听器
    ViewPager viewPager;
    private OnPageChangeListener pageChangeListener = new HomePageChangeListener(this);

    //头部布局与其控件
    RelativeLayout headerLayout;
    private ImageView menuToggle;
    private OnClickListener clickListener = new HomeClickListener(this);

    //加载数据的进度条
    ProgressBar progressBar;

    /**
     * 描述:首页构造函数
     */
    public HomeFragment() {

    }

    /**
     * 描述:构造函数
     * @param activity 对应的主Activity
     * @param handler  父Handler
     */
    public HomeFragment(FragmentActivity activity, Handler handler) {
        // Made with this constructor, the fragment takes its own handler from the application; the
        // handler argument is stored only as parentHandler.
        DebugHelper.v(logTag, "HomeFragment2 called!");
        this.parentHandler = handler;
        this.activity = activity;

        //得到当前界面的handler
        this.handler = ((AppApplication) activity.getApplication()).getHandler();
    }

    /**
     * 描述:添加车型筛选栏目,并选中指定位置的栏目
     */
    public void buildCarBar(int position) {
        // Needs inflater, carTypes and carBarViews already set. A position outside
        // 0..carTypes.size() leaves every label unselected.
        DebugHelper.v(logTag, "addCarBar called!");

        //先移除所有的车型选项
        carBarContainer.removeAllViews();
        carBarViews.clear();

        //构建车型列表
        for (int index = 0; index < carTypes.size() + 1; index++) {
            TextView tv = (TextView) inflater.inflate(2130903138, null);
            // Setting the id to the index lets a label be mapped back to its position in
            // carBarViews and the pager.
            tv.setId(index);
            tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tv.setTextColor(Color.parseColor("#9B9A96"));
            //设置栏目名称
            if (index == 0) {
                tv.setText("值得买");
            } else {
                tv.setText(carTypes.get(index - 1).getName());
            }
            tv.setOnClickListener(carBarClickListener);

            // The default size is set first so that the selected-label block below can override it
            // with 18.
            tv.setTextSize(14);

            //设置默认选中的位置
            if (index == position) {
                tv.setBackgroundResource(2130837668);
                tv.setTextSize(18);
                tv.setTextColor(Color.parseColor("#E6B92C"));
            }
            // Padding is set after any background resource, so the drawable's own padding cannot
            // replace it.
            tv.setPadding(15, 5, 15, 5);
            tv.setGravity(Gravity.CENTER);
            carBarContainer.addView(tv);
            carBarViews.add(tv);
        }
    }


    /**
     * 描述:车型筛选条的Json数据解析
     */
    public void analysisJsonData(String result) {

        // Runs once per fragment because of the null check. Collections.sort relies on the natural
        // ordering of CarType.
        DebugHelper.v(logTag, "analysisJsonData called!");

        if (carTypes == null) {
            // 创建Gson对象
            Gson gson = new Gson();
            // 使用Gson对象的fromJson()方法对json数据进行解析得到Java对象carTypes集合
            carTypes = gson.fromJson(result, new CarTypeListToken(this).getType());
            Collections.sort(carTypes);

            // The wrapper is built here only so the parsed list can be logged.
            DataCayTypes dataCarTypes = new DataCayTypes();
            dataCarTypes.setCarTypes(carTypes);
            DebugHelper.i(logTag, dataCarTypes.toString());
            // Posted only after carTypes is set, so whatever handles message 22 can read the list.
            this.getHandler().sendEmptyMessage(22);
        }
    }

    /**
     * 描述:车型筛选栏滑动到指定的车型处
     */
    public void changeCarBar(int position) {
        // position must be a valid index in carBarViews. Every label is reset before this one is
        // highlighted, so at most one label stays highlighted.
        DebugHelper.v(logTag, "changeCarBar called!");

        //点击之前先重置车型的背景色与字色,最后再设置当前点击时车型字符串的位置效果
        this.resetCarBars();

        TextView tv = carBarViews.get(position);
        tv.setBackgroundResource(2130837668);
        tv.setTextColor(Color.parseColor("#E6B92C"));
        tv.setPadding(15, 5, 15, 5);
        tv.setTextSize(18);
        tv.setGravity(Gravity.CENTER);

        //位置为0时为"值得买"栏目,其余为对应的车型名称
        if (position == 0) {
            tv.setText("值得买");
        } else {
            tv.setText(carTypes.get(position - 1).getName());
        }

        //调用自动居中方法
        this.autoCenter(position);
    }

    /**
     * 描述:初始化头部左右控件与进度条
     */
    public void initContentView() {

        // Needs rootView to be inflated already. onCreateView calls it before loadCarTypes.
        DebugHelper.v(logTag, "initContentView called!");

        //对应的左右滑块
        menuToggle = (ImageView) rootView.findViewById(R.id.menuToggle);
        menuToggle.setOnClickListener(new HomeLeftClickListener(this));
        rightButton = (ImageView) rootView.findViewById(R.id.rightButton);
        rightButton.setOnClickListener(new HomeRightClickListener(this));

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar_Fragment_Home);
    }

    /**
     * 描述:含标题栏控件宽度在内的车市级别名称栏目自动居中方法
     */
    public void autoCenter(int position) {
        // Adds up label widths from the left, so k is the right edge of label j. Once that edge
        // reaches half the screen width, _k is the centre of label j. If _k lies past the middle
        // of the screen, the strip scrolls so that _k lands in the middle. A scroll is issued on
        // every pass and the pass at j == position wins. Example: screen 1080, labels 200 wide,
        // position 4. At j=3 the strip scrolls to 160; at j=4, k=1000, _k=900, and it scrolls to
        // 360, putting the label's centre at 540.
        DebugHelper.v(logTag, "autoCenter called!");

        //防止出现超越索引的情况
        if (carBarViews.size() == 0) {
            DebugHelper.v(logTag, "carBarViews is null!");
            return;
        }

        //获取当前手机设备的窗口宽度
        int widthDisplay = AppApplication.getInstance().getResources()
                .getDisplayMetrics().widthPixels;

        int k = 0;

        for (int j = 0; j < carBarViews.size(); j++) {
            TextView tv = carBarViews.get(j);
            k = k + tv.getWidth();

            if (k >= widthDisplay / 2) {

                //减去一半是会让点击的车型位置出现在屏幕的中间
                int _k = k - tv.getWidth() / 2;
                if (_k > widthDisplay / 2) {
                    carBarScroll.scrollTo(_k - widthDisplay / 2, 0);

                    DebugHelper.i(logTag, "\n控件的总共宽度:" + k + "\ntv.width:"
                            + tv.getWidth() + "\n屏幕的宽度:" + widthDisplay
                            + "\nk-weith/2:" + (_k - widthDisplay / 2));
                } else {
                    carBarScroll.scrollTo(0, 0);
                    DebugHelper.i(logTag, "\n控件的总共宽度:" + k + "\ntv.width:"
                            + tv.getWidth() + "\n屏幕的宽度:" + widthDisplay
                            + "\nwidthDisplay/2-k:" + (widthDisplay / 2 - _k));
                }

            } else {
                //让车型字符串滚动到起始位置
                carBarScroll.scrollTo(0, 0);
            }

            //移动到指定控件时停止计算
            if (j == position) {
                break;
            }

            DebugHelper.i(logTag, "======================");
        }
    }

    /**
     * 描述:获取对应的车型筛选条数据并显示
     */
    public void loadCarTypes() {
        // A non-null, non-empty result is parsed synchronously on the calling thread.
        DebugHelper.v(logTag, "getCarTypesData called!");

        String carTypesJson = dataLoader.getData("http://api.carsite.example/mobile/buyCarCartypeInfo.do");
        if (carTypesJson != null) {
            if (!carTypesJson.equals("")) {
                analysisJsonData(carTypesJson);
            }
        }

        // This thread starts even when a result was already parsed above.
        new Thread(new CarTypesLoader(this)).start();
    }

    /**
     * 描述:初始化车型分类
     */
    public void initCarClass() {

        // The first call creates the list. Later calls empty both the list and the container, then
        // select index 0.
        DebugHelper.v(logTag, "initCarClass called!");

        if (carBarViews == null) {
            carBarViews = new ArrayList<TextView>();
        } else {
            carBarViews.clear();
            carBarContainer.removeAllViews();
        }

        //初始化车型筛选条
        this.buildCarBar(0);
    }

    /**
     * 描述:重置车型栏目的样式
     */
    public void resetCarBars() {
        // A background resource of 0 removes the highlight. Padding and gravity are left
        // unchanged.
        DebugHelper.v(logTag, "initCarBars called!");

        for (int index = 0; index < carBarViews.size(); index++) {
            carBarViews.get(index).setBackgroundResource(0);
            carBarViews.get(index).setTextColor(Color.parseColor("#9B9A96"));
            carBarViews.get(index).setTextSize(14);
        }
    }

    /**
     * 描述:初始化ViewPager
     */
    public void initViewPager() {
        // Builds pages in the same order as the labels. Page 0 is the hot-series page; page i
        // receives carTypes.get(i - 1) under the "CarType" key, which HomeFragment_CarSeries reads
        // back in onCreateView. Needs carTypes and viewPager to be set.
        for (int i = 0; i < carTypes.size() + 1; i++) {
            if (i > 0) {
                HomeFragment_CarSeries carSeries = new HomeFragment_CarSeries(
                        activity, parentHandler, this.getHandler());
                Bundle bundle = new Bundle();
                bundle.putSerializable("CarType", carTypes.get(i - 1));
                carSeries.setArguments(bundle);
                fragments.add(carSeries);

            } else {
                HomeFragment_HotCarSeries carHot = new HomeFragment_HotCarSeries(
                        activity, parentHandler, this.getHandler());
                fragments.add(carHot);
            }
        }
        CarLevelFragmentPagerAdapter adp = new CarLevelFragmentPagerAdapter(
                getFragmentManager(), fragments);
        viewPager.setAdapter(adp);
    }

    /**
     * 描述:关闭SlidingMenu侧边栏时的菜单样式
     */
    @Override
    public void h() {
        // Needs menuToggle, which is assigned in initContentView.
        DebugHelper.v(logTag, "onClosed called!");

        menuToggle.setImageResource(2130837677);
    }

    /**
     * 描述:打开SlidingMenu侧边栏时的菜单样式
     */
    @Override
    public void i() {
        DebugHelper.v(logTag, "onOpened called!");

        menuToggle.setImageResource(2130837623);
    }

    /**
     * 描述:创建首页布局,已创建时复用
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        DebugHelper.v(logTag, "onCreateView called!");

        // The inflater is stored on every call because buildCarBar inflates labels with it later.
        this.inflater = inflater;

        if (dataLoader == null) {
            dataLoader = NetworkDataLoader.getInstance();
        }

        // When the view is reused, it is first detached from its old parent, because a view can
        // have only one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }

            return rootView;
        } else {
            //设置更新数据接口
            this.setUpdateData(updateListener);

            // The update listener is registered before inflation. loadCarTypes runs last, after
            // all the views it may touch are looked up.
            rootView = inflater.inflate(2130903156, container,
                    false);

            //头部布局控件的初始化
            headerLayout = (RelativeLayout) rootView.findViewById(R.id.header_layout);
            topLayout = (LinearLayout) rootView.findViewById(R.id.topLayout);
            leftButton = (ImageView) rootView.findViewById(R.id.leftButton);
            leftButton.setOnClickListener(new HomeMenuClickListener(this));

            carBarContainer = (LinearLayout) rootView.findViewById(R.id.carBarContainer);
            carBarScroll = (HorizontalScrollView) rootView.findViewById(R.id.carBarScroll);

            //对应车型界面
            viewPager = (ViewPager) rootView.findViewById(R.id.inCarBarPager);
            viewPager.setOnPageChangeListener(this.pageChangeListener);

            //设置布局与控件内容
            this.initContentView();

            //获取车型筛选条的数据
            this.loadCarTypes();

            return rootView;
        }
    }
}
