/*
 * Lays out up to maxCount child views in a fixed number of columns. All cells share one width, and
 * their height is that width times aspectRatio. XML attributes set the columns, the count limit,
 * the spacing and the ratio. setAdapter adds the views the adapter creates. onMeasure then derives
 * the cell size from the given width, and onLayout puts child i at row i / columns and column i %
 * columns.
 */
package com.eltara.widgets.sauqregridview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.eltara.widgets.R;

/**
 * 正方形网格表格
 */

public class SquareGridView extends ViewGroup {

    // 默认的最大显示个数
    public static final int DEFAULT_ITEM_COUNT = 9;
    // 默认列数
    public static final int DEFAULT_COLUMNS = 3;
    // 默认的长宽比
    public static final int DEFAULT_ASPECT_RATIO = 1;
    // 默认的水平间距
    public static final int DEFAULT_HORIZONTAL_SPACING = 10;
    // 默认的垂直间距
    public static final int DEFAULT_VERTICAL_SPACING = 10;

    // 列数
    private int columns = DEFAULT_COLUMNS;
    // 水平间距
    private int horizontalSpacing;
    // 垂直间距
    private int verticalSpacing;
    // 长宽比
    private float aspectRatio = DEFAULT_ASPECT_RATIO;
    // 最大的显示个数
    private int maxCount = DEFAULT_ITEM_COUNT;

    // 列宽
    private int cellWidth;
    /**
     * The cell height is derived in onMeasure as cellWidth times aspectRatio.
     */
    private int cellHeight;

    private GridAdapter adapter;

    public SquareGridView(Context context) {
        super(context);
        // Without attributes, both spacings stay 0, because the DEFAULT spacing values are applied
        // only when attrs are present.
        readAttributes(context, null);
    }

    public SquareGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SquareGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SquareGridView);

            this.columns = array.getInteger(R.styleable.SquareGridView_columnCount, DEFAULT_COLUMNS);
            this.maxCount = array.getInteger(R.styleable.SquareGridView_maxCount, DEFAULT_ITEM_COUNT);
            // The default of 10 is used as raw pixels, not dp, because getDimensionPixelSize
            // returns the default unchanged.
            this.horizontalSpacing = array.getDimensionPixelSize(R.styleable.SquareGridView_horizontalSpacing, DEFAULT_HORIZONTAL_SPACING);
            this.verticalSpacing = array.getDimensionPixelSize(R.styleable.SquareGridView_verticalSpacing, DEFAULT_VERTICAL_SPACING);
            this.aspectRatio = array.getFloat(R.styleable.SquareGridView_aspectRatio, DEFAULT_ASPECT_RATIO);
            if (array != null) {
                array.recycle();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The row count is rounded up, so 7 items in 3 columns give ceil(2.33) = 3 rows, and 0
        // items give 0 rows.
        int rows = (int)Math.ceil((getRealCount() + .0f) / columns);

        // 计算每个View的大小
        cellWidth = (widthSize - getPaddingLeft() - getPaddingRight() - (columns - 1) * horizontalSpacing) / columns;
        // For example, width 1080 with no padding, 3 columns and 10 px spacing gives (1080 - 20) /
        // 3 = 353, and ratio 1 gives a height of 353.
        cellHeight = (int)(cellWidth * aspectRatio);

        // The width is taken from the spec whatever its mode, and the height is rebuilt from the
        // rows alone, e.g. 3 rows give 3 * 353 + 2 * 10 = 1079 plus the vertical padding.
        setMeasuredDimension(widthSize, getPaddingTop() + getPaddingBottom() + rows * cellHeight + Math.max(rows - 1, 0) * verticalSpacing);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getRealCount();

        // The loop assumes at least getRealCount() children exist. setAdapter provides that, but
        // only up to the count at the time it was called.
        for (int i = 0; i < count; i++) {

            int row = i / columns;
            int col = i % columns;

            // For example, with 3 columns, child 4 is at row 1 and column 1, so x = padding + 10 +
            // 353.
            int x = getPaddingLeft() + horizontalSpacing * col + col * cellWidth;
            int y = getPaddingTop() + verticalSpacing * row + row * cellHeight;
            getChildAt(i).layout(x, y, x + cellWidth, y + cellHeight);
        }
    }


    public void setAdapter(GridAdapter adapter) {
        this.adapter = adapter;
        // Only the shortfall is created and existing children are kept. The new views receive
        // positions 0..n-1 whatever is already present, and bindView is not called here.
        int n = getRealCount() - getChildCount();
        if (n > 0) {
            for (int i = 0; i < n; i++) {
                View view = adapter.createView(i);

                // Before the first measure, the cell size is 0. onLayout later assigns the real
                // bounds anyway.
                LayoutParams params = new LayoutParams(cellWidth, cellHeight);
                addView(view, params);
            }
        }
    }

    public int getRealCount() {
        // The adapter count is capped by maxCount, e.g. 12 items with a limit of 9 lay out 9.
        return Math.min(getItemCount(), this.maxCount);
    }

    public int getItemCount() {
        if (adapter != null) {
            return adapter.getCount();
        } else {
            return 0;
        }
    }

}
