/*
 * Shows a list of HotBrand entries in pages of five inside an AutoGallery, with a FlowIndicator
 * marking the current page. init must run first: it computes the page count, inflates the layout,
 * and wires the adapter, listeners and indicator. The adapter reports Integer.MAX_VALUE items and
 * maps each position to a page by position modulo the page count, so the gallery can keep stepping
 * forward. startTimer schedules a task that posts a message to a Handler whenever the gallery is
 * not being touched, and the Handler advances the selection by one; stopTimer cancels both the
 * timer and the task.
 */
package com.raldero.view.focus;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.data.HotBrand;
import com.raldero.utils.C;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 一个容器，用来放置自动滚动的
 */
public class AutoScrollContainer extends FrameLayout implements
		AdapterView.OnItemSelectedListener {
	/**
	 * Brands per page; it must match the five entries in the adapter's icons and names arrays.
	 */
	public static final int MAX_COUNT = 5;
	private List<HotBrand> mListDatas;
	private AutoGallery mAutoGallery;
	private FlowIndicator mFlowIndicator;
	private containerAdapter mContainerAdapter;
	private Timer timer = null;
	/**
	 * Written on the timer thread and read by the handler; it holds the next position to select.
	 */
	private int index = 0;
	/**
	 * Both the first delay and the period, in milliseconds.
	 */
	public static final int ROLL_TIMER = 5000;
	private int pageSize;
	private OnClickListener mItemClickListener;
	/**
	 * True between a down and an up on the gallery; while it is set, the timer task skips
	 * advancing.
	 */
	private boolean galleryOnTouch = false;

	public AutoScrollContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoScrollContainer(Context context) {
		super(context);
	}

	public void setItemClickListener(OnClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}

	/**
	 * 初始化UI
	 * 
	 * @param list
	 */
	public boolean init(Context mContext, List<HotBrand> list) {
		mListDatas = list;
		if (mListDatas != null) {
			int size = mListDatas.size();
			// Ceiling division: 12 brands give 12/5 = 2 with remainder 2, so 3 pages, while 10
			// brands give 2 pages and an empty list gives 0.
			pageSize = size / MAX_COUNT;
			if (size % MAX_COUNT != 0) {
				pageSize++;
			}
		} else {
			return false;
		}
		try {
			// Passing this container as root attaches the layout to it, so mView is this view
			// itself.
			View mView = LayoutInflater.from(mContext).inflate(
					R.layout.m_auto_scroll_view, this);
			mAutoGallery = (AutoGallery) mView.findViewById(R.id.mAutoGallery);
			mAutoGallery.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						galleryOnTouch = true;
						break;
					case MotionEvent.ACTION_UP:
						galleryOnTouch = false;
						break;
					}
					// Returning false lets the gallery still handle the event after the flag is
					// updated.
					return false;
				}
			});
			mContainerAdapter = new containerAdapter(mContext);
			mAutoGallery.setAdapter(mContainerAdapter);
			mAutoGallery.setOnItemSelectedListener(this);
			mAutoGallery.setContainerCount(pageSize);

			mFlowIndicator = (FlowIndicator) mView
					.findViewById(R.id.mFlowIndicator);
			mFlowIndicator.setCount(pageSize);
		} catch (Exception e) {
			// A failure while inflating or finding views returns false; fields assigned before it
			// keep their values.
			return false;
		}
		return true;
	}

	/**
	 * 开启自动滚动
	 */
	public void startTimer() {
		startTimer(ROLL_TIMER);
	}

	public void startTimer(int times) {
		// Does nothing while a timer exists, so repeated calls do not stack schedules; a cancelled
		// TimerTask cannot be scheduled again, so a new one is built after stopTimer has cleared
		// it.
		if (timer == null) {
			timer = new Timer();
			if (task == null) {
				task = newTask();
			}
			timer.schedule(task, times, times);
		}

	}

	/**
	 * 关闭自动滚动
	 */
	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

	/**
	 * Built eagerly so that the first startTimer can use it without creating another.
	 */
	private TimerTask task = newTask();

	private TimerTask newTask() {
		return new TimerTask() {
		@Override
		public void run() {
			if (!galleryOnTouch) {
				Message message = new Message();
				message.what = 2;
				// The next position is computed here, but setSelection runs in the Handler, on the
				// thread that created it, rather than on the timer thread.
				index = mAutoGallery.getSelectedItemPosition();
				index = index + 1;
				handler.sendMessage(message);
			}
		}
	};
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 2:
				mAutoGallery.setSelection(index);
				break;
			}
		};
	};

	private class containerAdapter extends BaseAdapter {
		/**
		 * Side of each square brand cell: C.getScreenWidth() less 100, split into MAX_COUNT parts;
		 * 1080 gives 980 / 5 = 196.
		 */
		private final int tempWH = (C.getScreenWidth() - 100) / MAX_COUNT;
		private final LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(tempWH, tempWH);
		private LayoutInflater mLayoutInflater;
		private int[] icons = { R.id.hot_brand_icon1, R.id.hot_brand_icon2,
				R.id.hot_brand_icon3, R.id.hot_brand_icon4, R.id.hot_brand_icon5 };
		private int[] names = { R.id.hot_brand_name1, R.id.hot_brand_name2,
				R.id.hot_brand_name3, R.id.hot_brand_name4, R.id.hot_brand_name5 };

		public containerAdapter(Context context) {
			mLayoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Any non-empty list reports an effectively endless count so the gallery never reaches
			// an end; getView folds positions back onto real pages.
			return (mListDatas == null || mListDatas.isEmpty()) ? 0
					: Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(
						R.layout.hot_brand_item_layout, null);
			}
			for (int i = 0; i < MAX_COUNT; i++) {
				// Page, then slot: with 12 brands (3 pages), position 7 is page 1 and covers
				// indexes 5 to 9, while page 2 covers 10 to 14, where 12 to 14 lie past the list
				// and their slots are hidden.
				int brandIndex = (position % pageSize) * MAX_COUNT + i;
				// INVISIBLE rather than GONE keeps the space of empty slots, so the filled ones
				// stay in place.
				int visibility = brandIndex < mListDatas.size() ? View.VISIBLE : View.INVISIBLE;
				convertView.findViewById(icons[i]).setVisibility(visibility);
				convertView.findViewById(names[i]).setVisibility(visibility);
				if (visibility == View.VISIBLE) {
					initBrandItem(convertView, brandIndex, icons[i], names[i]);
				}
			}
			return convertView;
		}

		private void initBrandItem(View convertView, int position, int resID,
				int nameID) {
			ImageView mIconView = (ImageView) convertView.findViewById(resID);
			final HotBrand tempHotBrand = mListDatas.get(position);
			mIconView.setImageResource(tempHotBrand.brandImg);
			mIconView.setScaleType(ImageView.ScaleType.FIT_XY);
			TextView mName = (TextView) convertView.findViewById(nameID);
			mName.setText(tempHotBrand.brandName);
			if (mItemClickListener != null) {
				// The tag carries the brand id to the shared click listener.
				mIconView.setTag(tempHotBrand.brandId);
				mIconView.setOnClickListener(mItemClickListener);
			}
			((LinearLayout) mIconView.getParent()).setLayoutParams(mParams);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The indicator shows the page, not the raw position; position 8 with 3 pages selects dot
		// 2.
		mFlowIndicator.setSeletion(position % pageSize);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
