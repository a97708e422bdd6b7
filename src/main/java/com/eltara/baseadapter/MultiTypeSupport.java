package com.eltara.baseadapter;

/**
 * MultiItemTypeSupport whose implementers name the row type getItemType.
 */
public interface MultiTypeSupport<T> extends MultiItemTypeSupport<T> {

    int getItemType(int position, T t);

    @Override
    default int getItemViewType(int position, T t) {
        return getItemType(position, t);
    }
}
