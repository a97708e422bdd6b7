/*
 * Reorders a list one page at a time, so that the items of each row-by-row page come out column by
 * column, and pads the last page with nulls up to a full page.
 */
package com.eltara.widgets.snaprecyclerview.transfrom;

import java.util.ArrayList;
import java.util.List;

public class InvertRowColumnDataTransform<T> {
    private static final int DEFAULT_ROW = 1;
    private static final int DEFAULT_COLUMN = 1;

    private int row = DEFAULT_ROW;
    private int column = DEFAULT_COLUMN;

    /**
     * The arguments come in the order column, then row, and a value below 1 for either one throws.
     */
    public InvertRowColumnDataTransform(int column, int row) {
        if (row <= 0 || column <= 0) {
            throw new IllegalArgumentException("row or column must be not null");
        }
        this.row = row;
        this.column = column;
    }


    public List<T> transform(List<T> originList) {
        List<T> resultList = new ArrayList<>();
        int pageSize = row * column;
        int originListSize = originList.size();
        // 补齐为整页的数量，不足的位置填null
        int address = originListSize < pageSize ? pageSize : originListSize % pageSize == 0 ? originListSize : (originListSize / pageSize + 1) * pageSize;
        for (int i = 0; i < address; i++) {
            int pageIndex = i / pageSize;
            int lastPageSize = pageIndex * pageSize;
            int r = i - lastPageSize;
            int c = r / row;
            // Offset r within the page reads source column r / row and source row r % row. For row
            // 2 and column 3, outputs 0..5 take sources 0,3,1,4,2,5.
            int sourcePosition = c + r % row * column + lastPageSize;
            T entity;
            if (sourcePosition < 0 || sourcePosition >= originListSize) {
                entity = null;
            } else {
                entity = originList.get(sourcePosition);
            }
            resultList.add(entity);
        }
        return resultList;
    }

}
