package com.eltara.widgets.indexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eltara.widgets.indexBar.bean.BaseIndexBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vertical letter bar beside an indexed list. Touching a letter shows it in the hint view and
 * scrolls the list to the first item with that index tag.
 */
public class IndexBar extends View {

    private static final String[] DEFAULT_INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final List<String> indexDatas = new ArrayList<>(Arrays.asList(DEFAULT_INDEX));
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final IndexDataHelper dataHelper = new IndexDataHelper();

    private TextView hintTextView;
    private boolean needRealIndex;
    private LinearLayoutManager layoutManager;
    private List<? extends BaseIndexBean> sourceDatas;
    private int headerViewCount;
    private int pressedIndex = -1;
    private int pressedBackground = Color.parseColor("#33000000");
    private boolean previewEnabled = true;
    private boolean reserveHeader;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    /**
     * View that shows the touched letter in large type while the bar is pressed.
     */
    public IndexBar setmPressedShowTextView(TextView textView) {
        this.hintTextView = textView;
        return this;
    }

    public IndexBar setHintTextView(TextView textView) {
        return setmPressedShowTextView(textView);
    }

    public IndexBar setHintView(TextView textView) {
        return setmPressedShowTextView(textView);
    }

    /**
     * With true, the bar lists only the letters the data has instead of A to Z.
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        updateIndexDatas();
        return this;
    }

    public IndexBar setRealIndexEnabled(boolean enabled) {
        return setNeedRealIndex(enabled);
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        return setLayoutManager(layoutManager);
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexBean> sourceDatas) {
        return setSourceData(sourceDatas);
    }

    /**
     * With false, the touched letter is not shown in the hint view.
     */
    public IndexBar setPreviewEnabled(boolean enabled) {
        this.previewEnabled = enabled;
        return this;
    }

    /**
     * With true, the bar keeps one empty slot at its top for the list's header rows; touching it
     * scrolls to the very top.
     */
    public IndexBar setReserveHeaderWidth(boolean reserve) {
        this.reserveHeader = reserve;
        updateIndexDatas();
        return this;
    }

    /**
     * The list's items: their tags are filled in and the list is sorted by tag.
     */
    public IndexBar setSourceData(List<? extends BaseIndexBean> sourceDatas) {
        this.sourceDatas = sourceDatas;
        dataHelper.convert(sourceDatas);
        dataHelper.sort(sourceDatas);
        updateIndexDatas();
        return this;
    }

    /**
     * Number of adapter header rows before the first item.
     */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public IndexBar setHeaderCount(int headerViewCount) {
        return setHeaderViewCount(headerViewCount);
    }

    private void updateIndexDatas() {
        indexDatas.clear();
        if (needRealIndex && sourceDatas != null) {
            indexDatas.addAll(dataHelper.tags(sourceDatas));
        } else {
            indexDatas.addAll(Arrays.asList(DEFAULT_INDEX));
        }
        if (reserveHeader) {
            indexDatas.add(0, "");
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = indexDatas.size();
        if (count == 0) {
            return;
        }
        if (pressedIndex >= 0) {
            canvas.drawColor(pressedBackground);
        }
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < count; i++) {
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2f;
            canvas.drawText(indexDatas.get(i), x, centerY - (metrics.ascent + metrics.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = indexDatas.size();
        if (count == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count;
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                index = Math.max(0, Math.min(count - 1, index));
                if (index != pressedIndex) {
                    pressedIndex = index;
                    onIndexPressed(indexDatas.get(index));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                pressedIndex = -1;
                if (hintTextView != null) {
                    hintTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
    }

    private void onIndexPressed(String tag) {
        if (tag.isEmpty()) {
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
            return;
        }
        if (hintTextView != null && previewEnabled) {
            hintTextView.setVisibility(VISIBLE);
            hintTextView.setText(tag);
        }
        if (layoutManager == null || sourceDatas == null) {
            return;
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (tag.equals(sourceDatas.get(i).getBaseIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                return;
            }
        }
    }
}
