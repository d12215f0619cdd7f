/*
 * A fragment that shows at most two dealers for the car series passed in its "CarSerie" argument,
 * then a "more" button. onCreateView inflates the layout once, wires the views and starts
 * DealerLoadTask on a new thread. setAdapter renders dealerList into the container, measures the
 * rows plus the button and reports the total height to the host through DealerShorCallbacks.
 * contentView is cached, so recreating the view reuses it and does not load again. Dealer rows,
 * news lines and the button each have their own click listener that receives this fragment.
 */
package com.raldero.fragments;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.bean.CarSerie;
import com.raldero.bean.DealerInfor;
import com.raldero.common.base.RaldeRoBaseFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseFragment.IUpdateData;
import lc.smart.android.helper.DebugHelper;

/**
 * 经销商简表fragment
 *
 */
public class DealerShorFragment extends RaldeRoBaseFragment {

    final String TAG = DealerShorFragment.class.getName();

    // 车系数据
    CarSerie carSerie;

    private Activity activity;

    private View contentView;

    private LayoutInflater inflater;

    private DealerShorCallbacks callbacks;

    /**
     * Starts as an empty list, so the size and isEmpty checks in setAdapter work before any data
     * arrives.
     */
    List<DealerInfor> dealerList = new ArrayList<DealerInfor>();

    private LinearLayout container;

    TextView moreButton;

    private TextView emptyText;

    RelativeLayout loadingLayout;

    ProgressBar progressBar;

    // 重写接口对象
    private IUpdateData updateDataListener = new DealerShorUpdateListener(this);

    // ------生命周期-------------------------------------------------------
    @Override
    public void onAttach(Activity activity) {
        // The activity is kept for loading drawables in setAdapter. callbacks is set only when the
        // host implements DealerShorCallbacks; otherwise it stays null and height reports are
        // skipped.
        this.activity = activity;
        super.onAttach(activity);
        if (!(activity instanceof DealerShorCallbacks)) {
            DebugHelper.e(TAG, "mCallbacks is null");
        } else {
            callbacks = (DealerShorCallbacks) activity;
        }
    }

    /**
     * Needs arguments that hold a "CarSerie" entry, because getArguments() is dereferenced
     * directly. The update listener is registered before super.onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 车系数据
        carSerie = (CarSerie) getArguments().getSerializable("CarSerie");
        // 设置接口
        setUpdateData(updateDataListener);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // A view can have only one parent, so the cached view is detached from its old parent
        // before it is returned again. This path does not start another load.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        } else {
            // The first creation is the only path that inflates, wires the views and calls
            // getCompanyData, so the data load runs once for each cached contentView.
            contentView = inflater.inflate(R.layout.hot_seriesinfo_layout, container, false);
            initContentView();
            getCompanyData();
        }
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing callbacks after detach stops setAdapter from reporting heights to an activity
        // that is gone.
        callbacks = null;
    }

    // -------网络数据处理--------------------------------------------
    /**
     * 初始化View控件
     */
    public void initContentView() {
        DebugHelper.v(TAG, "initContentView called!");
        container = (LinearLayout) contentView.findViewById(R.id.container);
        moreButton = (TextView) contentView.findViewById(R.id.morebtn);
        moreButton.setText("查看更多经销商");
        moreButton.setOnClickListener(new MoreDealersClickListener(this));
        emptyText = (TextView) contentView.findViewById(R.id.empty);
        emptyText.setText("暂时没有经销商");
        loadingLayout = (RelativeLayout) contentView.findViewById(R.id.loading_layout);
        progressBar = (ProgressBar) contentView.findViewById(R.id.progressbar);
    }

    /**
     * 加载经销商数据
     */
    public void getCompanyData() {
        DebugHelper.v(TAG, "getCompanyData called!");
        // Each call starts a new plain Thread that runs DealerLoadTask with this fragment.
        new Thread(new DealerLoadTask(this)).start();
    }

