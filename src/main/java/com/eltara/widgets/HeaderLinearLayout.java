/*
 * Lays out its children and hides or reveals the first one, the header, by scrolling its own
 * content vertically between zero, header shown, and the header's measured height, header hidden.
 * onInterceptTouchEvent decides on each move whether an upward vertical drag is taken from the
 * children; onTouchEvent then scrolls by half the finger distance and, on release, snaps open or
 * closed with a 250 ms animation. Both touch methods share lastY and currentY, so each delta runs
 * from the previous event either saw. The animating flag blocks touch handling during a
 * release-triggered collapse, and ToggleListener, if set, hears show or hide when an animation
 * ends.
 */
package com.eltara.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.eltara.utils.log.LogUtils;

public class HeaderLinearLayout extends LinearLayout {
    /**
     * Set from firstView's measured height on each layout pass; it stays zero until a first view
     * has been set and laid out.
     */
    private int headerHeight;
    private int currentY;
    private int lastY;
    private View firstView;
    private boolean intercepting;
    /**
     * True while a release-triggered collapse runs, which makes onTouchEvent return false; cleared
     * by either end listener and by animateOpen.
     */
    private boolean animating;
    private int lastX;
    public interface ToggleListener{
        void show();
        void hide();
    }
    /**
     * Public, and also set through setToggle; null means no one is told when an animation ends.
     */
    public ToggleListener toggle=null;
    public HeaderLinearLayout(Context context) {
        this(context, null);
    }

