/*
 * Activity whose creation only runs the platform setup and records itself as mContext. The list
 * click handler has an empty body, and the options menu callback adds no items.
 */
package lc.smart.android.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class MainActivity extends Activity {
	private String[] activityTitleStrings;
	
	private ListView activityTitleListView;
	
	private Context mContext;
	
	public static final String TAG_STRING = "MainActivity";
	
	private AdapterView.OnItemClickListener activityTitleItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true keeps the options menu enabled, though it has no items.
		return true;
	}

	
}
