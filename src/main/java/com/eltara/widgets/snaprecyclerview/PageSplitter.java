package com.eltara.widgets.snaprecyclerview;

import com.eltara.widgets.snaprecyclerview.config.GridPageConfig;
import com.eltara.widgets.snaprecyclerview.transfrom.InvertRowColumnDataTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays a row-major list out for a horizontal GridLayoutManager so that each page reads row by
 * row; the last page is padded with nulls.
 */
public class PageSplitter {

    public static <T> List<T> split(GridPageConfig config, List<T> items) {
        if (items == null) {
            return new ArrayList<>();
        }
        return new InvertRowColumnDataTransform<T>(config.getColumn(), config.getRow()).transform(items);
    }
}