    public HeaderLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Scrolls further down by d pixels over 250 ms, hiding more of the header. Example:
     * headerHeight 300 and scroll 120 give d 180, so the view scrolls from 120 to 300, and then
     * CollapseListener calls hide.
     */
    public void animateBack(int d) {
        ValueAnimator va = ValueAnimator.ofFloat(d, 0);
        va.addUpdateListener(new CollapseUpdater(this,d));
        va.addListener(new CollapseListener(this));
        Interpolator ip=new AccelerateDecelerateInterpolator();
        va.setInterpolator(ip);
        va.setDuration(250);
        va.start();
    }
    /**
     * Scrolls back by up to d pixels, clamped at zero. Both callers here pass either the current
     * scroll or headerHeight at the hidden position, so the run ends at zero with the header fully
     * shown.
     */
    public void animateOpen(int d) {
        // Cleared rather than set, so onTouchEvent keeps handling events during an expand.
        animating=false;
        ValueAnimator va = ValueAnimator.ofFloat(0, d);
        va.addUpdateListener(new ExpandUpdater(this));
        va.addListener(new ExpandListener(this));
        Interpolator ip=new AccelerateDecelerateInterpolator();
        va.setInterpolator(ip);
        va.setDuration(250);
        va.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        LogUtils.debug("TAG", "onInterceptTouchEvent: "+headerHeight+" getScrollY:"+getScrollY());
        int x = (int) event.getX();
        currentY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts unintercepted, so children receive the down event; lastX
                // and lastY are still updated below, so the first move is measured from the
                // touch-down point.
                intercepting = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int dxRecycler = x - lastX;
                int dyRecycler = currentY - lastY;
                // A move that is more horizontal than vertical is left to the children.
                if (Math.abs(dxRecycler) > Math.abs(dyRecycler)) {//水平滑动;
                    intercepting = false;
                } else {
                    if (currentY - lastY < 0) { // 上滑
                        // Header already hidden: let the child scroll its own content.
                        if (getScrollY() == headerHeight) {
                            intercepting = false;
                        } else if (getScrollY() == 0) {
                            // Header fully shown: take the drag only while the pointer is outside
                            // the header, using raw screen coordinates to match
                            // getLocationOnScreen.
                            intercepting = !isPointInView(firstView,(int)event.getRawX(),(int)event.getRawY());
                        }else{
                            // Partly scrolled: take the drag so onTouchEvent can keep moving the
                            // header.
                            intercepting=true;
                        }
                    }else{//下滑
                        // Downward drags never start interception; the header comes back only
                        // through the release snap or toggleHeader.
                        intercepting = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                intercepting=false;
                break;
        }
        // Stored on every action so the next delta covers one event, and onTouchEvent continues
        // from the same point.
        lastY = currentY;
        lastX = x;

        return intercepting;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Without a first view, headerHeight keeps its previous value, which is zero at first.
        if(firstView!=null){
            this.headerHeight = firstView.getMeasuredHeight();
        }
        LogUtils.debug("TAG", "onLayout: "+headerHeight+" getScrollY:"+getScrollY());

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size from super with a row-style size: widths of visible children summed,
        // the tallest height kept, padding added. Example: visible children of 100x50 and 200x80
        // with no padding give 300x80; GONE children add nothing.
        int w=0,h=0;
        final int count = this.getChildCount();
           for(int i=0;i < count;i++){
               View child=this.getChildAt(i);
               if(child.getVisibility()!=View.GONE){
                   measureChild(child, widthMeasureSpec,heightMeasureSpec);
                   w+=child.getMeasuredWidth();
                   h = Math.max(h, child.getMeasuredHeight());
               }
           }
        setMeasuredDimension(w+getPaddingLeft()+getPaddingRight(),
                h+getPaddingTop()+getPaddingBottom());
        LogUtils.debug("TAG", "onMeasure: "+headerHeight+" getScrollY:"+getScrollY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtils.debug("TAG", "onTouchEvent: "+headerHeight+" getScrollY:"+getScrollY());
        // Returning false while a collapse runs leaves the event unconsumed.
        if(animating){
            return false;
        }
      currentY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int dy = currentY - lastY;
                // 上滑;
                if (dy < 0) {
                    // Moves half the finger distance, and only while the result stays below
                    // headerHeight. Example: dy -20 at scroll 100 with headerHeight 300 checks 110
                    // < 300 and scrolls by 10; with integer division, a move of -1 scrolls by 0.
                    if ((getScrollY() - dy / 2) < headerHeight) {
                        scrollBy(0, -dy / 2);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Snap on release: below a third of the header, expand back to zero; anywhere else
                // strictly between zero and headerHeight, collapse to headerHeight. Example with
                // headerHeight 300: scroll 80 expands, and scroll 150 collapses by 150. At exactly
                // zero or headerHeight, nothing animates.
                if (getScrollY() > 0 && getScrollY() < headerHeight / 3) {
                    animateOpen(getScrollY());
                } else if (getScrollY() > 0 && getScrollY() < headerHeight) {
                    // Set before starting, so touches are ignored until CollapseListener clears
                    // it.
                    animating=true;
                    animateBack(headerHeight - getScrollY());
                }
                break;
        }
        lastY = currentY;
        // Consumes every event while not animating, so the rest of the gesture keeps arriving
        // here.
        return true;
    }
    /**
     * Inserts the view as child zero, the topmost child that the scroll hides; its height becomes
     * headerHeight at the next layout.
     */
    public void setFirstView(View firstView){
        this.firstView=firstView;
        this.addView(this.firstView, 0);
        postInvalidate();
    }
    /**
     * Acts only at the two rest positions: fully shown collapses by headerHeight, and fully hidden
     * expands by headerHeight back to zero. Calls made mid-scroll do nothing. Unlike the release
     * path, animating is not set here, so touches are still handled during the collapse.
     */
    public void toggleHeader(){
        if(getScrollY()==0){
            animateBack(headerHeight - getScrollY());
        }else if(getScrollY()==headerHeight){
            animateOpen(headerHeight);
        }
    }
    /**
     * Inclusive bounds test of a screen point against the view's on-screen position and measured
     * size; a null view counts as not containing the point.
     */
    private boolean isPointInView(View view,int x,int y){
        if(view==null){
            return false;
        }
        boolean isInView=false;
        int[] location=new int[2];
        view.getLocationOnScreen(location);
        int leftBorder=location[0];
        int topBorder=location[1];
        int rightBorder=leftBorder+view.getMeasuredWidth();
        int bottomBorder=topBorder+view.getMeasuredHeight();
        if(y>=topBorder && y<=bottomBorder && x>=leftBorder && x<=rightBorder){
            isInView=true;
        }
        return isInView;
    }
    public void setToggle(ToggleListener toggle) {
        this.toggle = toggle;
    }

    /**
     * Moves the header towards hidden: the animated value is the distance still to go.
     */
    private static class CollapseUpdater implements ValueAnimator.AnimatorUpdateListener {
        private final HeaderLinearLayout layout;
        private final int endY;

        CollapseUpdater(HeaderLinearLayout layout, int distance) {
            this.layout = layout;
            // Target captured once at construction, so scrollTo aims at a fixed position. Example:
            // scroll 120 and distance 180 give endY 300, and animated values from 180 down to 0
            // map to scroll 120 up to 300.
            this.endY = layout.getScrollY() + distance;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float left = (float) animation.getAnimatedValue();
            layout.scrollTo(0, (int) (endY - left));
        }
    }

    /**
     * Ends a collapse: touches are accepted again and the listener hears that the header is hidden.
     */
    private static class CollapseListener extends AnimatorListenerAdapter {
        private final HeaderLinearLayout layout;

        CollapseListener(HeaderLinearLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            layout.animating = false;
            if (layout.toggle != null) {
                layout.toggle.hide();
            }
        }
    }

    /**
     * Moves the header back to fully shown from the scroll position it had when the run began.
     */
    private static class ExpandUpdater implements ValueAnimator.AnimatorUpdateListener {
        private final HeaderLinearLayout layout;
        private final int startY;

        ExpandUpdater(HeaderLinearLayout layout) {
            this.layout = layout;
            // Captured when animateOpen builds the updater, before the animation starts.
            this.startY = layout.getScrollY();
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float moved = (float) animation.getAnimatedValue();
            // The max with zero keeps the scroll from passing above the top when the animated
            // distance exceeds startY.
            layout.scrollTo(0, Math.max(0, (int) (startY - moved)));
        }
    }

    /**
     * Ends an expand and tells the listener that the header is shown.
     */
    private static class ExpandListener extends AnimatorListenerAdapter {
        private final HeaderLinearLayout layout;

        ExpandListener(HeaderLinearLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            layout.animating = false;
            if (layout.toggle != null) {
                layout.toggle.show();
            }
        }
    }
}
