package com.raldero;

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
		getRightButton().setText("预约");
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_bookitems);
		super.initUI();
	}
	
}
