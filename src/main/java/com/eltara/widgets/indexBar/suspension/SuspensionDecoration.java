package com.eltara.widgets.indexBar.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.indexable.IndexSuspension;

import java.util.List;

/**
 * Draws a title bar (the index tag) above the first item of each group of an indexed list, and
 * keeps the current group's title pinned at the top while scrolling.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private List<? extends IndexSuspension> datas;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private int titleHeight;
    private int titlePadding;
    private int headerViewCount;
    private int dividerHeight;

    public SuspensionDecoration(Context context, List<? extends IndexSuspension> datas) {
        this.datas = datas;
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        titlePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        backgroundPaint.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setDatas(List<? extends IndexSuspension> datas) {
        this.datas = datas;
        return this;
    }

    public SuspensionDecoration setData(List<? extends IndexSuspension> datas) {
        return setDatas(datas);
    }

    public SuspensionDecoration setSourceData(List<? extends IndexSuspension> datas) {
        return setDatas(datas);
    }

    public SuspensionDecoration setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setTitlePadding(int titlePadding) {
        this.titlePadding = titlePadding;
        return this;
    }

    public SuspensionDecoration setTitleBgColor(int color) {
        backgroundPaint.setColor(color);
        return this;
    }

    public SuspensionDecoration setTitleBackgroundColor(int color) {
        return setTitleBgColor(color);
    }

    public SuspensionDecoration setTitleFontColor(int color) {
        textPaint.setColor(color);
        return this;
    }

    public SuspensionDecoration setTitleTextColor(int color) {
        return setTitleFontColor(color);
    }

    public SuspensionDecoration setTitleFontSize(int sizePx) {
        textPaint.setTextSize(sizePx);
        return this;
    }

    public SuspensionDecoration setTitleTextSize(int sizePx) {
        return setTitleFontSize(sizePx);
    }

    /**
     * Number of adapter header rows before the first data item; they get no title.
     */
    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    /**
     * Gap in pixels left under every data item.
     */
    public SuspensionDecoration setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        return this;
    }

    public SuspensionDecoration setHeaderCount(int headerViewCount) {
        return setHeaderViewCount(headerViewCount);
    }

    private IndexSuspension itemAt(int adapterPosition) {
        int index = adapterPosition - headerViewCount;
        if (datas == null || index < 0 || index >= datas.size()) {
            return null;
        }
        return datas.get(index);
    }

    private boolean startsGroup(int adapterPosition) {
        IndexSuspension item = itemAt(adapterPosition);
        if (item == null || !item.isShowSuspension() || item.getSuspensionTag() == null) {
            return false;
        }
        IndexSuspension previous = itemAt(adapterPosition - 1);
        return previous == null || !item.getSuspensionTag().equals(previous.getSuspensionTag());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean dataItem = position != RecyclerView.NO_POSITION && itemAt(position) != null;
        outRect.set(0, dataItem && startsGroup(position) ? titleHeight : 0, 0, dataItem ? dividerHeight : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - titleHeight, bottom, itemAt(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        IndexSuspension item = itemAt(position);
        if (item == null || !item.isShowSuspension() || item.getSuspensionTag() == null) {
            return;
        }
        View child = parent.findViewHolderForLayoutPosition(position) != null
                ? parent.findViewHolderForLayoutPosition(position).itemView : null;
        int top = parent.getPaddingTop();
        boolean pushed = false;
        IndexSuspension next = itemAt(position + 1);
        if (child != null && next != null && next.getSuspensionTag() != null
                && !item.getSuspensionTag().equals(next.getSuspensionTag())
                && child.getHeight() + child.getTop() < titleHeight) {
            // The next group's title pushes this one up.
            c.save();
            c.translate(0, child.getHeight() + child.getTop() - titleHeight);
            pushed = true;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, top + titleHeight,
                item.getSuspensionTag());
        if (pushed) {
            c.restore();
        }
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String tag) {
        c.drawRect(left, top, right, bottom, backgroundPaint);
        textPaint.getTextBounds(tag, 0, tag.length(), textBounds);
        float baseline = top + (bottom - top) / 2f + textBounds.height() / 2f;
        c.drawText(tag, left + titlePadding, baseline, textPaint);
    }
}
