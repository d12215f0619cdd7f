/*
 * A fragment that shows at most three market news items (Hq) for the car series passed in its
 * "CarSerie" argument. It uses the same layout and lifecycle pattern as the dealer fragment:
 * onCreateView inflates and wires the view once, starts HqLoadTask on a new thread and caches
 * contentView for reuse. setAdapter renders hqList as title and date rows, measures the container
 * plus the more button and reports the height through HqCallbacks. addFooterView builds a separate
 * "more" text row and appends it to the container.
 */
package com.raldero.fragments;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.bean.CarSerie;
import com.raldero.bean.Hq;
import com.raldero.common.base.RaldeRoBaseFragment;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseFragment.IUpdateData;
import lc.smart.android.helper.DebugHelper;
import lc.smart.android.util.DateUtil;

/**
 * 车款行情简表fragment
 *
 */
public class HQShortFragment extends RaldeRoBaseFragment {

    final String TAG = HQShortFragment.class.getName();

    // 车系数据
    CarSerie carSerie;

    private LayoutInflater inflater;

    private View contentView;

    private LinearLayout container;

    private HqCallbacks callbacks;

    /**
     * Public, and read by setAdapter. It starts empty, so the isEmpty check works before any load.
     */
    public List<Hq> hqList = new ArrayList<Hq>();

    TextView moreButton;

    private Activity activity;

    RelativeLayout loadingLayout;

    ProgressBar progressBar;

    // 重写接口对象
    private IUpdateData updateDataListener = new HqUpdateListener(this);

    // ------生命周期-------------------------------------------------------
    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
        // callbacks stays null unless the host implements HqCallbacks, and in that case height
        // reports are skipped.
        if (!(activity instanceof HqCallbacks)) {
            DebugHelper.e(TAG, "mCallbacks is null");
        } else {
            callbacks = (HqCallbacks) activity;
        }
    }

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
        // The cached view is removed from its previous parent before reuse, and the data is not
        // loaded again.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        } else {
            contentView = inflater.inflate(R.layout.hot_seriesinfo_layout, container, false);
            initContentView();
            getHqData();
        }
        return contentView;
    }

    @Override
    public void onStart() {
        DebugHelper.v(TAG, "onStart called!");
        super.onStart();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared after detach so setAdapter stops reporting to the old activity.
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
        loadingLayout = (RelativeLayout) contentView.findViewById(R.id.loading_layout);
        ((TextView) contentView.findViewById(R.id.empty)).setText("暂时没有行情");
        progressBar = (ProgressBar) contentView.findViewById(R.id.progressbar);
    }

    /**
     * 加载行情数据
     */
    public void getHqData() {
        DebugHelper.v(TAG, "getHqData called!");
        // Each call starts a new thread running HqLoadTask with this fragment, and onCreateView
        // calls it only on first creation.
        new Thread(new HqLoadTask(this)).start();
    }

    /**
     * 将数据显示通过容器空间显示，并告诉父Activity整个Fragment最新高度
     */
    public void setAdapter() {
        // Shows at most three items, appended without clearing the container. Each row is tagged
        // with its Hq and gets its own HqItemClickListener.
        for (int i = 0; i < hqList.size() && i < 3; i++) {
            View view = inflater.inflate(R.layout.hq_news_item, null);
            RelativeLayout item = (RelativeLayout) view.findViewById(R.id.item);
            TextView messageText = (TextView) view.findViewById(R.id.title);
            TextView dateText = (TextView) view.findViewById(R.id.date);
            Hq hq = hqList.get(i);
            messageText.setText(hq.getTitle());
            // The date column shows what DateUtil.getDay returns for the item's time value.
            dateText.setText(DateUtil.getDay(hq.getTime()));
            view.setTag(hq);
            view.setOnClickListener(new HqItemClickListener(this));
            container.addView(view);
        }
        // The rows are not laid out yet, so the container is measured with UNSPECIFIED specs to
        // get its natural height.
        int measuredWidth1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int measuredHeight1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(measuredWidth1, measuredHeight1);
        int height = container.getMeasuredHeight();
        int width = container.getMeasuredWidth();
        DebugHelper.i(TAG, "height：" + height);
        DebugHelper.i(TAG, "width:" + width);
        moreButton.measure(width, height);
        int totalHeight = height + moreButton.getMeasuredHeight();
        // 向父Activity报告高度数据
        Message msg = new Message();
        // The host receives what = 103 with the height in arg1, only when callbacks are set and
        // hqList has items.
        msg.what = 103;
        msg.arg1 = totalHeight;
        if (callbacks != null && !hqList.isEmpty()) {
            callbacks.onHqHeightMeasured(msg);
        }
    }

    /**
     * Appends a full-width (-1), wrap-height (-2) label with the more icon on its right and 8 px
     * padding. It relies on getActivity() and the inflated container, so it must run while
     * attached and after initContentView. If it runs before setAdapter, its height is included in
     * the measured container height.
     */
    public void addFooterView() {
        DebugHelper.v(TAG, "addFooterView called!");
        TextView view = new TextView(getActivity());
        view.setText("查看更多行情");
        view.setTextSize(14);
        view.setTextColor(getActivity().getResources().getColor(R.color.text_4));
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        Drawable drawable = getResources().getDrawable(R.drawable.ic_more);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null);
        view.setBackgroundResource(R.drawable.bg_card_title);
        view.setPadding(8, 8, 8, 8);
        view.setGravity(Gravity.CENTER_VERTICAL);
        container.addView(view);
    }

}
