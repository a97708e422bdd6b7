package com.eltara.widgets.snaprecyclerview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll indicator of a horizontally paged RecyclerView: a short rounded track, centred, with a
 * rounded thumb that follows the scroll. The thumb is as wide as the visible share of the content,
 * and a page is pageColumn columns wide.
 */
public class RoundRecPageIndicator extends View implements PageIndicator {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private final float trackWidth;
    private final float barHeight;

    private RecyclerView recyclerView;
    private int pageColumn = 1;
    private int currentPage;
    private OnPageChangeListener listener;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            invalidate();
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            onPageScrollStateChanged(newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int page = findCurrentPage();
                if (page >= 0 && page != currentPage) {
                    onPageSelected(page);
                }
            }
        }
    };

    public RoundRecPageIndicator(Context context) {
        this(context, null);
    }

    public RoundRecPageIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRecPageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        trackWidth = 24 * density;
        barHeight = 3 * density;
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        thumbPaint.setColor(Color.parseColor("#317EE7"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = (int) (barHeight + 8 * density) + getPaddingTop() + getPaddingBottom();
        int wantedWidth = (int) trackWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = barHeight / 2;
        float left = (getWidth() - trackWidth) / 2f;
        float top = (getHeight() - barHeight) / 2f;
        rect.set(left, top, left + trackWidth, top + barHeight);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (recyclerView == null) {
            return;
        }
        int range = recyclerView.computeHorizontalScrollRange();
        int extent = recyclerView.computeHorizontalScrollExtent();
        int offset = recyclerView.computeHorizontalScrollOffset();
        if (range <= 0 || extent <= 0) {
            return;
        }
        float thumbWidth = Math.min(trackWidth, trackWidth * extent / range);
        float ratio = range > extent ? (float) offset / (range - extent) : 0f;
        float thumbLeft = left + (trackWidth - thumbWidth) * Math.max(0f, Math.min(1f, ratio));
        rect.set(thumbLeft, top, thumbLeft + thumbWidth, top + barHeight);
        canvas.drawRoundRect(rect, radius, radius, thumbPaint);
    }

    @Override
    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
        invalidate();
    }

    @Override
    public void setRecyclerView(RecyclerView recyclerView, int pageColumn) {
        setPageColumn(pageColumn);
        setRecyclerView(recyclerView);
    }

    @Override
    public void setCurrentItem(int item) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.smoothScrollToPosition(item * pageSize());
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void setPageColumn(int pageColumn) {
        this.pageColumn = Math.max(1, pageColumn);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    private int pageSize() {
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return pageColumn * ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
        }
        return pageColumn;
    }

    private int findCurrentPage() {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return -1;
        }
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = lm.findFirstCompletelyVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            first = lm.findFirstVisibleItemPosition();
        }
        return first == RecyclerView.NO_POSITION ? -1 : first / pageSize();
    }
}
