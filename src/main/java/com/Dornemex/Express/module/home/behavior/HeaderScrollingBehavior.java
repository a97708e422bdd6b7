/*
 * Links a RecyclerView to a header view in a CoordinatorLayout so that the header collapses, fades
 * and grows as the list scrolls. The header is captured by id when dependencies are resolved and
 * kept only as a weak reference; every other method reads it through getHeader, so they all need
 * that capture to have happened first. Vertical nested scrolls move the header's translationY
 * before and after the list scrolls, and each header change places the list right under the
 * header's visible bottom. A fling while the header is part-way snaps it open or closed with a
 * Scroller, stepped by a runnable the Handler reposts every frame.
 */
package com.Dornemex.Express.module.home.behavior;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Scroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;

import java.lang.ref.WeakReference;

/**
 * 首页滑动行为
 */
public class HeaderScrollingBehavior extends CoordinatorLayout.Behavior {

    /**
     * Holds the current snap animation; acceptNestedScroll aborts it so that a new drag starts
     * from wherever the header stopped.
     */
    private Scroller scroller = null;
    /**
     * Created with the no-arg constructor, so it posts to the looper of the thread that builds
     * this behavior.
     */
    private Handler handler = null;

    // header 是否处于非展开位置
    private boolean isCollapsed = false;

