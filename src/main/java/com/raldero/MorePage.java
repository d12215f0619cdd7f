/*
 * Builds a "more" menu screen. initUI, overriding BasePage's hook, sets the layout and title and
 * wires the buy-car help, about and feedback rows to open their pages. The update check is
 * asynchronous: checkUpdate starts it, and the outcome reaches mUpdateListener. onResume registers
 * that listener, so it is in place before a check started from this page returns.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.raldero.common.base.BasePage;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class MorePage extends BasePage {

	/**
	 * Each listener opens one page through an explicit intent with no extras.
	 */
	private View.OnClickListener mCollectionClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MorePage.this, CollectionPage.class);
			startActivity(intent);
		}
	};
	
	private View.OnClickListener mGasStationClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MorePage.this, GasStationPage.class);
			startActivity(intent);
		}
	};
	
	private View.OnClickListener mIllegalQueryClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MorePage.this, IllegalQueryPage.class);
			startActivity(intent);
		}
	};
	
	private View.OnClickListener mFourSQueryClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MorePage.this, FourSQueryPage.class);
			startActivity(intent);
		}
	};
	
	private View.OnClickListener mBuyCarListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MorePage.this, BuycarHelpPage.class);
			startActivity(intent);
		}
	};
	
	private View.OnClickListener mAboutClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MorePage.this, AboutPage.class);
			startActivity(intent);
		}
	};
	
	private View.OnClickListener mFeedBackClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MorePage.this, FeedbackPage.class);
			startActivity(intent);
		}
	};
	
	private View.OnClickListener mCheckUpdateClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tip is shown before the check starts, because the outcome only comes later
			// through mUpdateListener.
			showToast(R.string.update_check_tip);
			checkUpdate();
		}
	};
	
	private View.OnClickListener mAccountAuthorClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MorePage.this, AccountAuthorPage.class);
			startActivity(intent);
		}
	};

	@Override
	public void initUI() {
		setContentView(R.layout.more_page);
		showCommonTitle(getString(R.string.more_title));

		LinearLayout mobileSecretaryC = (LinearLayout) findViewById(R.id.buyCar);
		mobileSecretaryC.setOnClickListener(mBuyCarListener);
		
		LinearLayout aboutC = (LinearLayout) findViewById(R.id.aboutC);
		aboutC.setOnClickListener(mAboutClickListener);
		
		LinearLayout feedbackC = (LinearLayout) findViewById(R.id.feedbackC);
		feedbackC.setOnClickListener(mFeedBackClickListener);
	}

	private void checkUpdate() {
		// Returns no result here; the outcome is delivered to whichever listener was last set with
		// setUpdateListener.
		UmengUpdateAgent.update(this);
	}

	public UmengUpdateListener mUpdateListener = new UmengUpdateListener() {
		@Override
		public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
			// Any status other than the four handled here shows nothing.
			switch (updateStatus) {
			case 0: // has update
				UmengUpdateAgent.showUpdateDialog(MorePage.this, updateInfo);
				break;
			case 1: // has no update
				showToast(R.string.latest_version);
				break;
			case 2: // none wifi
				showToast(R.string.no_wifi_only_update_wifi);
				break;
			case 3: // time out
				showToast(R.string.update_time_out);
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Registered on every resume so that update results reach this page's listener while the
		// page is in the foreground.
		UmengUpdateAgent.setUpdateListener(mUpdateListener);
	}
}
