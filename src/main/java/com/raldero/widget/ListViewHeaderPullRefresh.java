/*
 * A ListView with a pull-down refresh header and a load-more footer. The header is measured once
 * and hidden by a negative top padding equal to its own height. onTouchEvent tracks a drag that
 * starts with the list at its top and moves the header by a third of the drag. It steps the state
 * through done, pull and release, and on lift in release it switches to refreshing and calls the
 * listener's onRefresh. Scrolling onto the last row shows the footer and calls onLoadMore; the
 * caller ends these with onRefreshComplete and onLoadMoreComplete, and both features stay off
 * until a listener is set. Scroll positions are also reported to an optional Handler as numeric
 * messages.
 */
package com.raldero.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.common.helper.AdCacheManager;

import lc.smart.android.helper.DebugHelper;
import lc.smart.android.util.DateUtil;

public class ListViewHeaderPullRefresh extends ListView implements 
		AbsListView.OnScrollListener{
   private static final String TAG=ListViewHeaderPullRefresh.class.getName();
   /**
    * Header states; state starts at STATE_DONE and is changed only by onTouchEvent and
    * onRefreshComplete.
    */
   private static final int STATE_RELEASE=0;
   private static final int STATE_PULL=1;
   private static final int STATE_REFRESHING=2;
   private static final int STATE_DONE=3;
   private static final int STATE_EXTRA=4;
   private static final int STATE_DONE_ALT=3;
   /**
    * Last scroll state from onScrollStateChanged or setScrollState; onScroll starts a load only
    * while this is not idle.
    */
   private int scrollState;
   /**
    * Becomes true in setOnRefreshListener and gates both the touch state machine and load-more;
    * nothing sets it back to false, and with a null listener the callbacks are simply skipped.
    */
   private boolean hasRefreshListener;
   private AdCacheManager preferenceStore;
   private Handler handler;
   private LayoutInflater inflater;
   private LinearLayout headerView;
   private RelativeLayout footerView;
   private LinearLayout emptyLayout;
   private TextView statusText;
   private TextView timeText;
   private ImageView arrowImage;
   private ProgressBar progressBar;
   private RotateAnimation rotateUpAnimation;
   private RotateAnimation rotateDownAnimation;
   /**
    * True once a drag began with the list at its top; startY is meaningful only while this is set,
    * and ACTION_UP clears it.
    */
   private boolean isTouching;
   private int headerWidth;
   /**
    * Natural header height from measureView; both the hiding padding and the release threshold, a
    * drag of three times this, derive from it.
    */
   private int headerHeight;
   private int startY;
   /**
    * Copied from onScroll; position 0 is the header row, so 0 means the list is at its top.
    */
   private int firstVisibleItem;
   private int state;
   /**
    * Set on entering release so that the next return to pull plays the arrow's rotate-down
    * animation.
    */
   private boolean isFlipping;
   private PullRefreshListener refreshListener;
   OnClickListener footerClickListener=new FooterClickListener(this);
   /**
    * Last visible position noted when a touch scroll starts, compared again when scrolling comes
    * to rest.
    */
   private int lastVisiblePosition=-1;
   /**
    * Set by disableLoadMore once the last page is shown; scrolling to the end then loads nothing.
    */
   private boolean loadMoreDisabled;
   public ListViewHeaderPullRefresh(Context context) {
	super(context);
    initView(context);	
   }
   
   public ListViewHeaderPullRefresh(Context context,AttributeSet attrs){
	 super(context, attrs);
	 initView(context);
   }
   private void initView(Context context){
	 DebugHelper.v(TAG, "init called!");
	 preferenceStore=AdCacheManager.getInstance(context);
	 inflater=LayoutInflater.from(context);
     headerView=(LinearLayout)inflater.inflate(R.layout.listview_header, null);
     arrowImage=(ImageView)headerView.findViewById(R.id.imgflip);
     arrowImage.setMinimumWidth(70);
     arrowImage.setMinimumHeight(50);
     progressBar=(ProgressBar)headerView
    		 .findViewById(R.id.progress);
     statusText=(TextView)headerView.findViewById(R.id.tv_headertext);
     timeText=(TextView)headerView.findViewById(R.id.tv_lastupdate);
     // Measures the header while it has no parent, so its height is known before any layout pass.
     measureView(headerView);
     headerHeight=headerView.getMeasuredHeight();
     headerWidth=headerView.getMeasuredWidth();
     // A top padding of minus its own height pushes the header content out of view, e.g. height
     // 100 gives padding -100; the drag code later raises it.
     headerView.setPadding(0, -1*headerHeight, 0, 0);
     headerView.invalidate();
     
     Log.v(TAG, "width:" + headerWidth + " height:" + headerHeight);
     // Header and footer are added in the constructor so they come before any adapter, which older
     // ListView versions require; false makes the header row not selectable.
     addHeaderView(headerView, null, false);
     
     footerView = (RelativeLayout) inflater.inflate(
             R.layout.listview_footer, null);
     // The footer starts hidden; its visibility later serves as the mark that a load is in
     // progress.
     footerView.setVisibility(View.GONE);
     addFooterView(footerView);
     setOnScrollListener(this);
     // The up arrow turns from 0 to -180 degrees over 250 ms about its centre and the down one
     // turns back over 200 ms; fillAfter keeps the arrow at its final angle between drags.
     rotateUpAnimation=new RotateAnimation(
    		 0f, -180f, 
    		 Animation.RELATIVE_TO_SELF, 0.5f, 
    		 Animation.RELATIVE_TO_SELF, 0.5f);
     rotateUpAnimation.setInterpolator(new LinearInterpolator());
     rotateUpAnimation.setDuration(250);
     rotateUpAnimation.setFillAfter(true);
     rotateDownAnimation=new RotateAnimation(
    		 -180f, 0f, 
    		 Animation.RELATIVE_TO_SELF, 0.5f, 
    		 Animation.RELATIVE_TO_SELF, 0.5f);
     rotateDownAnimation.setInterpolator(new LinearInterpolator());
     rotateDownAnimation.setDuration(200);
     rotateDownAnimation.setFillAfter(true);
     state=STATE_DONE;
     hasRefreshListener=false;	
   }
   
   /**
    * Without layout params the view is measured as fill-parent width and wrap-content height.
    */
   private void measureView(View child) {
       ViewGroup.LayoutParams p = child.getLayoutParams();
       if (p == null) {
           p = new ViewGroup.LayoutParams(
           												ViewGroup.LayoutParams.FILL_PARENT, 
           												ViewGroup.LayoutParams.WRAP_CONTENT);
       }

       // A parent spec of 0 is UNSPECIFIED with size 0, so the width is unbounded unless the
       // params give a fixed size.
       int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
       int lpHeight = p.height;
       int childHeightSpec;
       // A fixed positive height is measured exactly; wrap or fill gives an unbounded spec, so the
       // header reports its natural height.
       if (lpHeight > 0) {
           childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
       } else {
           childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
       }
       child.measure(childWidthSpec, childHeightSpec);
   }
   
   /**
    * Makes the header's views match state; callers set state first. Only refreshing and done
    * change the padding, since in pull and release onTouchEvent sets it.
    */
   private void updateHeaderByState(){
	 switch (state) {
	case STATE_RELEASE:
		arrowImage.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		statusText.setVisibility(View.VISIBLE);
		timeText.setVisibility(View.VISIBLE);
		arrowImage.clearAnimation();
		// Clearing first restarts the rotation from its start even if an earlier animation is
		// still running.
		arrowImage.startAnimation(rotateUpAnimation);
		statusText.setText("松开刷新");
		Log.v(TAG, "当前状态，松开刷新");
		break;
	case STATE_PULL:
		progressBar.setVisibility(View.GONE);
		statusText.setVisibility(View.VISIBLE);
		timeText.setVisibility(View.VISIBLE);
		arrowImage.clearAnimation();
	    arrowImage.setVisibility(View.VISIBLE);
	    // The rotate-down plays only when coming back from release; entering pull from done leaves
	    // the arrow unrotated.
	    if(isFlipping){
	    	isFlipping=false;
	    	arrowImage.clearAnimation();
	    	arrowImage.startAnimation(rotateDownAnimation);
	    	statusText.setText("下拉刷新");
	    }else{
	    	statusText.setText("下拉刷新");
	    }
	    Log.v(TAG, "当前状态，下拉刷新");
		break;
	case STATE_REFRESHING:
		// Padding 0 holds the header fully shown while the refresh runs, whatever position the
		// drag left it in.
		headerView.setPadding(0, 0, 0, 0);
		progressBar.setVisibility(View.VISIBLE);
		arrowImage.clearAnimation();
		arrowImage.setVisibility(View.GONE);
		statusText.setText("正在刷新...");
		timeText.setVisibility(View.VISIBLE);
		Log.v(TAG, "当前状态,正在刷新...");
		break;
	case STATE_DONE:
		// Hides the header again and resets the arrow image and text for the next pull.
		headerView.setPadding(0, -1*headerHeight, 0, 0);
		progressBar.setVisibility(View.GONE);
		arrowImage.clearAnimation();
		arrowImage.setImageResource(R.drawable.arrow_down);
		statusText.setText("下拉刷新");
		timeText.setVisibility(View.VISIBLE);
		Log.v(TAG, "当前状态，done");
		break;
	default:
		break;
	}
   }
   
   private void callOnRefresh(){
     if(this.refreshListener != null){
        refreshListener.onRefresh();	
     }
   }
   final void callOnLoadMore(){
	 if(this.refreshListener != null){
	    refreshListener.onLoadMore();	 
	 }
   }
   
   public int getScrollState(){
	   return scrollState;
   }
   
   public void setScrollState(int state){
	   scrollState=state;
   }
   public void setHandler(Handler handler){
	   this.handler=handler;
   }
   
   /**
    * Shows the stored last-refresh time before handing the adapter to ListView; empty stored text
    * is shown as time 0, and any other text must parse as a long or valueOf throws.
    */
   public void setAdapterWithUpdateTime(BaseAdapter adapter){
	   String lastReflashTime=preferenceStore
	        .getString("reflashListViewHeader");
	   long reflashTime = lastReflashTime
	             .equals("") ? 0 : Long
	             .valueOf(lastReflashTime);
	   timeText.setText("最近更新:" + DateUtil.getDay(reflashTime));
	   super.setAdapter(adapter);
   }
   
   /**
    * Sets the adapter, showing the last refresh time in the header (as setAdapterWithUpdateTime).
    */
   public void bindAdapter(BaseAdapter adapter){
	   setAdapterWithUpdateTime(adapter);
   }
   
   /**
    * Sets the adapter (as setAdapterWithUpdateTime).
    */
   public void setRefreshAdapter(BaseAdapter adapter){
	   setAdapterWithUpdateTime(adapter);
   }
   
   /**
    * Sets the refresh and load-more listener (as setOnRefreshListener).
    */
   public void setPullRefreshListener(PullRefreshListener listener,boolean isCustomeFooterView){
	   setOnRefreshListener(listener, isCustomeFooterView);
   }
   
   /**
    * Only swaps the reference the footer methods use; the new view is not added to the list, and
    * the old one stays attached.
    */
   public void setFooterView(RelativeLayout footerView){
	 this.footerView=footerView;
   }
   
   /**
    * Setting a listener turns on both pull-to-refresh and load-more; no method turns them off
    * again.
    */
   public void setOnRefreshListener(PullRefreshListener listener,boolean isCustomeFooterView)
   {
     Log.v(TAG,"---setonRefreshListener called!");
     this.refreshListener=listener;
     hasRefreshListener=true;
   }
   
   /**
    * Sets the refresh and load-more listener (as setOnRefreshListener).
    */
   public void setRefreshListener(PullRefreshListener listener,boolean isCustomeFooterView){
	   setOnRefreshListener(listener, isCustomeFooterView);
   }
   
   /**
    * Ends a refresh: state becomes done, so updateHeaderByState hides the header, and the current
    * time in milliseconds is stored under the key setAdapterWithUpdateTime reads. It changes
    * views, so it must run on the UI thread.
    */
   public void onRefreshComplete(){
	 state=STATE_DONE;
	 String lastReflashTime=preferenceStore
			 .getString("reflashListViewHeader");
	 long reflashTime = lastReflashTime
	             .equals("") ? 0 : Long
	             .valueOf(lastReflashTime);
	 preferenceStore.putString("reflashListViewHeader", 
			 System.currentTimeMillis()+"");
	 timeText.setText("最近更新:" + DateUtil.getDay(reflashTime));
	 updateHeaderByState();
   }
   
   /**
    * Hiding the footer clears the in-progress mark, so the next scroll to the end can load again.
    */
   public void onLoadMoreComplete(){
     DebugHelper.v(TAG, "OnLoadMoreComplete called!");
     if(footerView.getVisibility()==View.VISIBLE||this.getFooterViewsCount()>0){
       footerView.setVisibility(View.GONE);
     }
   }
   
   /**
    * Detaches the footer only when a footer is attached and the field is set; otherwise it only
    * logs.
    */
   public void removeCustomFooter(){
	  try{
		 if(this.getFooterViewsCount()>0&&footerView!=null){
		   removeFooterView(footerView);
		 }else{
		   DebugHelper.e(TAG, "无页尾！");
		 }
	  }catch(NullPointerException e){
		 DebugHelper.e(TAG, "removeCustomFooterView error!");
	  }
   }
   
   /**
    * Stops loading more pages (the last one is shown) and hides the footer.
    */
   public void disableLoadMore(){
	 // Hiding the footer also clears any in-progress mark; enableLoadMore does not show it, and
	 // onScroll shows it on the next load.
	 loadMoreDisabled=true;
	 footerView.setVisibility(View.GONE);
   }
   
   /**
    * Lets scrolling to the end load the next page again, after a reload from the first page.
    */
   public void enableLoadMore(){
	 loadMoreDisabled=false;
   }
   
   public Handler getMessageHandler(){
	  return handler;
   }
   
   public RelativeLayout getFooterView(){
    return footerView;
   }
   
   public void onScroll(AbsListView view, int firstVisiableItem,
		int visibleItemCount, int totalItemCount) {
       DebugHelper.v(TAG, "-------------onScroll");  			
	   DebugHelper.i(TAG, "firstVisiableItem"+firstVisiableItem);
	   DebugHelper.i(TAG, "visibleItemCount"+visibleItemCount);
	   DebugHelper.i(TAG, "totalItemCount"+totalItemCount);
	   // Stored for onTouchEvent, which begins a drag only while this is 0.
	   this.firstVisibleItem=firstVisiableItem;
	   if(handler!=null){
	    // On every scroll callback, not only on change, 41 is sent while the first visible
	    // position is 2 or more and 42 otherwise.
	    if(firstVisiableItem>= 2){
	       handler.sendEmptyMessage(41);
	    	  
	    }else{
	    	  handler.sendEmptyMessage(42);
	    	 
	    }
	    	
	    }
	   // Loads only during a touch scroll or fling, when a listener is set and loading is not
	   // disabled.
	   if(hasRefreshListener&&!loadMoreDisabled&&scrollState!=SCROLL_STATE_IDLE){
	    	 // True when the last visible position is the last one. The header and footer rows
	    	 // count in totalItemCount, so header, 20 rows and footer give 22, and first 15 with 7
	    	 // visible gives 21 = 21.
	    	 if(firstVisiableItem+visibleItemCount-1==totalItemCount-1)
	    	 {
	                 // A visible footer means a load is running, so repeated callbacks at the end
	                 // start only one load.
	                 if(footerView.getVisibility()==View.VISIBLE)
	    		 {
	    	   DebugHelper.i(TAG,"正在加载更多数据！");
	    		 }
	    	    else if(firstVisiableItem!=0){
	    	       //获取更多数据
	                   footerView.setVisibility(View.VISIBLE);
	                   // Reached only when the first visible position is not 0, which skips a list
	                   // whose rows all fit on screen with the header row showing; the footer is
	                   // already shown, so later callbacks see the load as running.
	                   callOnLoadMore();
	    	 }
		 }
	    }
   }

   /**
    * Records the state for onScroll before anything else; the messages below are sent only when a
    * handler is set.
    */
   public void onScrollStateChanged(AbsListView view, int scrollState){
	 this.scrollState=scrollState;
	 if(handler!=null){
	 switch(scrollState){
	    case SCROLL_STATE_FLING:
	    	break;
	    case SCROLL_STATE_TOUCH_SCROLL:
	    	lastVisiblePosition=view.getLastVisiblePosition();
	    	break;
	    case SCROLL_STATE_IDLE:
	      // At rest, 50 is sent if the last visible position is past the one noted at touch start,
	      // and 51 otherwise, including when it is unchanged.
	      if(view.getLastVisiblePosition()>lastVisiblePosition)
	       {
		    handler.sendEmptyMessage(50);
	       }else{
		    handler.sendEmptyMessage(51);
	       }
	      break;
		}
	 }
   }
   
   /**
    * With a listener set, drives the header state machine from the drag distance; the event always
    * goes on to ListView afterwards, so normal scrolling still happens.
    */
   public boolean onTouchEvent(MotionEvent ev){
	 if(hasRefreshListener){
	   switch(ev.getAction()){
	    case MotionEvent.ACTION_DOWN:
	    	
	    	DebugHelper.d(TAG, "向下滑动");
	    	// The start point is taken only with the list at its top; otherwise the first move
	    	// event seen at the top takes it.
	    	if(firstVisibleItem==0&&!isTouching){
	    		isTouching=true;
	    		startY=(int)ev.getY();
	    		Log.v(TAG, "在down时候记录当前位置‘");
	    	}
	    	
	    	break;
	    case MotionEvent.ACTION_UP:  
	    	DebugHelper.d(TAG, "向上滑动");
	    	// Lifting does not affect a refresh in progress, which leaves refreshing only through
	    	// onRefreshComplete. Lifting in pull hides the header, and lifting in release starts
	    	// the refresh.
	    	if(state!=STATE_REFRESHING&&state!=STATE_EXTRA){
	    		if(state==STATE_PULL){
	    			state=STATE_DONE;
	    			updateHeaderByState();
	    			Log.v(TAG, "由下拉刷新状态，到done状态");
	    		}
	    		if(state==STATE_RELEASE){
	    			state=STATE_REFRESHING;
	    			updateHeaderByState();
	    			callOnRefresh();
	    			Log.v(TAG, "由松开刷新状态，到done状态");
	    		}
	    	}
	    	// Clearing isTouching makes the next drag measure from a new start point.
	    	isTouching=false;
	    	isFlipping=false;
	    	break;
	    case MotionEvent.ACTION_MOVE:
	    	DebugHelper.d(TAG, "移动");
	    	int tmpY=(int)ev.getY();
	    	if(!isTouching&&firstVisibleItem==0){
	    		Log.v(TAG, "在move时候记录下位置");
	    		isTouching=true;
	    		startY=tmpY;
	    	}
	    	// The state blocks run in sequence on one event, so a change made by one is seen by
	    	// the next; e.g. done moves to pull and the pull padding is applied in that same
	    	// event.
	    	if(state!=STATE_REFRESHING&&isTouching&&state!=STATE_EXTRA){
	    		if(state==STATE_RELEASE){
	    			// Selecting position 0 keeps the list pinned at its top while the header is
	    			// dragged.
	    			setSelection(0);	
	    			// The drag is divided by 3 with integer division; with h=100 and a drag of
	    			// 240, 80 < 100, so release falls back to pull.
	    			if(((tmpY-startY)/3<headerHeight)&&(tmpY-startY)>0){
	    				state=STATE_PULL;
	    				updateHeaderByState();
	    				Log.v(TAG, "由松开刷新状态转变到下拉刷新状态");
	    			}
	    			else if(tmpY-startY<=0){
	    				state=STATE_DONE;
	    				updateHeaderByState();
	    				Log.v(TAG, "由松开刷新状态转变到done状态");
	    			}
	    		}
	    		if(state==STATE_PULL){
	    			setSelection(0);
	    			// Release is reached at a drag of at least three header heights, e.g. 300
	    			// pixels for a 100-pixel header.
	    			if((tmpY-startY)/3>=headerHeight){
	    			   state=STATE_RELEASE;
	    			   isFlipping=true;
	    			   updateHeaderByState();
	    			   Log.v(TAG, "由done或者下拉刷新状态转变到松开刷新");
	    			}else if(tmpY-startY<=0){
	    				// Dragging back to or above the start point hides the header.
	    				state=STATE_DONE;
	    				updateHeaderByState();
	    				Log.v(TAG, "由DOne或者下拉刷新状态转变到done状态");
	    			}
	    		}
	    		if(state==STATE_DONE){
	    			// Any downward move from the start point begins a pull.
	    			if(tmpY-startY>0){
	    			   state=STATE_PULL;
	    			   updateHeaderByState();	
	    			}
	    		}
	    		if(state==STATE_PULL){
	    			// In pull the header slides in by a third of the drag: with h=100 and a drag
	    			// of 150 the padding is -50, so half of it shows.
	    			headerView.setPadding(0, -1*headerHeight+(tmpY-startY)/3, 0, 0);
	    		}
	    		if(state==STATE_RELEASE){
	    			// In release the padding turns positive, e.g. a drag of 360 with h=100 gives
	    			// 20, so the header moves down past its full height.
	    			headerView.setPadding(0, (tmpY-startY)/3-headerHeight, 0, 0);
	    		}
	    		
	    	}
	    	break;
	   }
	 }
	 
	 return super.onTouchEvent(ev);
   }
}