    /**
     * 将数据显示通过容器空间显示，并告诉父Activity整个Fragment最新高度
     */
    public void setAdapter() {
        DebugHelper.v(TAG, "setAdapter called!");
        int totalHeight = 0;
        // Renders no more than two dealers. Rows are appended to container without clearing it, so
        // a second call adds more rows.
        for (int i = 0; i < dealerList.size() && i < 2; i++) {
            View view = inflater.inflate(R.layout.dealer_short_item, null);
            TextView nameText = (TextView) view.findViewById(R.id.name);
            TextView kmText = (TextView) view.findViewById(R.id.distance);
            TextView messageText = (TextView) view.findViewById(R.id.message);
            TextView addressText = (TextView) view.findViewById(R.id.address);
            view.setOnClickListener(new DealerItemClickListener(this));
            DealerInfor dealerInfor = dealerList.get(i);
            // Each row carries its DealerInfor as a tag, and each row gets its own
            // DealerItemClickListener.
            view.setTag(dealerInfor);
            nameText.setText(dealerInfor.getDealerShortName());
            // Shows the 4S icon only when the company type equals "1" and an activity is attached.
            // In every other case the compound drawables are cleared.
            if (dealerInfor.getCompanyType().equals("1") && activity != null) {
                Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_4s);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                nameText.setCompoundDrawables(drawable, null, null, null);
            } else {
                nameText.setCompoundDrawables(null, null, null, null);
            }
            DecimalFormat df = new DecimalFormat(".00");
            // getDistance is read as metres and shown in kilometres with the ".00" pattern. For
            // example, "1500" gives 1.5 and then "1.50KM", while "500" gives 0.5 and then ".50KM",
            // because the pattern has no required integer digit.
            float distanceKM = Float.valueOf((dealerInfor.getDistance())) / 1000f;
            kmText.setText(new StringBuilder(String.valueOf(df.format(distanceKM))).append("KM").toString());
            // The news line is hidden when the title or the URL is null or the URL is empty.
            // Otherwise it is shown, made clickable and tagged with its dealer.
            if (null == dealerInfor.getNewsTitle() || null == dealerInfor.getNews3gUrl()
                    || dealerInfor.getNews3gUrl().equals("")) {
                messageText.setVisibility(View.GONE);
            } else {
                messageText.setVisibility(View.VISIBLE);
                messageText.setOnClickListener(newsClickListener);
                messageText.setTag(dealerInfor);
                try {
                    // The news title and the address are URL-encoded and are decoded as UTF-8.
                    // UTF-8 is always supported, so these catch blocks are not reached in
                    // practice.
                    messageText.setText(URLDecoder.decode(dealerInfor.getNewsTitle(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            try {
                addressText.setText(URLDecoder.decode(dealerInfor.getCompanyAddress(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            container.addView(view);
            totalHeight += view.getHeight();
        }
        // The new rows have not been laid out yet, so the container is measured with UNSPECIFIED
        // specs to get its natural size.
        int measuredWidth1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int measuredHeight1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(measuredWidth1, measuredHeight1);
        int height = container.getMeasuredHeight();
        int width = container.getMeasuredWidth();
        DebugHelper.i(TAG, "height：" + height);
        DebugHelper.i(TAG, "width:" + width);
        moreButton.measure(width, height);
        // The reported height is the container's measured height plus the button's measured
        // height; the running sum from the loop is replaced here.
        totalHeight = height + moreButton.getMeasuredHeight();
        // 向父Activity报告高度数据
        Message msg = new Message();
        // The host receives what = 103 with the height in arg1. Nothing is sent when no callbacks
        // are set or dealerList is empty.
        msg.what = 103;
        msg.arg1 = totalHeight;
        if (callbacks != null && !dealerList.isEmpty()) {
            callbacks.onDealerHeightMeasured(msg);
        }
    }

    // -----点击事件-------------------------------------------------------
    private View.OnClickListener newsClickListener = new NewsClickListener(this);
}
