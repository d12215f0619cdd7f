/*
 * Lets the user pick a city from a sectioned list with a letter index and hands the choice back to
 * the calling screen. initUI sets the layout and registers updateDataListener. initData then finds
 * the views, creates citiesAdapter and starts getCitiesData, whose worker thread loads citiesData,
 * matches the located city and sends an UPDATE_DATA event to mHandler. The update callback runs
 * loadCitiesData, which fills the letter index and gives the adapter one list: hot cities, then
 * general ones. A list tap or a tap on the title's city name sets result CityUtil.CHANGE_CITY with
 * CityName and CityId extras and finishes.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldero.adapter.CitiesAdapter;
import com.raldero.bean.DataCities;
import com.raldero.common.base.RaldeRoBaseActivity;
import com.raldero.view.sectionlistview.PinnedHeaderListView;

import lc.smart.android.app.base.BaseActivity;
import lc.smart.android.helper.DebugHelper;

public class CitiesActivity extends RaldeRoBaseActivity
{
	static final String TAG = CitiesActivity.class.getName();
	private ListView letterListView;
	private RelativeLayout contentLayout;
	private PinnedHeaderListView pinnedListView;
	private TextView cityNameText;
    private LinearLayout headerLayout,footerLayout;
	
	CitiesAdapter citiesAdapter;
	ProgressBar progressBar;
	/**
	 * Null until the worker in getCitiesData assigns it. Both item listeners and loadCitiesData
	 * read it, so they rely on that fetch having finished.
	 */
	DataCities citiesData;

	private AdapterView.OnItemClickListener letterItemClickListener = new AdapterView.OnItemClickListener()
	{

		@Override
		public void onItemClick( AdapterView< ? > parent, View view, int position, long id )
		{
			// The index list was built from this same comma-split string, so a position maps back
			// to its letter: with "A,B,C", position 1 gives "B".
			String letter = citiesData.getLetter().split( "," )[position];
			citiesAdapter.changeSelected( letter );
		}

	};

	private AdapterView.OnItemClickListener cityItemClickListener = new AdapterView.OnItemClickListener()
	{

		@Override
		public void onItemClick( AdapterView< ? > adapterView, View view, int position, long id )
		{
			Intent closeActivityIntent1 = new Intent();
			closeActivityIntent1.putExtra( "CityName", citiesAdapter.getItem( position ).getCityName() );
			closeActivityIntent1.putExtra( "CityId", citiesAdapter.getItem( position ).getCityId() );
			// The choice goes to the city helper as well as into the result intent.
			getCityHelper().setCity( citiesAdapter.getItem( position ).getCityId(), citiesAdapter.getItem( position ).getCityName() );
			setResult( CityUtil.CHANGE_CITY, closeActivityIntent1 );
			finish();
		}

	};
	/**
	 * Returns the helper's current city with the same extras and result code as a list pick, so
	 * the caller handles both the same way.
	 */
	private View.OnClickListener cityClickListener2 = new View.OnClickListener()
	{

		@Override
		public void onClick(View view) {
			Intent closeActivityIntent = new Intent();
			closeActivityIntent.putExtra("CityName", getCityHelper().getCityName());
			closeActivityIntent.putExtra("CityId", getCityHelper().getCityId());
			setResult(CityUtil.CHANGE_CITY, closeActivityIntent);
			finish();
		}
	};
	private BaseActivity.IUpdateData updateDataListener = new BaseActivity.IUpdateData()
	{

		@Override
		public void updateData()
		{
			loadCitiesData();
		}

	};

	private void setLoadingState( boolean isVisible, boolean isEmpty )
	{
	}

	/**
	 * Must run before loadCitiesData appends the general cities to the hot list, so the loop below
	 * relabels only the hot entries.
	 */
	private void setLetterAdapter()
	{

		citiesAdapter.setPinnedListView( pinnedListView, true );
		String[] letters = citiesData.getLetter().split( "," );
		ArrayAdapter< String > adapter = new ArrayAdapter< String >( this,
				android.R.layout.simple_list_item_1, letters );
		letterListView.setAdapter( adapter );
		// Hot cities are shown under their own section header
		for ( int i = 0; i < citiesData.getHotcity().size(); i++ )
		{
			citiesData.getHotcity().get( i ).setLetter( "热门城市" );
		}
	}

	/**
	 * Called from initData after initUI has set the layout, so the ids resolve. It creates
	 * citiesAdapter, which the click listeners use later.
	 */
	public void initCityViews()
	{
		DebugHelper.v( TAG, "initViews called!" );
		letterListView = (ListView)findViewById( R.id.cities_letterlistview );
		letterListView.setOnItemClickListener( letterItemClickListener );
		contentLayout = (RelativeLayout)findViewById( R.id.cities_content_layout );
		pinnedListView = (PinnedHeaderListView)findViewById( R.id.cities_pinnedlistview );
		getRightButton().setText(R.string.title_search);
		
		cityNameText = (TextView)findViewById( R.id.title_cityname );
		cityNameText.setText( getCityHelper().getCityName() );
		cityNameText.setOnClickListener(cityClickListener2);
		citiesAdapter = new CitiesAdapter( this );
		pinnedListView.setPinnedAdapter( citiesAdapter );
		pinnedListView.setPinnedHeaderView( getLayoutInflater().inflate( R.layout.section_list_item, pinnedListView, false ) );
		pinnedListView.setOnScrollListener( citiesAdapter );
        pinnedListView.setVerticalScrollBarEnabled(false);
		pinnedListView.setOnItemClickListener( cityItemClickListener );
		progressBar = (ProgressBar)findViewById( R.id.cities_progressbar );
	}

	/**
	 * The general cities are appended into the hot list itself, so the adapter receives one
	 * combined list with the hot cities first. A second call on the same citiesData would append
	 * them again.
	 */
	public void loadCitiesData()
	{
		DebugHelper.v( TAG, "loadCitiesData called!" );
        setLoadingState( false , false );
        contentLayout.setVisibility(View.VISIBLE);
		setLetterAdapter();
		citiesData.getHotcity().addAll( citiesData.getGeneral() );
		citiesAdapter.setCities( citiesData.getHotcity() );
	}

	/**
	 * Runs on the fetch thread. Stores the id of the first hot city whose name contains the
	 * located name, then stops. With no match, the helper's id is left as it was.
	 */
	public void setCityId()
	{
		DebugHelper.v( TAG, "setCityID called!" );
		for ( DataCities.City city : citiesData.getHotcity() )
		{
			if ( city.getCityName().contains( getCityHelper().getLocatedCityName() ) )
			{
				getCityHelper().setCityId( city.getCityId() );
				break;
			}
		}
	}

	/**
	 * The fetch and the id match run on a new thread. The screen is touched only later, through
	 * the message sent to mHandler.
	 */
	public void getCitiesData()
	{
		DebugHelper.v( TAG, "getCitiesData called!" );
		new Thread( new Runnable()
		{

			@Override
			public void run()
			{
				citiesData = (DataCities)InterfaceFactory.getInstance().getCities();
				setCityId();
				BusinessEvent event = BusinessEvent.getInstance( BusinessEvent.UPDATE_DATA );
				event.putValue( TAG, 100 );
				mHandler.sendMessage( event.toMessage() );
			}
		} ).start();
	}

	@Override
	public void initData()
	{
		// Views come first so that citiesAdapter exists before the fetch's update can arrive.
		this.initCityViews();
		this.getCitiesData();
		super.initData();
	}

	@Override
	public void initUI()
	{
		DebugHelper.v( TAG, "initUI called!" );
		this.setContentView( R.layout.activity_cities );
		this.setUpdateData( updateDataListener );
		super.initUI();
	}
}
