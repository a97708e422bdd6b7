/*
 * Spaces and paints grid dividers for a RecyclerView driven by a GridLayoutManager or
 * StaggeredGridLayoutManager. getItemOffsets splits dividerWidth across the columns and puts
 * dividerHeight under each item, keeping the last row's bottom gap only when drawLastRow is set.
 * onDrawOver then paints one ColorDrawable into those gaps, bottom bars first and right-hand bars
 * second. Both passes read the span count from the layout manager on every call and judge rows
 * against the adapter's item count. Instances come only from Builder.
 */
package com.eltara.widgets.itemdecoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * One drawable serves every bar; each draw pass moves it with setBounds just before drawing.
     */
    private Drawable divider;
    private int dividerHeight; //分割线的高度
    private int dividerWidth; //分割线的宽度
    private boolean drawLastRow; //最后一行是否可以画分割线·

    /**
     * Collects pixel sizes and a colour. The defaults are white, zero-sized dividers and a drawn
     * last row, so an unconfigured build adds no space and paints nothing visible.
     */
    public static class Builder{
        private boolean drawLastRow;
        private int dividerHeight;
        private int dividerWidth;
        private int color;
        private Context context;
        private Resources resources;

        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();
            this.drawLastRow = true;
            this.dividerHeight = 0;
            this.dividerWidth = 0;
            this.color = Color.WHITE;
        }

        public GridItemDecoration build(){
            return new GridItemDecoration(this.dividerHeight, this.dividerWidth, this.color, this.drawLastRow);
        }
        public Builder setColor(@ColorInt int color){
            this.color = color;
            return this;
        }
        public Builder setColorRes(@ColorRes int res){
            // The resource is resolved through the builder's context at call time, and a later
            // setColor call still replaces it.
            setColor(ContextCompat.getColor(context, res));
            return this;
        }
        public Builder setDividerHeight (float height) {
            // Applying COMPLEX_UNIT_PX returns the value unchanged, so this only truncates to
            // whole pixels, e.g. 2.7 becomes 2.
            this.dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, height, resources.getDisplayMetrics());
            return this;
        }
        public Builder setDividerHeightRes (@DimenRes int res) {
            // getDimensionPixelSize converts the resource to pixels and rounds a non-zero size to
            // at least one pixel.
            this.dividerHeight = resources.getDimensionPixelSize(res);
            return this;
        }
        public Builder setDrawLastRow(boolean draw){
            this.drawLastRow = draw;
            return this;
        }
        public Builder setDividerWidth (float width){
            this.dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, width, resources.getDisplayMetrics());
            return this;
        }
        public Builder setDividerWidthRes (@DimenRes int res){
            this.dividerWidth = resources.getDimensionPixelSize(res);
            return this;
        }
    }

    /**
     * Positions are treated as filling rows in order, spanCount per row, with the last row holding
     * the remainder. For example, 7 items over 3 spans leaves remainder 1, so only position 6
     * counts, while 6 items gives positions 3 to 5.
     */
    private boolean isLastRow (int pos, int spanCount, int childCount) { //判断是否是最后一行
        int remainder = childCount % spanCount;
        if (remainder == 0) {
            if (pos >= childCount - spanCount) //如果是最后一行，则不需要绘制底部
                return true;
        } else if (pos >= childCount - remainder) {
            return true;
        }
        return false;
    }

    /**
     * Returns -1 for any other layout manager, or when none is set.
     */
    private int getSpanCount2(RecyclerView parent) { //获取列数
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * Grids and vertical staggered grids use the last-row test. A horizontal staggered grid
     * instead flags every position that ends a group of spanCount, e.g. 2, 5, 8 with three spans.
     * Any other manager gives false.
     */
    private boolean isLastRowOrColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) { //判断是否是GridLayoutManager
            return isLastRow(pos, spanCount, childCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) { //判断是否是瀑布流布局
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) { //纵向滑动
                return isLastRow(pos, spanCount, childCount);
            } else { //横向滑动
                if ((pos + 1) % spanCount == 0)
                    return true;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount2(parent);
        // The full adapter count, not the attached children, decides which items sit in the last
        // row.
        int childCount = parent.getAdapter().getItemCount();
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // A negative layout position returns before outRect is set.
        if (pos < 0) return;
        int col = pos % spanCount; //计算当前item所在列
        // The left inset is col·w/n and the right inset is w − (col+1)·w/n, so the facing sides of
        // neighbours always sum to w. For example, w=30 and n=3 give (0,20), (10,10) and (20,0):
        // every gap is 30 px and every item gives up 20 px.
        if (isLastRowOrColumn(parent, pos, spanCount, childCount)) { //最后一行不绘制底部
            //若drawLastRow为true, 最后一行允许绘制底部
            outRect.set(dividerWidth * col / spanCount, 0, dividerWidth - (col + 1) * dividerWidth / spanCount, drawLastRow ? dividerHeight : 0);
        } else {
            outRect.set(dividerWidth * col / spanCount, 0, dividerWidth - (col + 1) * dividerWidth / spanCount, dividerHeight);
        }
    }

    /**
     * Each attached child gets a bar dividerHeight tall just below its bottom margin, as wide as
     * the child plus its side margins.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) { //绘制底部分割线
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The row is judged by the child's layout position against the adapter's item count.
            // The last row is skipped unless drawLastRow is set.
            if (!isLastRowOrColumn(parent, ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition(), getSpanCount2(parent), parent.getAdapter().getItemCount()) || drawLastRow) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getLeft() - params.leftMargin;
                final int right = child.getRight() + params.rightMargin;
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + dividerHeight;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * A child is skipped when its adapter position plus one is a multiple of spanCount, which is
     * the right-most column in a grid. Every other child gets a bar dividerWidth wide to the right
     * of its margin, reaching dividerHeight below the child so it meets the bottom bar at the
     * corner.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if ((parent.getChildViewHolder(child).getAdapterPosition() + 1) % getSpanCount2(parent) != 0) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getTop() - params.topMargin;
                final int bottom = child.getBottom() + params.bottomMargin + dividerHeight;
                final int left = child.getRight() + params.rightMargin;
                final int right = left + dividerWidth;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * Drawing here runs after the children are drawn, so the bars sit above any item content they
     * overlap.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    /**
     * The colour is wrapped once here and is never changed afterwards.
     */
    private GridItemDecoration(int dividerHeight, int dividerWidth, @ColorInt int color, boolean drawLastRow) {
        this.dividerHeight = dividerHeight;
        this.drawLastRow = drawLastRow;
        this.dividerWidth = dividerWidth;
        this.divider = new ColorDrawable(color);
    }


}
