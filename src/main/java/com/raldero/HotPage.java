/*
 * initData asks ActionController to run HotRecommendRequestAction and, when it finishes, hands the
 * RECOMMEND_LIST value to the adapter inside a Runnable posted to mHandler. A tapped row passes
 * its Recommend to DownloadAppPage. Icons load through ImageLoader, and each row's ImageView tag
 * holds the address it should show, so a late image for a reused row is dropped.
 */
package com.raldero;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldero.action.HotRecommendRequestAction;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.BasePage;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.common.utils.ImageLoader;
import com.raldero.data.Recommend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HotPage:热门应用，列出推荐应用（HotRecommendRequestAction），点击一项进入DownloadAppPage
 *
 */
public class HotPage extends BasePage {

	private ListView mRecommendList;
	private RecommendAdapter mRecommendAdapter;

	@Override
	public void initUI() {
		setContentView(R.layout.hot_page);
		showCommonTitle("热门应用");
		mRecommendAdapter = new RecommendAdapter();
		mRecommendList = (ListView) findViewById(R.id.hot_recommend_listview);
		mRecommendList.setAdapter(mRecommendAdapter);
		mRecommendList.setOnItemClickListener(mRecommendItemClickListener);
	}

	@Override
	public void initData() {
		ActionController.post(this, HotRecommendRequestAction.class, new HashMap<String, Object>(),
				new IBaseAction.IFinishCallBack() {

					@Override
					public void onFinish(Map<String, Object> resultMap) {
						// Only the value is read in the callback; the adapter is touched inside
						// the posted Runnable.
						final Object object = resultMap.get("RECOMMEND_LIST");
						mHandler.post(new Runnable() {
							@SuppressWarnings("unchecked")
							@Override
							public void run() {
								// Unchecked cast; a null value leaves the list empty, as getCount
								// then answers 0.
								mRecommendAdapter.setData((List<Recommend>) object);
							}
						});
					}

					@Override
					public void onFailure(int resourceID) {
						// Only a toast; the list keeps whatever it showed, which is nothing on a
						// first load.
						showToast(resourceID);
					}
				}, true);
	}

	/**
	 * 点击推荐应用，进入下载页
	 */
	private final AdapterView.OnItemClickListener mRecommendItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(HotPage.this, DownloadAppPage.class);
			// The whole Recommend goes as an extra, so its type must be Serializable or Parcelable
			// for putExtra to accept it.
			intent.putExtra("RECOMMEND", (Recommend) mRecommendAdapter.getItem(position));
			startActivity(intent);
		}
	};

	private class RecommendAdapter extends BaseAdapter {

		/**
		 * null until the first answer; getCount and getItem treat that as no rows.
		 */
		private List<Recommend> mRecommends;

		public void setData(List<Recommend> recommends) {
			mRecommends = recommends;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mRecommends == null ? 0 : mRecommends.size();
		}

		@Override
		public Object getItem(int position) {
			return mRecommends == null ? null : mRecommends.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflated with a null parent, so the row layout's root layout parameters are not
				// applied.
				convertView = LayoutInflater.from(HotPage.this).inflate(R.layout.hot_recommend_list_item, null);
			}
			Recommend recommend = mRecommends.get(position);

			((TextView) convertView.findViewById(R.id.recommend_name)).setText(recommend.getName());
			((TextView) convertView.findViewById(R.id.recommend_introduction)).setText(recommend.getIntroduction());

			final ImageView icon = (ImageView) convertView.findViewById(R.id.recommend_icon);
			// 标签记录当前应显示的图标地址，复用的行丢弃旧图标
			icon.setTag(recommend.getIconSrc());
			// Cleared first so a reused row never keeps the previous app's icon, and a row without
			// an icon address stays blank.
			icon.setBackgroundDrawable(null);
			if (!HOUtils.isEmpty(recommend.getIconSrc())) {
				ImageLoader.getInstance().loadDrawable(recommend.getIconSrc(), new ImageLoader.OnImageLoadListener() {
					@Override
					public void onImageLoaded(Drawable drawable, String imageNewPath) {
						// Example: a row shows app A and is scrolled to app B before A's icon
						// arrives; the tag now holds B's address, so A's icon is dropped.
						String imagePath = (String) icon.getTag();
						if (!HOUtils.isEmpty(imagePath) && imagePath.equals(imageNewPath)) {
							icon.setBackgroundDrawable(drawable);
						}
					}
				});
			}
			return convertView;
		}
	}
}
