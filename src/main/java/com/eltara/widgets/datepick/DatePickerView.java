package com.eltara.widgets.datepick;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical text picker: the items scroll under the centre line, where the selected item is
 * drawn largest. It comes to rest on an item and then reports it.
 */
public class DatePickerView extends View {

    /**
     * Told the selected text when scrolling stops.
     */
    public interface OnSelectListener {
        void onSelect(String text);
    }

    protected final List<String> dataList = new ArrayList<>();
    protected int currentSelected;
    protected boolean loop = true;
    protected float maxTextSize;
    protected float minTextSize;
    protected int selectedColor = Color.parseColor("#333333");
    protected int unselectedColor = Color.parseColor("#999999");
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectListener onSelectListener;
    /**
     * Offset of the items from their rest position, in pixels.
     */
    private float moveLen;
    private float lastDownY;
    private ValueAnimator settleAnimator;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        setMaxPaintTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    /**
     * Replaces the items and selects the first.
     */
    public void setData(List<String> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        currentSelected = 0;
        moveLen = 0;
        invalidate();
    }

    public void setSelected(int index) {
        if (index >= 0 && index < dataList.size()) {
            currentSelected = index;
            moveLen = 0;
            invalidate();
        }
    }

    public void setSelected(String text) {
        setSelected(dataList.indexOf(text));
    }

    public String getSelected() {
        return currentSelected >= 0 && currentSelected < dataList.size() ? dataList.get(currentSelected) : null;
    }

    public int getSelectedIndex() {
        return currentSelected;
    }

    /**
     * With loop on, the first item follows the last.
     */
    public void setIsLoop(boolean loop) {
        this.loop = loop;
        invalidate();
    }

    /**
     * Text size in pixels of the selected item; the others shrink to half of it at the edges.
     */
    public void setMaxPaintTextSize(int sizePx) {
        maxTextSize = sizePx;
        minTextSize = sizePx / 2f;
        requestLayout();
        invalidate();
    }

    public void setSelectedTextColor(int colorRes) {
        selectedColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setUnSelectedTextColor(int colorRes) {
        unselectedColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    protected float itemSpace() {
        return maxTextSize * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemSpace() * 5) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private int indexAt(int offset) {
        int size = dataList.size();
        int index = currentSelected + offset;
        if (loop) {
            return ((index % size) + size) % size;
        }
        return index >= 0 && index < size ? index : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        int half = (int) (getHeight() / 2f / itemSpace()) + 1;
        for (int i = -half; i <= half; i++) {
            int index = indexAt(i);
            if (index < 0) {
                continue;
            }
            float y = centerY + i * itemSpace() + moveLen;
            float distance = Math.abs(y - centerY);
            float scale = Math.max(0f, 1f - distance / (getHeight() / 2f));
            paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
            paint.setColor(distance < itemSpace() / 2f ? selectedColor : unselectedColor);
            paint.setAlpha((int) (255 * Math.max(0.3f, scale)));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = y - (metrics.ascent + metrics.descent) / 2f;
            drawItem(canvas, dataList.get(index), getWidth() / 2f, baseline, distance < itemSpace() / 2f);
        }
    }

    /**
     * Draws one item centred at x on the baseline.
     */
    protected void drawItem(Canvas canvas, String text, float x, float baseline, boolean selected) {
        canvas.drawText(text, x, baseline, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                lastDownY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveLen += event.getY() - lastDownY;
                lastDownY = event.getY();
                stepItems();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Moves the selection whenever the items have moved by more than half an item.
     */
    private void stepItems() {
        float space = itemSpace();
        while (moveLen > space / 2f) {
            if (!loop && currentSelected == 0) {
                moveLen = Math.min(moveLen, space / 2f);
                break;
            }
            currentSelected = indexAt(-1);
            moveLen -= space;
        }
        while (moveLen < -space / 2f) {
            if (!loop && currentSelected == dataList.size() - 1) {
                moveLen = Math.max(moveLen, -space / 2f);
                break;
            }
            currentSelected = indexAt(1);
            moveLen += space;
        }
    }

    private void settle() {
        settleAnimator = ValueAnimator.ofFloat(moveLen, 0f);
        settleAnimator.setDuration(150);
        settleAnimator.addUpdateListener(animation -> {
            moveLen = (float) animation.getAnimatedValue();
            invalidate();
        });
        settleAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (onSelectListener != null && getSelected() != null) {
                    onSelectListener.onSelect(getSelected());
                }
            }
        });
        settleAnimator.start();
    }
}
