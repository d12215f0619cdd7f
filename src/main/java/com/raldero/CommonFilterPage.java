/*
 * Shows one of three fixed option lists, chosen by the "car_filter_index" extra, and returns the
 * tapped option to the caller as an activity result. initData picks the string array and title by
 * that index, and the item click listener uses the same index to choose the result keys, so both
 * switches must keep the same cases. Any other index finishes the page.
 */
package com.raldero;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raldero.common.base.BasePage;
import com.raldero.common.utils.HOUtils;

/**
 * 通用筛选列表
 * 
 */
public class CommonFilterPage extends BasePage {

    private ListView mCommonFilterListView;

    /**
     * -1 is the default when the extra is missing, which takes the default branch and finishes the
     * page.
     */
    private int filterType = -1;

    private CommonFilterAdapter mCommonFilterAdapter;

    @Override
    public void initUI() {
        setContentView(R.layout.common_list_page);

        mCommonFilterListView = (ListView) findViewById(R.id.commonList); // 获取通用筛选的列表视图
        mCommonFilterListView.setVerticalScrollBarEnabled(false);
        mCommonFilterListView.setOnItemClickListener(mCommonFilterItemClickListener);
        mCommonFilterListView.setVisibility(View.VISIBLE);
        // The options come from local resources, so the loading indicator is hidden at once.
        findViewById(R.id.loadingC).setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        filterType = getIntent().getIntExtra("car_filter_index", -1);
        mCommonFilterAdapter = new CommonFilterAdapter(this);
        Resources res = getResources();
        // Index 5 gives speed box options, 6 displacement and 7 company type.
        switch (filterType) {
        // 排量
            case 6:
                mCommonFilterAdapter.setData(res.getStringArray(R.array.delivery_apacity));
                showCommonTitle(getString(R.string.car_filter_displacement));
                break;
            case 5: // 变速箱
                mCommonFilterAdapter.setData(res.getStringArray(R.array.speed_box));
                showCommonTitle(getString(R.string.car_filter_speed_box));
                break;
            case 7: // 公司类别
                mCommonFilterAdapter.setData(res.getStringArray(R.array.company_type));
                showCommonTitle(getString(R.string.car_filter_company_type));
                break;
            default:
                // finish only asks for the page to close; setAdapter below still runs, with an
                // adapter that has no data.
                finish();
                break;
        }
        mCommonFilterListView.setAdapter(mCommonFilterAdapter);
    }

    private AdapterView.OnItemClickListener mCommonFilterItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String content = "";
            String type_id = "";
            // Row 0 returns empty strings for both the id and the name.
            if (position > 0) {
                // For the first two filters the id is the row position as a string; for example,
                // row 3 gives "3".
                type_id = String.valueOf(position);
                content = (String) mCommonFilterAdapter.getItem(position);
            }
            Intent data = new Intent();
            switch (filterType) {
                case 5: // 变速箱
                    data.putExtra("speedBox", type_id);
                    data.putExtra("speedbox_name", content);
                    break;
                case 6: // 排量
                    data.putExtra("deliveryApacity", type_id);
                    data.putExtra("deliveryapacity_name", content);
                    break;
                case 7: // 公司类别
                    // Company type ids sit one below the row: row 3 gives "2". Row 0 keeps the
                    // empty id.
                    if (!HOUtils.isEmpty(type_id)) {
                        type_id = String.valueOf(position - 1);
                    }
                    data.putExtra("companyType", type_id);
                    data.putExtra("companytype_name", content);
                    break;

                default:
                    finish();
                    return;
            }
            // Every handled filter returns RESULT_OK, even for row 0 with empty values.
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    };

    /**
     * Adapter over a plain String array that is replaced as a whole by setData.
     */
    private final class CommonFilterAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private String[] mCommonData;

        public CommonFilterAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            // Zero rows until setData supplies an array.
            return mCommonData == null ? 0 : mCommonData.length;
        }

        public Object getItem(int position) {
            return mCommonData == null ? null : mCommonData[position];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row view is reused and only its text is replaced.
                convertView = mLayoutInflater.inflate(R.layout.common_list_item_page, null);
            }
            TextView contentView = (TextView) convertView.findViewById(R.id.commonTitleName);
            contentView.setText(mCommonData[position]);
            return convertView;
        }

        public void setData(String[] mCommData) {
            this.mCommonData = mCommData;
            // Tells the list to re-read the new array.
            super.notifyDataSetChanged();
        }
    }

}
