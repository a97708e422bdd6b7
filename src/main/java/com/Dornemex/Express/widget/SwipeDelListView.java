/*
 * List that reveals a row's item_right view when the row is swiped left. A press records the start
 * point and the touched row, and keeps the row touched before it. Moves of 5 px or more are taken
 * from the children. On release, a horizontal swipe of more than 30 px to the left shows the pane.
 * One shared flag records whether a pane is shown, and the earlier row's pane is hidden when a
 * different row is used.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.Dornemex.Express.R;

public class SwipeDelListView extends ListView {
	private float downX;
	private float downY;
	private boolean isItemRightShown;
	private boolean isHorizontalSwipe;
	private View currentItem;
	private View previousItem; 
	private static final  String TAG = "SwipeDelListView";

	public SwipeDelListView(Context context) {
		super(context);
	}

	public SwipeDelListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeDelListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		float eventX = event.getX();
		float eventY = event.getY();
		
        
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:  // 按下
			isHorizontalSwipe =  false;
			downX = eventX;
			downY = eventY;
			// pointToPosition returns an adapter position, and subtracting the first visible
			// position gives the child index: position 12 with 10 first visible is child 2. A
			// press outside any row leaves both row fields as they were.
			int position = pointToPosition((int)downX, (int) downY);
			if( position >= 0 ){
				View item = getChildAt( position - getFirstVisiblePosition() );
				previousItem = currentItem;
				currentItem = item;
			}
			
			break;
		case MotionEvent.ACTION_MOVE: 
			float moveX = eventX - downX;
			float moveY = eventY - downY;
			// A move under 5 px on both axes counts as a tap, so the children still receive it.
			if( Math.abs(moveX) < 5 && Math.abs(moveY) < 5  ){  // 偏移量太小
				return super.onInterceptTouchEvent(event);
			}
			// Returning true sends the rest of the gesture to this list's onTouchEvent instead of
			// the row's children.
			return true;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if( isItemRightShown ){
				if( previousItem != currentItem ){
					hideItemRight( previousItem );
				}
			}
			break;
		}
		return super.onInterceptTouchEvent(event);
	}
	

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float eventX = event.getX();
		float eventY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Decided again on every move from the total offset since the press, so the last move
			// before release decides how the release is handled.
			isHorizontalSwipe = isHorizontalMove(eventX-downX, eventY-downY);
			if(!isHorizontalSwipe){
				return super.onTouchEvent(event);
			}else{
				//水平手势
				if(isHorizontalSwipe){
					if( isItemRightShown && currentItem != previousItem){
						hideItemRight( previousItem );
					}
					return super.onTouchEvent(event);
				}
			}
			if(isItemRightShown){
				hideItemRight(previousItem);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if( isItemRightShown ){	//隐藏之前的滑动
				hideItemRight(previousItem);
			}
			if(isHorizontalSwipe){
				//向左滑
				if(downX - eventX > 30){
					showItemRight(currentItem);
				}else{
					hideItemRight(currentItem);
				}
				// The release is consumed here and never reaches the list's own handling.
				return true;
			}
			break;
		}
		
		return super.onTouchEvent(event);
	}
	
	private boolean isHorizontalMove(float moveX, float moveY) {
		boolean mIsHorizontal = false;
		
		// A move counts as horizontal only if the x offset is over 30 px and more than twice the y
		// offset. dx -40 with dy 10 passes; dx -40 with dy 25 does not.
		if(Math.abs(moveX) > 30 && Math.abs(moveX) > 2*Math.abs(moveY) ){
			 mIsHorizontal = true;
			 System.out.println("mIsHorizontal---->" + mIsHorizontal);
			 
		}else if(Math.abs(moveY) > 30 && Math.abs(moveY) > 2*Math.abs(moveX) ){
			 System.out.println("mIsHorizontal---->" + mIsHorizontal);
		}
		return mIsHorizontal;
	}
	
	private void showItemRight(View view) {
		if(view == null){
			return;
		}
		// Each row view must contain a child with id item_right for this lookup.
		view.findViewById(R.id.item_right).setVisibility(View.VISIBLE);
		isItemRightShown = true;
	}
	public void hideItemRight(View view) {
		if(view == null){
			return;
		}
		view.findViewById(R.id.item_right).setVisibility(View.GONE);
		isItemRightShown = false;
	}
}
