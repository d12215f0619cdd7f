/*
 * Runs the launch screen and decides whether a promotional video, the launcher image or the main
 * screen comes next. initUI sets the layout, gets the AdManager instance with an AdLoadListener,
 * and starts ADService only on a WIFI connection. initData registers UpdateDataListener and starts
 * a 10-second CountDownThread. startVideoPlayer either opens ADVideoActivity with request code 10
 * or goes straight to RaldeRoActivity. That activity's result then leads either to showAD, which
 * starts a second 20-second countdown, or to the main screen.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.raldero.application.AppApplication;
import com.raldero.ad.manager.AdManager;
import com.raldero.common.base.RaldeRoBaseActivity;
import com.raldero.service.ADService;

import lc.smart.android.app.base.BaseActivity.IUpdateData;
import lc.smart.android.helper.DebugHelper;
import lc.smart.android.net.MyNetWork;

public class LauncherActivity extends RaldeRoBaseActivity {
    static final String TAG = LauncherActivity.class.getName();

    private ImageView adImage;
    private AdManager adManager;

    private View.OnClickListener adClickListener = new AdClickListener(this);

    boolean skipAd = false;

    public void showAD() {
        DebugHelper.v(TAG, "showAD called!");

        adImage.setImageResource(R.drawable.launcher);
        adImage.setOnClickListener(adClickListener);
        startCountTime(20);
    }

    public void startCountTime(int second) {
        DebugHelper.v(TAG, "startCountTime called!");

        // Each call starts a new thread; nothing here stops an earlier countdown, so showAD's
        // 20-second count can run alongside the 10-second one from initData.
        CountDownThread thread = new CountDownThread(this, second);
        thread.start();
    }

    public void startRaldeRoActivity() {
        DebugHelper.v(TAG, "startRaldeRoActivity called!");

        Intent intent = new Intent(this, RaldeRoActivity.class);
        startActivity(intent);
        // finish removes the launcher from the back stack, so Back from RaldeRoActivity does not
        // return here.
        finish();
    }

    public void startVideoPlayer() {
        DebugHelper.v(TAG, "startVideoPlayer called!");

        int version = this.getCityHelper().getVersion();
        int currVersion = AppApplication.getVersionCode(this);
        DebugHelper.i(TAG, "getPreferencesHelper().getADInfor() :" + this.getCityHelper().getADInfor());
        DebugHelper.i(TAG, "version:" + version);
        DebugHelper.i(TAG, "currVersion:" + currVersion);
        // && binds tighter than ||, so the video plays on a version upgrade, or when the stored AD
        // info is non-empty and lacks the carsite.example text. Example: stored version 3, current
        // 3, AD info "" gives the main screen.
        if (version < currVersion
                || !(this.getCityHelper().getADInfor().equals(""))
                && !(this.getCityHelper().getADInfor().contains("carsite.example"))) {

            Intent intent = new Intent(this, ADVideoActivity.class);
            this.startActivityForResult(intent, 10);
        } else {
            this.startRaldeRoActivity();
        }

        // Runs after either branch, so on the next launch with the same version only the AD-info
        // test can bring the video back.
        this.getCityHelper().setVersion(currVersion);
    }

    private IUpdateData updateDataListener = new UpdateDataListener(this);

    @Override
    public void initData() {
        super.initData();

        setUpdateData(updateDataListener);
        startCountTime(10);
    }

    @Override
    public void initUI() {
        super.initUI();

        com.umeng.analytics.f.e(false);
        com.umeng.analytics.f.d(this);

        com.umeng.update.c.d(true);

        setContentView(R.layout.activity_launcher);

        adImage = (ImageView) this.findViewById(R.id.ad_image);

        adManager = AdManager.getInstance(this);
        adManager.setListener(new AdLoadListener(this));

        String netType = MyNetWork.isNetworkAvailable(this);
        DebugHelper.i(TAG, "netType :" + netType);
        // The null check comes first because equals is called on netType.
        if (netType != null && netType.equals("WIFI")) {
            Intent intent = new Intent(this, ADService.class);
            this.startService(intent);
        }

    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        DebugHelper.v(TAG, "onActivityResult  called!");

        // Result 11 needs request 10, but result 12 opens the main screen whatever the request
        // code.
        if (arg0 == 10 && 11 == arg1) {
            this.showAD();

        } else if (12 == arg1) {
            this.startRaldeRoActivity();
        }
        super.onActivityResult(arg0, arg1, arg2);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
