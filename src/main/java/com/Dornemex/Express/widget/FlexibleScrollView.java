/*
 * A ScrollView that lets its first child be dragged past the top or bottom scroll edge and springs
 * it back on release. Each touch event goes through handleTouchEvent before normal scrolling.
 * While the scroll offset sits at an edge, move events shift the child's layout by half the finger
 * movement, recording its original bounds the first time. On release, if bounds were recorded, the
 * child is put back at them with an overshoot animation and the record is cleared.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class FlexibleScrollView extends ScrollView {

    private boolean isDragging=false;
    private View contentView;
    /**
     * An empty rect means the content is in its normal place; a non-empty one holds the layout to
     * restore.
     */
    private Rect originalBounds=new Rect();
    private int lastTouchY;

    public FlexibleScrollView(Context context) {
        super(context);
    }
    public FlexibleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public FlexibleScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        // With no children contentView stays null, and touches are handled by ScrollView alone.
        if (getChildCount() > 0) {
            contentView=getChildAt(0);
        }
        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView!=null){
            handleTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    private void handleTouchEvent(MotionEvent event){
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastTouchY= (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int lastY=lastTouchY;
                int y= (int) event.getY();
                // the first move event only records the position
                int diff=0;
                if (isDragging){
                    diff=(lastY-y);
                }
                lastTouchY=y;
                if (isAtScrollEdge()){
                    if (originalBounds.isEmpty()){
                        originalBounds.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                    }
                    // Halving the movement gives resistance: finger going from y 100 to 140 makes
                    // diff -40 and moves the content 20px down.
                    contentView.layout(contentView.getLeft(), contentView.getTop() - diff / 2,contentView.getRight(), contentView.getBottom() - diff / 2);
                }
                isDragging=true;
                break;
            case MotionEvent.ACTION_UP:
                // Reset only happens if an edge drag actually offset the content.
                if (isContentMoved()){
                    animateReset();
                    isDragging=false;
                }
                break;
            default:
                break;
        }
    }

    private void animateReset() {
        // The slide animation is started before the layout jumps back, then the bounds are cleared
        // so the next edge drag records fresh ones.
        TranslateAnimation anim=new TranslateAnimation(0,0,contentView.getTop(),originalBounds.top);
        anim.setDuration(200);
        anim.setInterpolator(new OvershootInterpolator());
        contentView.startAnimation(anim);
        contentView.layout(originalBounds.left, originalBounds.top,originalBounds.right, originalBounds.bottom);
        originalBounds.setEmpty();
    }

    public boolean isAtScrollEdge() {
        // For content 1500 tall in a 1000-tall view, maxOffset is 500, so scroll offsets 0 and 500
        // count as edges; shorter content makes it negative, leaving only 0.
        int maxOffset=contentView.getMeasuredHeight()-getHeight();
        int offset=getScrollY();
        if (offset==0||offset==maxOffset){
            return true;
        }else {
            return false;
        }
    }

    public boolean isContentMoved() {
        return !originalBounds.isEmpty();
    }
}
