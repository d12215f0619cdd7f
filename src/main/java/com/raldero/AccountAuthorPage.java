/*
 * Shows three social account rows (Sina, QQ, Renren), and the page itself handles every row click
 * by starting the matching SNS OAuth authorisation, with no callback passed in.
 */
package com.raldero;

import android.view.View;
import android.widget.LinearLayout;

import com.raldero.common.base.BasePage;
import com.umeng.api.sns.UMSnsService;

/**
 * 账号授权
 * 
 */
public class AccountAuthorPage extends BasePage implements View.OnClickListener {
    // 新浪
    private LinearLayout sina;
    // QQ
    private LinearLayout qq;
    // 人人
    private LinearLayout renren;

    @Override
    public void initUI() {
        setContentView(R.layout.accountauthor_page);
        showCommonTitle(getString(R.string.account_author_text));
        sina = (LinearLayout) findViewById(R.id.sina);
        sina.setOnClickListener(this);
        qq = (LinearLayout) findViewById(R.id.qq);
        qq.setOnClickListener(this);
        renren = (LinearLayout) findViewById(R.id.renren);
        renren.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id is compared with each row's id in turn; a view matching none of
        // them is ignored.
        int id = v.getId();
        if (id == sina.getId()) {
            // 新浪
            UMSnsService.oauthSina(this, null);
        } else if (id == qq.getId()) {
            // qq
            UMSnsService.oauthTenc(this, null);
        } else if (id == renren.getId()) {
            // 人人
            UMSnsService.oauthRenr(this, null);
        }
    }
}
