package com.eltara.widgets.snaprecyclerview.config;

/**
 * Size of one page of a horizontally paged grid: columns per page and rows per page.
 */
public class GridPageConfig {
    private final int column;
    private final int row;

    /**
     * Column comes before row; both must be positive.
     */
    public GridPageConfig(int column, int row) {
        this.column = column;
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    public int getPageSize() {
        return column * row;
    }
}
