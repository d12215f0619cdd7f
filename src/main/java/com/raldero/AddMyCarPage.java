/*
 * Lets the user add or edit one car, kept in the "system_config" preferences under CAR, MODELS,
 * PROVINCE and LICENSE. initData fills the form from those keys and registers a receiver for the
 * "com.raldero.car" broadcast, which carries the chosen model name. The brand and province pickers
 * are started for a result. The commit button validates the province and plate, writes all four
 * keys, and returns province and plate to the caller. The receiver registered in initData is
 * removed in onDestroy.
 */
package com.raldero;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldero.common.base.BasePage;
import com.raldero.common.utils.HOUtils;

public class AddMyCarPage extends BasePage {
    private TextView mProvince;
    private EditText mLicense;
    private TextView mLicenseTip;
    private TextView mModels;
    private LinearLayout mModelsSelector;
    private ImageView mModelsButton;
    private LinearLayout mProvinceButton;
    private String mShortName;
    /**
     * True when the preferences already hold a car; it picks edit or add wording for the title,
     * tip and success toast.
     */
    private boolean mCar;

    @Override
    public void initUI() {
        setContentView(R.layout.add_my_car_page);
        showRightBtn(R.drawable.top_btn_selector, getString(R.string.ok_button),
                mCommitButtonClickListener);
        mModels = (TextView) findViewById(R.id.models);
        mModelsSelector = (LinearLayout) findViewById(R.id.modelsSelector);
        mModelsSelector.setOnClickListener(mModelsButtonClickListener);
        mModelsButton = (ImageView) findViewById(R.id.modelsButton);
        mModelsButton.setOnClickListener(mModelsButtonClickListener);
        mLicenseTip = (TextView) findViewById(R.id.licenseTip);
        mLicense = (EditText) findViewById(R.id.license);
        mProvince = (TextView) findViewById(R.id.province);
        mProvinceButton = (LinearLayout) findViewById(R.id.provinceButton);
        mProvinceButton.setOnClickListener(mProvinceButtonClickListener);
    }

    @Override
    public void initData() {
        // Reads the same file the commit listener writes, so after one save this page reopens in
        // edit mode.
        SharedPreferences preferences = getSharedPreferences(
                "system_config", Context.MODE_APPEND);
        // 判断是否已经添加过爱车
        mCar = preferences.getBoolean("CAR", false);
        if (mCar) {
            showCommonTitle(getString(R.string.edit_car_text));
            String models = preferences.getString("MODELS", "");
            mModels.setText(models);
            String province = preferences.getString("PROVINCE", "");
            mProvince.setText(province);
            String license = preferences.getString("LICENSE", "");
            mLicense.setText(license);
            // Puts the cursor after the saved plate, e.g. at position 7 for a 7-character plate.
            mLicense.setSelection(license.length());
            mLicenseTip.setText(R.string.car_license_edit_text);
        } else {
            showCommonTitle(getString(R.string.my_car_text));
            mLicenseTip.setText(R.string.car_license_text);
            mModels.setText(getString(R.string.car_empty_text));
        }
        // The model name arrives through this broadcast, not through onActivityResult.
        IntentFilter intentFilter = new IntentFilter("com.raldero.car");
        registerReceiver(mCarBroadcastReceiver, intentFilter);
    }

    private View.OnClickListener mModelsButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Uses request code 0, the same code as the province picker.
            Intent intent = new Intent(AddMyCarPage.this, BrandPage.class);
            intent.putExtra("CAR", true);
            AddMyCarPage.this.startActivityForResult(intent, 0);
        }
    };
    /** 地区选择点击事件 */
    private View.OnClickListener mProvinceButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(AddMyCarPage.this, ProvincePage.class);
            intent.putExtra("CAR", true);
            AddMyCarPage.this.startActivityForResult(intent, 0);
        }
    };
    /** 提交修改 */
    private View.OnClickListener mCommitButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            hideInputMethod(view);
            String province = mProvince.getText().toString().trim();
            // An empty province or the placeholder my_car_city text counts as not chosen.
            if (HOUtils.isEmpty(province)||province.equals(getString(R.string.my_car_city))) {
                showToast(R.string.province_empty_text);
            } else {
                String license = mLicense.getText().toString().trim();
                // A plate failing HOUtils.isLicensePlate shows a toast and saves nothing.
                if (!HOUtils.isLicensePlate(license)) {
                    showToast(R.string.license_empty_text);
                } else {
                    SharedPreferences preferences = getSharedPreferences(
                            "system_config",
                            Context.MODE_APPEND);
                    SharedPreferences.Editor editor = preferences.edit();
                    // The models label is saved as displayed, so with no model picked the
                    // empty-car placeholder text is stored.
                    editor.putBoolean("CAR", true);
                    editor.putString("MODELS", mModels.getText()
                            .toString());
                    editor.putString("PROVINCE", province);
                    editor.putString("LICENSE", license);
                    // commit() writes synchronously, so the values are on disk before the result
                    // is set and the page finishes.
                    editor.commit();
                    if (mCar) {
                        showToast(R.string.car_edit_success_text);
                    } else {
                        showToast(R.string.car_add_success_text);
                    }
                    // The caller receives the validated province and plate as RESULT_OK extras.
                    Intent intent = new Intent();
                    intent.putExtra("PROVINCE", province);
                    intent.putExtra("LICENSE", license);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result is read as a province pick: a non-empty PROVINCE extra replaces the shown
        // province, and a missing or empty one keeps the current text.
        if (resultCode == RESULT_OK) {
            mShortName = data.getStringExtra("PROVINCE");
            if (!HOUtils.isEmpty(mShortName)) {
                mProvince.setText(mShortName);
            }
        }
    }

    /**
     * Registered without a handler, so it runs on the main thread and can set the model label
     * directly from MODELS_NAME.
     */
    private BroadcastReceiver mCarBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String models = intent.getStringExtra("MODELS_NAME");
            mModels.setText(models);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        unregisterReceiver(mCarBroadcastReceiver);
    }
}