    private boolean isAnimating = false;
    /**
     * Weak so the behavior does not keep the header view alive; get() returns null once the view
     * is collected.
     */
    private WeakReference<View> headerRef;

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Every candidate sibling passes through here, and only the header with id appbar_header
        // is stored and reported as a dependency.
        return captureHeader(parent, (RecyclerView) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Runs whenever the header moves, including each frame of a snap animation, because it
        // sets the header's translationY.
        return applyParallax(parent, (RecyclerView) child, dependency);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Delegates layout so the list is sized to sit below the title bar rather than under the
        // whole header.
        return layoutFullHeight(parent, (RecyclerView) child, layoutDirection);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target,
                                    float velocityX, float velocityY) {
        // Returning true consumes the fling, so the list does not fling while the header snaps.
        return flingHeader(coordinatorLayout, (RecyclerView) child, target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target,
                                  int dx, int dy, int[] consumed) {
        preScrollHeader(coordinatorLayout, (RecyclerView) child, target, dx, dy, consumed);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        scrollHeader(coordinatorLayout, (RecyclerView) child, target,
                dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        acceptNestedScroll(coordinatorLayout, (RecyclerView) child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        return canAcceptNestedScroll(coordinatorLayout, (RecyclerView) child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        stopNestedScroll(coordinatorLayout, (RecyclerView) child, target);
    }

    /**
     * Updated only when a snap animation ends (true if the header is not fully open); plain drags
     * leave it unchanged.
     */
    public boolean isCollapsed() {
        return isCollapsed;
    }

    /**
     * 在所依赖的view加载完成后调用，通常会存储这个依赖的view
     *
     * @param parent     父布局控件，即CoordinatorLayout
     * @param child      设置behavior所依赖的子view，即recyclerview
     * @param dependency 待依赖的view后续显示内容
     * @return true, 当 dependency 是 header 时
     */
    public boolean captureHeader(CoordinatorLayout parent,
                                 RecyclerView child, View dependency) {
        // Returning true is what makes CoordinatorLayout lay the header out before the list and
        // call onDependentViewChanged when it moves.
        if (dependency != null && dependency.getId() == R.id.appbar_header) {
            headerRef = new WeakReference<>(dependency);
            return true;
        }
        return false;
    }

    /**
     * 当每次依赖项view布局发生任何变化的时候回调，
     * 经过每次回调再决定scrollview需要采取什么动作，这里实现与header联动的效果
     *
     * @param parent
     * @param child
     * @param dependency
     * @return {@code true} 此时的回调view才和headerview进行了联动
     */
    public boolean applyParallax(CoordinatorLayout parent, RecyclerView child, View dependency) {
        Resources resources = getHeader().getResources();
        Log.d("TranslationY", dependency.getTranslationY() + "");
        Log.d("TranslationHeight", dependency.getHeight() + "");
        // ratio is 1 when the header is fully open and 0 when it has moved up by its height minus
        // the title bar, e.g. height 600, title bar 100, translationY -250 gives 1 - 250/500 =
        // 0.5.
        float ratio = 1 - Math.abs(dependency.getTranslationY()
                / (dependency.getHeight() - resources.getDimension(R.dimen.height_title_bar)));
        // Keeps the list's top at the header's visible bottom: with the numbers above the list
        // moves down 600 - 250 = 350.
        child.setTranslationY(dependency.getHeight() + dependency.getTranslationY());
        //缩放动画
        float scale = (1 - ratio) * 0.4f + 1.0f;
        dependency.setScaleX(scale);
        dependency.setScaleY(scale);
        //渐变
        dependency.setAlpha(ratio);
        return true;
    }



    public boolean layoutFullHeight(CoordinatorLayout parent,
                                    RecyclerView child, int layoutDirection) {

        final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        //随尺寸扩大
        if (layoutParams.height == -1) {
            Log.d("myHeight", getTitleBarHeight() + "");
            Log.d("myParentHeight", parent.getHeight() + "");
            child.layout(0, 0, parent.getWidth(), (int) (parent.getHeight() - getTitleBarHeight()));
            return true;
        }
        // Any other height keeps CoordinatorLayout's default layout.
        return super.onLayoutChild(parent, child, layoutDirection);
    }


    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // While the scroller is running, each pass moves the header to the current value and
            // reposts itself for the next frame; after abortAnimation this returns false, which
            // ends the loop.
            if (scroller.computeScrollOffset()) {
                getHeader().setTranslationY(scroller.getCurrY());
                handler.post(this);
            } else { // Animation finished.
                // Any non-zero end position counts as collapsed, so an animation cut short
                // part-way also reports collapsed.
                isCollapsed = getHeader().getTranslationY() != 0;
                isAnimating = false;
            }
        }
    };

    public HeaderScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        handler = new Handler();
    }

    // 返回true表示接受竖直方向的嵌套滚动
    public boolean canAcceptNestedScroll(CoordinatorLayout coordinatorLayout,
                                         RecyclerView child,
                                         View directTargetChild,
                                         View target,
                                         int nestedScrollAxes) {
        // Only vertical scrolls are taken; horizontal ones get no pre-scroll, scroll or fling
        // calls here.
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }


    /**
     * 视图子类调用嵌套滚动操作开始
     *
     * @param coordinatorLayout
     * @param child
     * @param target
     * @param directTargetChild 直接接受该嵌套滚动操作的View
     * @param nestedScrollAxes
     */
    public void acceptNestedScroll(CoordinatorLayout coordinatorLayout,
                                   RecyclerView child,
                                   View directTargetChild,
                                   View target,
                                   int nestedScrollAxes) {
        // Stops a snap still in progress so that the drag and the animation do not both move the
        // header.
        scroller.abortAnimation();
        isAnimating = false;
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    /**
     * 嵌套滚动操作停止，此处不做处理
     */
    public void stopNestedScroll(CoordinatorLayout coordinatorLayout,
                                 RecyclerView child, View target) {
    }

    /**
     * 调用者在处理目标view的scroll动作之前进行的处理
     * 响应上滑下滑动作
     */
    public void preScrollHeader(CoordinatorLayout coordinatorLayout,
                                RecyclerView child, View target,
                                int dx, int dy, int[] consumed) {
        //下拉时不处理
        if (dy < 0) {
            // Downward scrolls go first to the list; the header is reopened only by what the list
            // cannot use, in scrollHeader.
            return;
        }
        View header = getHeader();
        // top is where the header would be after taking the whole upward delta.
        float top = header.getTranslationY() - dy;

        // top和滚动高度只差为标题栏高度
        if (top > -(header.getHeight() - getTitleBarHeight())) {
            header.setTranslationY(top);
            // Marking the delta consumed stops the list from scrolling by the same amount.
            consumed[1] = dy;
        }
    }

    /**
     * 调用者在处理了目标view的scroll之后进行的处理
     * 拖动header滑动或回弹动画
     */
    public void scrollHeader(CoordinatorLayout coordinatorLayout,
                             RecyclerView child,
                             View target,
                             int dxConsumed, int dyConsumed,
                             int dxUnconsumed, int dyUnconsumed) {

        // 滚动嵌套下拉,只消耗未消耗的滚动
        if (dyUnconsumed > 0) {
            // Leftover upward scroll is ignored; only leftover downward scroll (negative) reopens
            // the header.
            return;
        }

        // 计算子视图的新Y轴位置，不超过0
        View header = getHeader();
        // Subtracting a negative leftover moves the header down, e.g. -300 with dyUnconsumed -40
        // gives -260.
        float top = header.getTranslationY() - dyUnconsumed;
        if (top >= 0) {
            // Clamped at 0 so the header cannot move below its fully open position.
            top = 0;
        }
        header.setTranslationY(top);
    }

    public boolean flingHeader(CoordinatorLayout coordinatorLayout,
                               RecyclerView child,
                               View target,
                               float velocityX, float velocityY) {
        return startSnapAnimation(velocityY);
    }

    /**
     * 执行滑动动画
     */
    private boolean startSnapAnimation(float yVelocity) {
        View header = getHeader();
        float startTopMargin = header.getTranslationY();
        float expandedTopMargin = 0;
        // Same collapsed limit as preScrollHeader: the header moves up by its height minus the
        // title bar.
        float collapsedTopMargin = -(header.getHeight() - getTitleBarHeight());

        // A header already fully open or exactly at the limit is not animated, and the fling is
        // left to the list.
        if (startTopMargin != expandedTopMargin
                && startTopMargin != collapsedTopMargin) {
            boolean shouldExpanded = false;
            float duration;
            // Slow flings up to 800 snap to the nearer end and are timed as if they were 800.
            if (Math.abs(yVelocity) <= 800) {
                yVelocity = 800;
                //距展开位置的距离
                float dragRate = Math.abs(startTopMargin);
                //距收起位置的距离，离展开位置更近则展开
                float dragThreshold = Math.abs(startTopMargin - collapsedTopMargin);
                shouldExpanded = dragRate < dragThreshold;
            } else {
                // For fast flings the direction decides: a non-positive velocity opens the header,
                // a positive one collapses it.
                shouldExpanded = yVelocity <= 0;
            }
            float endTopMargin = shouldExpanded ? expandedTopMargin : collapsedTopMargin;
            // 时长与速度的绝对值成反比
            duration = 1000000 / Math.abs(yVelocity);

            // Positions are cast to int, so the header ends on whole pixels.
            scroller.startScroll(0, (int) startTopMargin, 0,
                    (int) (endTopMargin - startTopMargin),
                    (int) duration);
            // Starts the frame loop in scrollRunnable, which runs until the scroller reports it
            // has finished.
            handler.post(scrollRunnable);
            isAnimating = true;
            return true;
        } else {
            return false;
        }
    }

    //标题高度
    private float getTitleBarHeight() {
        // Read from the header's resources, so it also needs the captured header.
        return getHeader().getResources().getDimension(R.dimen.height_title_bar);
    }

    private View getHeader() {
        // Throws if no header has been captured yet, because headerRef is still null.
        return headerRef.get();
    }

}
