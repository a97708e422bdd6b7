package com.eltara.widgets.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: the items scroll under a fixed centre line and the item on it is the
 * current one. Dragging or flinging moves the wheel; it always comes to rest on an item.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    /**
     * Text size of the items in pixels; 0 means the default (18sp).
     */
    public int TEXT_SIZE;
    /**
     * Typeface style (e.g. {@link Typeface#BOLD}) of the current item.
     */
    public int ITEM_TEXT_STYLE = Typeface.NORMAL;

    private WheelAdapter<?> adapter;
    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean cyclic;
    private String label;

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * How far the wheel is moved from currentItem, in pixels; positive means towards later items.
     */
    private float scrollOffset;
    private float lastTouchY;
    private boolean scrolling;
    private VelocityTracker velocityTracker;
    private final Scroller scroller;
    private int lastScrollerY;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        itemPaint.setTextAlign(Paint.Align.CENTER);
        itemPaint.setColor(Color.parseColor("#999999"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.parseColor("#333333"));
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(dp(1));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float textSize() {
        return TEXT_SIZE > 0 ? TEXT_SIZE
                : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
    }

    private int itemHeight() {
        return (int) (textSize() * 2.2f);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = 0;
        scrollOffset = 0;
        scroller.forceFinished(true);
        requestLayout();
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    /**
     * With cyclic on, the first item follows the last.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    /**
     * Text drawn right of the current item, e.g. a unit.
     */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public String getLabel() {
        return label;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Makes index the current item; with animated the wheel scrolls there.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index == currentItem && scrollOffset == 0) {
            return;
        }
        if (animated) {
            scrollToItem(index, 400);
        } else {
            scroller.forceFinished(true);
            scrollOffset = 0;
            int old = currentItem;
            currentItem = index;
            notifyChanged(old, currentItem);
            invalidate();
        }
    }

    /**
     * Scrolls to the item at index over the given time in milliseconds.
     */
    public void scrollToItem(int index, int duration) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int distance = (index - currentItem) * itemHeight() - (int) scrollOffset;
        scroller.forceFinished(true);
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, distance, Math.max(1, duration));
        startScrolling();
        invalidate();
    }

    /**
     * Same as scrollToItem(index, 400) when animated, else a jump.
     */
    public void scrollToItem(int index, boolean animated) {
        if (animated) {
            scrollToItem(index, 400);
        } else {
            setCurrentItem(index, false);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    private void notifyChanged(int oldValue, int newValue) {
        if (oldValue == newValue) {
            return;
        }
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    /**
     * Moves the wheel by dy pixels, stepping currentItem whenever a whole item has passed.
     */
    private void moveBy(float dy) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int height = itemHeight();
        float position = currentItem * (float) height + scrollOffset + dy;
        int newItem;
        if (cyclic) {
            float total = count * (float) height;
            position = ((position % total) + total) % total;
            newItem = Math.round(position / height) % count;
            scrollOffset = position - newItem * (float) height;
            if (scrollOffset > total / 2f) {
                scrollOffset -= total;
            }
        } else {
            // The wheel may be pulled at most half an item past either end.
            position = Math.max(-height / 2f, Math.min(position, (count - 1) * (float) height + height / 2f));
            newItem = Math.max(0, Math.min(count - 1, Math.round(position / height)));
            scrollOffset = position - newItem * (float) height;
        }
        if (newItem != currentItem) {
            int old = currentItem;
            currentItem = newItem;
            notifyChanged(old, currentItem);
        }
        invalidate();
    }

    /**
     * Lets the wheel settle on the nearest item.
     */
    private void justify() {
        int height = itemHeight();
        int distance = (int) -scrollOffset;
        if (Math.abs(scrollOffset) > height / 2f) {
            distance += scrollOffset > 0 ? height : -height;
        }
        if (distance != 0) {
            lastScrollerY = 0;
            scroller.startScroll(0, 0, 0, distance, 200);
            invalidate();
        } else {
            finishScrolling();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollerY;
            lastScrollerY = y;
            if (delta != 0) {
                moveBy(delta);
            }
            if (scroller.isFinished()) {
                justify();
            } else {
                invalidate();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                startScrolling();
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                moveBy(lastTouchY - y);
                lastTouchY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    lastScrollerY = 0;
                    scroller.fling(0, 0, 0, (int) velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                    invalidate();
                } else {
                    justify();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        int desiredWidth = (int) (textSize() * Math.max(4, adapter == null ? 4 : adapter.getMaximumLength() + 2))
                + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        float size = textSize();
        itemPaint.setTextSize(size * 0.9f);
        centerPaint.setTextSize(size);
        centerPaint.setTypeface(Typeface.defaultFromStyle(ITEM_TEXT_STYLE));
        int height = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - height / 2f, getWidth(), centerY - height / 2f, linePaint);
        canvas.drawLine(0, centerY + height / 2f, getWidth(), centerY + height / 2f, linePaint);
        if (count == 0) {
            return;
        }
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            float itemCenter = centerY + i * height - scrollOffset;
            boolean center = Math.abs(itemCenter - centerY) < height / 2f;
            Paint paint = center ? centerPaint : itemPaint;
            float distance = Math.min(1f, Math.abs(itemCenter - centerY) / (height * (half + 0.5f)));
            paint.setAlpha((int) (255 * (1f - distance * 0.7f)));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = itemCenter - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(text, centerX, baseline, paint);
            if (center && !TextUtils.isEmpty(label)) {
                float textWidth = paint.measureText(text);
                Paint labelPaint = itemPaint;
                labelPaint.setAlpha(255);
                labelPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, centerX + textWidth / 2f + dp(4), baseline, labelPaint);
                labelPaint.setTextAlign(Paint.Align.CENTER);
            }
        }
    }
}
