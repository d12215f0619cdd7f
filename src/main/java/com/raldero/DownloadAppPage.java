/*
 * Shows a recommended app passed as the "RECOMMEND" extra, with its icon, name and introduction,
 * and asks whether to download it. Choosing download opens the app's link in a browser and closes
 * the page, while cancel only closes it.
 */
package com.raldero;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldero.common.base.BasePage;
import com.raldero.common.utils.HOUtils;
import com.raldero.common.utils.ImageLoader;
import com.raldero.data.Recommend;
import com.raldero.utils.C;

/**
 * DownloadAppPage:下载应用
 *
 */
public class DownloadAppPage extends BasePage {
	
	private Recommend mItemInfo;
	
	@Override
	public void initUI() {
		setContentView(R.layout.download_app_page);
		showCommonTitle("是否下载推荐应用?",false);
		mCommonTitle.setMaxWidth(C.getScreenWidth());
		mItemInfo = (Recommend) getIntent().getParcelableExtra(
				"RECOMMEND");
		if (mItemInfo == null) {
			showToast("应用己下架...");
			finish();
			// Returning here keeps initRecommend from reading a null mItemInfo.
			return;
		}
		initRecommend();
	}
	
	private void initRecommend(){
		final ImageView mIcon = (ImageView)findViewById(R.id.download_icon);
		// The icon URL is stored as the view's tag so the load callback can check that the view
		// still wants this image.
		mIcon.setTag(mItemInfo
				.getIconSrc());
		if (!HOUtils.isEmpty(mItemInfo.getIconSrc())) {
			ImageLoader.getInstance().loadDrawable(mItemInfo
					.getIconSrc(),
					new ImageLoader.OnImageLoadListener() {
						@Override
						public void onImageLoaded(Drawable drawable,
								String imageNewPath) {
							String imagePath = (String) mIcon
									.getTag();
							// Only a drawable whose path matches the current tag is applied, so a
							// late load for another URL is dropped.
							if (!HOUtils.isEmpty(imagePath)
									&& imagePath
											.equals(imageNewPath)) {
								mIcon.setBackgroundDrawable(drawable);
							}
						}
					});
		}
		final TextView mTitle = (TextView)findViewById(R.id.download_name);
		mTitle.setText("名称："+mItemInfo.getName());

		final TextView mIntroduction = (TextView)findViewById(R.id.download_info);
		mIntroduction.setText(mItemInfo.getIntroduction());
}
	
	public void handleButton(View v){
		int vId = v.getId();
		if(vId==R.id.download_down){
			jmupToBrowser(mItemInfo.getLink());
			finish();
		}else if(vId==R.id.download_cancel){
			finish();
		}
	}
	
	/**
	 * 跳转到浏览器里面去
	 */
	private void jmupToBrowser(String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// The link is parsed as it is and handed to whatever app handles ACTION_VIEW for it.
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		startActivity(intent);
	}

}
