/*
 * Plays a start video full screen: the file at the city helper's video path if it exists,
 * otherwise the bundled startvideo resource. Reaching the end sets result 11 and finishes. A
 * playback error opens the ad link in a browser instead. Back sets result 12. The position is
 * saved in onStop and restored in onStart, so playback continues where it stopped.
 */
package com.raldero;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.raldero.common.base.RaldeRoBaseActivity;

import java.io.File;

import lc.smart.android.helper.DebugHelper;

public class ADVideoActivity extends RaldeRoBaseActivity {
	final String logTag = ADVideoActivity.class.getName();
	VideoView videoView;
	TextView browserLink;
	TextView retryLink;
	
	/**
	 * Shared by both links. It picks the action by view id, so any other view given this listener
	 * does nothing.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch(v.getId()){
				//直接打开浏览器
				case R.id.complainLink:
					openAdLink();
					break;
				//重新播放
				case R.id.retryLink:
					loadVideoPath();
					break;
			}
		}
		
	};

	public void openAdLink(){
		//直接打开浏览器
		try {
			String urlStr = getCityHelper().getAdLinkUrl();
			DebugHelper.i(logTag,"urlStr:" + urlStr);
			if(!urlStr.startsWith("http://") && !urlStr.startsWith("https://")){
				urlStr = "http://" + urlStr;
			}
			Uri uri = Uri.parse(urlStr);
			Intent intent = new Intent(Intent.ACTION_VIEW,uri);
			startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
			showToastShort("暂无相关浏览器应用！");
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		videoView = (VideoView) findViewById(R.id.videoView);
		browserLink = (TextView) findViewById(R.id.complainLink);
		browserLink.setOnClickListener(clickListener);
		retryLink = (TextView) findViewById(R.id.retryLink);
		retryLink.setOnClickListener(clickListener);
		loadVideoPath();
	}
	
	/**
	 * Retry also comes through here, so the source, both listeners and start are applied again on
	 * every call.
	 */
	public void loadVideoPath(){
		DebugHelper.v(logTag, "loadVidoPath called!");
		String vidoFilePath = getCityHelper().getVideoFilePath();
		DebugHelper.i(logTag,"vidoFilePath:"+ vidoFilePath);
		File file = new File(vidoFilePath);
		// A missing file falls back to the packaged video, addressed by an android.resource URI
		// built from the package name and raw id.
		if(!file.exists()){
			vidoFilePath = "android.resource://" + getPackageName() + "/" + R.raw.startvideo;
			Uri uri = Uri.parse(vidoFilePath);
			DebugHelper.i(logTag,"uri:" + uri);
			videoView.setVideoURI(uri);
		}else{
			DebugHelper.i(logTag,"vidoFilePath:" + vidoFilePath);
			videoView.setVideoPath(vidoFilePath);
		}	
		videoView.setOnErrorListener(errorListener);
		videoView.setOnCompletionListener(completionListener);
		videoView.start();
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_advideo);
		super.initUI();
	}
	
	private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener(){
		@Override
		public void onCompletion(MediaPlayer mp) {
			// 11 tells the launcher the video has ended, so it shows its picture.
			setResult(11);
			finish();
		}
	};
	
	private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener(){
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			// Returning true marks the error as handled. VideoView then shows no error dialog and
			// never reaches the completion listener with its result 11.
			openAdLink();
			return true;
		}
	};
	
	@Override		
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
        	// Only the result code is set here; closing is left to super's key handling.
        	this.setResult(12);
        }
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Starts at 0, so the first onStart plays from the beginning.
	 */
	private int savedPosition = 0;
	
	@Override
	protected void onStart() {
		// resume reopens the video that stopPlayback released in onStop before seeking to the
		// saved position.
		videoView.resume();
		videoView.seekTo(savedPosition);
		videoView.start();
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		// The position must be read before stopPlayback releases the player.
		savedPosition = videoView.getCurrentPosition();
		videoView.stopPlayback();
		super.onStop();
	}
}
