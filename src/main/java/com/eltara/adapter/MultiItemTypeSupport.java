package com.eltara.adapter;

/**
 * Row types of a BaseListAdapter with several row layouts.
 */
public interface MultiItemTypeSupport<T> extends com.eltara.baseadapter.MultiItemTypeSupport<T> {
}
