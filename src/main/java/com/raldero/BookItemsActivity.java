/*
 * Offers two booking items. Tapping either one returns its label under the BookItem extra with
 * result code 14 and closes the screen.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raldero.common.base.RaldeRoBaseActivity;

public class BookItemsActivity extends RaldeRoBaseActivity {
	static final String logTag = BookItemsActivity.class.getName();
	TextView firstButton;
	TextView secondButton;
	
	private View.OnClickListener clickListener = new View.OnClickListener(){
		
		@Override
		public void onClick(View v) {
			// 选中的预约项目返回给专享预约
			Intent data = new Intent();
			// The returned value is the tapped view's own text, so both buttons share one
			// listener.
			data.putExtra("BookItem", ((TextView) v).getText().toString());
			setResult(14, data);
			finish();
		}
	};

	@Override
	public void initViews() {
		super.initViews();
		firstButton = (TextView) findViewById(R.id.firstButton);
		firstButton.setOnClickListener(clickListener);
		secondButton = (TextView) findViewById(R.id.secondButton);
		secondButton.setOnClickListener(clickListener);
	}

	@Override
	public void initData() {
		super.initData();
		// Sets the label of the title bar's right button.
		getRightButton().setText("预约");
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_bookitems);
		super.initUI();
	}
	
}
