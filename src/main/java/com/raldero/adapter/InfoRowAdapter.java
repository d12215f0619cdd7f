/*
 * getView inflates item_info_row or reuses it, hides every optional view, tags the row with its
 * item and then calls the subclass's bind. bind turns back on only the views it fills through the
 * static setters. items is the list callers keep filling, while shown is the snapshot that
 * getCount, getItem and getView read; only copyItems refreshes it.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldero.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters that show their items in the shared item_info_row: a subclass fills
 * the row of one item through the setters below. Rows left unset stay hidden. The rows shown are
 * a copy of the list taken on the main thread (at creation and at each notifyDataSetChanged), so
 * a loader may add to the list from its own thread before it notifies.
 */
public abstract class InfoRowAdapter<T> extends BaseAdapter {
	protected final Context context;
	protected List<T> items;
	/**
	 * Changes to items reach the rows only after notifyDataSetChanged copies them in.
	 */
	private final List<T> shown = new ArrayList<T>();

	protected InfoRowAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
		copyItems();
	}

	private void copyItems() {
		shown.clear();
		// A null list gives an empty adapter instead of a crash.
		if (items != null) {
			shown.addAll(items);
		}
	}

	@Override
	public void notifyDataSetChanged() {
		// The copy is made before the base class notifies, so the ListView reads a count that
		// matches the new snapshot.
		copyItems();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return shown.size();
	}

	@Override
	public Object getItem(int position) {
		return shown.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_info_row, parent, false);
		}
		// A recycled row may still show another item's button, tick or image, so every optional
		// view is hidden first. The title stays visible and keeps its old text unless bind sets
		// it.
		for (int id : new int[] { R.id.item_info_check, R.id.item_info_image, R.id.item_info_text,
				R.id.item_info_extra, R.id.item_info_button }) {
			convertView.findViewById(id).setVisibility(View.GONE);
		}
		T item = shown.get(position);
		// The row is tagged before bind so that setButton can copy the item onto the button.
		convertView.setTag(item);
		bind(convertView, item, position);
		return convertView;
	}

	/** Fills the row of item. */
	protected abstract void bind(View row, T item, int position);

	protected static void setTitle(View row, CharSequence text) {
		((TextView) row.findViewById(R.id.item_info_title)).setText(text);
	}

	protected static void setText(View row, CharSequence text) {
		show(row, R.id.item_info_text, text);
	}

	protected static void setExtra(View row, CharSequence text) {
		show(row, R.id.item_info_extra, text);
	}

	/** Shows the row's button with its text; the button's tag is the row's item. */
	protected static TextView setButton(View row, CharSequence text, View.OnClickListener listener) {
		TextView button = show(row, R.id.item_info_button, text);
		// The listener receives the button, not the row, so it reads the item from this tag.
		button.setTag(row.getTag());
		button.setOnClickListener(listener);
		return button;
	}

	protected static void setImage(View row, String url) {
		ImageView image = (ImageView) row.findViewById(R.id.item_info_image);
		image.setVisibility(View.VISIBLE);
		// The placeholder goes in first so a recycled row doesn't show the previous item's picture
		// while the new one loads.
		image.setImageResource(R.drawable.ic_car_series);
		ImageLoader.getInstance().displayImage(url, image);
	}

	protected static void setChecked(View row, boolean checked) {
		ImageView check = (ImageView) row.findViewById(R.id.item_info_check);
		check.setVisibility(View.VISIBLE);
		check.setImageResource(checked ? R.drawable.ok_selected : R.drawable.delete_all);
	}

	private static TextView show(View row, int id, CharSequence text) {
		TextView view = (TextView) row.findViewById(id);
		view.setVisibility(View.VISIBLE);
		view.setText(text);
		return view;
	}

	/** A price in 万, or "暂无" for none. */
	protected static String price(String value) {
		try {
			// Examples: null, "" and "0.00" give 暂无, "12.5" gives 12.5万, and a non-number such as
			// "abc" makes Float.valueOf throw, so it comes back unchanged from the catch.
			return value == null || "".equals(value) || Float.valueOf(value) == 0 ? "暂无" : value + "万";
		} catch (NumberFormatException e) {
			return value;
		}
	}
}
