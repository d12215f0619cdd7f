/*
 * Hosts one child page at a time, BrandPage or SelectCarPage, inside the container through the
 * LocalActivityManager, and flips between them with a 3D rotation. The "BRAND_PAGE" extra, true by
 * default, chooses the first page. Each child gets "IS_GROUP" true and this group as the
 * serializable "MENUHANDLER", through which it calls applyRotation. applyRotation turns the
 * container out, DisplayNextView posts SwapViews when that animation ends, and SwapViews swaps in
 * the other page and turns it back in. Every key event is handed to the current child.
 */
package com.raldero;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.raldero.view.anim.ITabHostMenuHandler;
import com.raldero.view.anim.Rotate3dAnimation;

/**
 * 选车界面切换处理
 */
public class SelectCarGroup extends ActivityGroup implements ITabHostMenuHandler {
	
	private FrameLayout container;
	private View view;
	
	/**
	 * Brand id taken from the starting intent; it is handed to BrandPage both at start and when
	 * SwapViews brings BrandPage back.
	 */
	private String brandId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		setContentView(R.layout.select_car_group);
		
		container = (FrameLayout) findViewById(R.id.container);
		
		container.removeAllViews();
		
		boolean isBrandPage = getIntent().getBooleanExtra("BRAND_PAGE", true);
		
		brandId = getIntent().getStringExtra("brandId");
		
		Intent intent = new Intent(this, isBrandPage ? BrandPage.class : SelectCarPage.class);
		intent.putExtra("IS_GROUP", true);
		intent.putExtra("brandId", brandId);
		
		// setFlags replaces any existing flags and addFlags then adds CLEAR_TOP, so the intent
		// carries exactly SINGLE_TOP and CLEAR_TOP.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("MENUHANDLER", this);
		intent.putExtras(bundle);
		
		// The id strings key the child in the LocalActivityManager, and SwapViews uses the same
		// two ids.
		view = getLocalActivityManager().startActivity(isBrandPage ? "BRAND_PAGE" : "FAST_SELECT_PAGE", intent).getDecorView();
		container.addView(view); 
		// Keeps the drawing cache for animations, which the container's rotations use.
		container.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
	}

	@Override
	public void applyRotation(int position, float rotateStart, float rotateEnd) {
		// Find the center of the container
	    final float centerX = (float) container.getWidth() / 2.0f;
	    final float centerY = (float) container.getHeight() / 2.0f;

	    // Create a new 3D rotation with the supplied parameter
	    // The animation listener is used to trigger the next animation
	    final Rotate3dAnimation rotation =
	            new Rotate3dAnimation(rotateStart, rotateEnd, centerX, centerY, 310.0f, true);
	    rotation.setDuration(500);
	    rotation.setFillAfter(true);
	    rotation.setInterpolator(new AccelerateInterpolator());
	    // This first half only turns the current page away; the page swap waits for the listener's
	    // onAnimationEnd.
	    rotation.setAnimationListener(new DisplayNextView(position));

	    container.startAnimation(rotation);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Forwards every key event to the current child activity, so Back, for example, reaches
		// SelectCarPage.onKeyDown.
		return this.getCurrentActivity().dispatchKeyEvent(event);
	}
	
	private final class DisplayNextView implements Animation.AnimationListener {
		private final int mPosition;
		
		private DisplayNextView(int position) {
	        this.mPosition = position;
	    }
	    public void onAnimationStart(Animation animation) {
	    }
	    public void onAnimationEnd(Animation animation) {
	        // Posting defers the swap to the container's message queue instead of changing views
	        // inside the animation callback.
	        container.post(new SwapViews(mPosition));
	    }
	    public void onAnimationRepeat(Animation animation) {
	    }
	}
	
	private final class SwapViews implements Runnable {
		private final int mPosition;
		
		public SwapViews(int position) {
			this.mPosition = position;
	    }	
	    public void run() {
	        final float centerX = container.getWidth() / 2.0f;
	        final float centerY = container.getHeight() / 2.0f;
	        Rotate3dAnimation rotation;
			// A position of 0 or more brings in BrandPage, rotating from 90 to 0; a negative
			// position brings in SelectCarPage, rotating from 270 to 360. SelectCarPage calls
			// applyRotation(1, 0, -90), so the old page turns to -90 and BrandPage enters from 90.
			if (mPosition>-1) {
				container.removeAllViews();
	        	Intent intent = new Intent(SelectCarGroup.this, BrandPage.class);
	        	intent.putExtra("IS_GROUP", true);
	        	intent.putExtra("brandId", brandId);
	        	
	        	Bundle bundle = new Bundle();
	    		bundle.putSerializable("MENUHANDLER", SelectCarGroup.this);
	    		intent.putExtras(bundle);
	    		
	            view = getLocalActivityManager().startActivity("BRAND_PAGE", intent).getDecorView();
	            rotation = new Rotate3dAnimation(90, 0, centerX, centerY, 310.0f, false);
	        } else {
	        	container.removeAllViews();
	        	Intent intent = new Intent(SelectCarGroup.this, SelectCarPage.class);
	        	intent.putExtra("IS_GROUP", true);
	        	
	        	Bundle bundle = new Bundle();
				bundle.putSerializable("MENUHANDLER", SelectCarGroup.this);
				intent.putExtras(bundle);
				
	            view = getLocalActivityManager().startActivity("FAST_SELECT_PAGE", intent).getDecorView();
	            rotation = new Rotate3dAnimation(270, 360, centerX, centerY, 310.0f, false);
	        }
	        rotation.setDuration(500);
	        rotation.setFillAfter(true);
	        rotation.setInterpolator(new DecelerateInterpolator());

	        container.addView(view);
	        container.startAnimation(rotation);
	    }
	}
}
