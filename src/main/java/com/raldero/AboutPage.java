/*
 * Shows the about screen: the version name is added to the layout's build-number label, and
 * tapping the check-new-version label runs the manual update check inherited from the base page.
 */
package com.raldero;

import android.view.View;
import android.widget.TextView;

import com.raldero.common.base.BasePage;
import com.raldero.utils.C;

public class AboutPage extends BasePage{
	
	@Override
    public void initUI() {
    	setContentView(R.layout.about_page);
    	showCommonTitle(getString(R.string.about_title));
    	//显示版本号
    	TextView buildNumber=(TextView) findViewById(R.id.about_build_number);
    	// Keeps the label's existing layout text and adds " V" plus the version name after it.
    	buildNumber.setText(buildNumber.getText().toString()+" V"+C.getVerName(this));
    	TextView mCheckNewVersion=(TextView) findViewById(R.id.check_new_version);
    	mCheckNewVersion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initManualUpdate();
            }
        });
    }

    
}
