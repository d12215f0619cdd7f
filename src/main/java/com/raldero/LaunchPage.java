/*
 * Splash screen that decides where to go after launch. initData compares the app's version code
 * from C.getVerCode with START_HELP_STATE in USER_CONFIG. A higher version code opens
 * StartHelpPage at once; otherwise NavigationPage opens after SHOWTIMES milliseconds. Either way
 * the splash finishes itself, and it reads that preference without writing it.
 */
package com.raldero;

import android.content.Intent;
import android.view.KeyEvent;

import com.raldero.common.base.BasePage;
import com.raldero.utils.C;
import com.raldero.utils.PreferencesUtils;

/**
 * 启动界面
 */
public class LaunchPage extends BasePage {

    // 启动页显示时间
    private static final int SHOWTIMES = 2000;

    @Override
    public void initUI() {
        setContentView(R.layout.launch_page);
    }

    @Override
    public void initData() {
        // 关于帮助
        int oldLog = PreferencesUtils.getIntPreference(this, "USER_CONFIG",
                "START_HELP_STATE", -1);
        // The stored value defaults to -1, so with nothing saved any version code of 0 or more
        // shows help. For example, stored 5 with version 6 opens help, while stored 6 with version
        // 6 goes to navigation after the delay.
        if (C.getVerCode(this) > oldLog) {
            LoginHelp();
        } else {
            LoginMain();
        }
    }

    private void LoginHelp() {
        Intent intent = new Intent();
        intent.setClass(this, StartHelpPage.class);
        startActivity(intent);
        finish();
    }

    private void LoginMain() {
        // Delayed by SHOWTIMES (2000 ms) through mHandler; the help path has no such delay.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startNavigation();
            }
        }, SHOWTIMES);
    }

    private void startNavigation() {
        Intent intent = new Intent(this, NavigationPage.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the first Back press so the splash cannot be left early; every other key
        // returns false without calling super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            return true;
        }
        return false;
    }
}
