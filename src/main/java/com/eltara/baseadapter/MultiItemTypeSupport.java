package com.eltara.baseadapter;

/**
 * Row types of a list with several row layouts.
 */
public interface MultiItemTypeSupport<T> {

    int getLayoutId(int position, T t);

    int getViewTypeCount();

    int getItemViewType(int position, T t);
}
