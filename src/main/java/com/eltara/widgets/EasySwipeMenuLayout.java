package com.eltara.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * A list row whose content can be swiped sideways to show a menu behind it. The content is the
 * child with id "content" (else the first child), the right menu the child with id "right" (else
 * the second child) and the left menu the child with id "left" (else the third child).
 * Only one row is open at a time: the open row and its state are kept in static caches.
 */
public class EasySwipeMenuLayout extends ViewGroup {

    private static final long ANIMATION_DURATION = 250L;

    private static EasySwipeMenuLayout viewCache;
    private static SwipeState stateCache;

    private View contentView;
    private View rightMenuView;
    private View leftMenuView;
    private boolean canLeftSwipe = true;
    private boolean canRightSwipe = true;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private ValueAnimator animator;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The row whose menu is open, or null.
     */
    public static EasySwipeMenuLayout getViewCache() {
        return viewCache;
    }

    /**
     * State of the open row, or null when none is open.
     */
    public static SwipeState getStateCache() {
        return stateCache;
    }

    /**
     * Allows or forbids swiping the content to the left (which shows the right menu).
     */
    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
    }

    /**
     * Allows or forbids swiping the content to the right (which shows the left menu).
     */
    public void setCanRightSwipe(boolean canRightSwipe) {
        this.canRightSwipe = canRightSwipe;
    }

    private void findViews() {
        int contentId = getResources().getIdentifier("content", "id", getContext().getPackageName());
        int rightId = getResources().getIdentifier("right", "id", getContext().getPackageName());
        int leftId = getResources().getIdentifier("left", "id", getContext().getPackageName());
        contentView = null;
        rightMenuView = null;
        leftMenuView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int id = child.getId();
            if (id != NO_ID && id == contentId) {
                contentView = child;
            } else if (id != NO_ID && id == rightId) {
                rightMenuView = child;
            } else if (id != NO_ID && id == leftId) {
                leftMenuView = child;
            }
        }
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        if (rightMenuView == null && getChildCount() > 1 && getChildAt(1) != contentView) {
            rightMenuView = getChildAt(1);
        }
        if (leftMenuView == null && getChildCount() > 2 && getChildAt(2) != contentView && getChildAt(2) != rightMenuView) {
            leftMenuView = getChildAt(2);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findViews();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (contentView != null && contentView.getVisibility() != GONE) {
            measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
            height = contentView.getMeasuredHeight();
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = contentView.getMeasuredWidth();
            }
        }
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (View menu : new View[]{rightMenuView, leftMenuView}) {
            if (menu != null && menu.getVisibility() != GONE) {
                menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), menuHeightSpec);
            }
        }
        setMeasuredDimension(width,
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int width = getWidth();
        if (contentView != null) {
            contentView.layout(getPaddingLeft(), top, width - getPaddingRight(), top + contentView.getMeasuredHeight());
        }
        if (rightMenuView != null) {
            rightMenuView.layout(width, top, width + rightMenuView.getMeasuredWidth(), top + rightMenuView.getMeasuredHeight());
        }
        if (leftMenuView != null) {
            leftMenuView.layout(-leftMenuView.getMeasuredWidth(), top, 0, top + leftMenuView.getMeasuredHeight());
        }
    }

    private int rightMenuWidth() {
        return rightMenuView != null && rightMenuView.getVisibility() != GONE ? rightMenuView.getMeasuredWidth() : 0;
    }

    private int leftMenuWidth() {
        return leftMenuView != null && leftMenuView.getVisibility() != GONE ? leftMenuView.getMeasuredWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (viewCache != null && viewCache != this) {
                    viewCache.closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)
                        && ((dx < 0 && (canLeftSwipe || getScrollX() < 0)) || (dx > 0 && (canRightSwipe || getScrollX() > 0)))) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                if (!dragging && Math.abs(x - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    int min = canRightSwipe ? -leftMenuWidth() : 0;
                    int max = canLeftSwipe ? rightMenuWidth() : 0;
                    int target = (int) (getScrollX() + (lastX - x));
                    scrollTo(Math.max(min, Math.min(max, target)), 0);
                }
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int scrollX = getScrollX();
                    if (scrollX > 0 && scrollX > rightMenuWidth() / 2) {
                        open(false, true);
                    } else if (scrollX < 0 && -scrollX > leftMenuWidth() / 2) {
                        open(true, true);
                    } else {
                        closeMenu();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void animateTo(int targetX, boolean animate) {
        if (animator != null) {
            animator.cancel();
        }
        if (!animate) {
            scrollTo(targetX, 0);
            return;
        }
        animator = ValueAnimator.ofInt(getScrollX(), targetX);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> scrollTo((int) animation.getAnimatedValue(), 0));
        animator.start();
    }

    /**
     * Opens the left menu (left true) or the right menu.
     */
    public void open(boolean left, boolean animate) {
        if (viewCache != null && viewCache != this) {
            viewCache.resetStatus();
        }
        animateTo(left ? -leftMenuWidth() : rightMenuWidth(), animate);
        viewCache = this;
        stateCache = left ? SwipeState.LEFTOPEN : SwipeState.RIGHTOPEN;
    }

    /**
     * Opens (open true, animated) or closes (without animation) the left or right menu.
     */
    public void switchMenu(boolean left, boolean open) {
        if (open) {
            open(left, true);
        } else {
            resetStatus();
        }
    }

    /**
     * Closes the menu with an animation.
     */
    public void closeMenu() {
        animateTo(0, true);
        clearCache();
    }

    /**
     * Closes the menu at once.
     */
    public void resetStatus() {
        animateTo(0, false);
        clearCache();
    }

    private void clearCache() {
        if (viewCache == this) {
            viewCache = null;
            stateCache = SwipeState.CLOSE;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        if (viewCache == this) {
            scrollTo(0, 0);
            clearCache();
        }
        super.onDetachedFromWindow();
    }
}
