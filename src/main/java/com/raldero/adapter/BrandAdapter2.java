/*
 * Packs a flat brand list into rows of three cells, so row r holds brands 3r to 3r+2. Each cell is
 * bound from its own flat index. A cell is hidden when its slot is past the end or holds an id-0
 * placeholder. Each shown cell is tagged with its index, so a tap reports the brand's flat
 * position rather than the row.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldero.R;
import com.raldero.bean.BrandOfDataBrands;

import java.util.List;

/**
 * 品牌列表，每行三个品牌（按字母分组，id 为 0 的项为空位）。品牌视图以它在全部品牌中的序号为
 * tag，点击交给设置的监听器；未设置时当作列表在该序号上的单击。
 */
public class BrandAdapter2 extends BaseAdapter {
	/**
	 * Cell view ids in left-to-right order; loop index i picks one, and the flat index is position
	 * * 3 + i.
	 */
	private static final int[] CELLS = { R.id.item_brand_cell1, R.id.item_brand_cell2, R.id.item_brand_cell3 };
	private final LayoutInflater inflater;
	private final List<BrandOfDataBrands> brands;
	private final String[] letters;
	private View.OnClickListener brandClickListener;

	public BrandAdapter2(Context context, List<BrandOfDataBrands> brands, String[] letters) {
		this.inflater = LayoutInflater.from(context);
		this.brands = brands;
		this.letters = letters;
	}

	public void setOnBrandClickListener(View.OnClickListener listener) {
		this.brandClickListener = listener;
	}

	@Override
	public int getCount() {
		// Rounds up. For example, 7 brands give (7+2)/3 = 3 rows, the last holding one brand and
		// two hidden cells.
		return (brands.size() + 2) / 3;
	}

	/**
	 * The first brand of the row.
	 */
	@Override
	public Object getItem(int position) {
		// Row r starts at brand 3r, so the other brands in the row cannot be reached through
		// getItem.
		return brands.get(position * 3);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_brand_row, parent, false);
		}
		for (int i = 0; i < 3; i++) {
			View cell = convertView.findViewById(CELLS[i]);
			int index = position * 3 + i;
			BrandOfDataBrands brand = index < brands.size() ? brands.get(index) : null;
			ImageView logoView = (ImageView) cell.findViewById(R.id.item_brand_logo);
			TextView nameView = (TextView) cell.findViewById(R.id.item_brand_name);
			// Clearing the listener stops a recycled row from firing the previous brand's tap on a
			// hidden cell.
			if (brand == null || brand.getId() == 0) {
				cell.setVisibility(View.INVISIBLE);
				cell.setOnClickListener(null);
				continue;
			}
			cell.setVisibility(View.VISIBLE);
			nameView.setText(brand.getBrandName());
			ImageLoader.getInstance().displayImage(brand.getLogo(), logoView);
			// The tag is the flat index; for example, the middle cell of row 2 gets 7.
			cell.setTag(index);
			// The listener is chosen at bind time, so one set later only reaches rows bound after
			// that.
			cell.setOnClickListener(brandClickListener != null ? brandClickListener : cellClickListener);
		}
		return convertView;
	}

	/**
	 * Without a brand listener, a brand's tap is the list's item click at the brand's position.
	 */
	private final View.OnClickListener cellClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Two getParent steps lead from the cell to the row view, whose parent is the list
			// when it is an AdapterView.
			View row = (View) v.getParent().getParent();
			if (row.getParent() instanceof AdapterView) {
				// The flat brand index is passed as both position and id, so the item click
				// listener receives a brand index, not a row index.
				int position = (Integer) v.getTag();
				((AdapterView<?>) row.getParent()).performItemClick(v, position, position);
			}
		}
	};
}
