/*
 * Holds tag items and a set of selected positions for a FlowLayout, while subclasses build each
 * tag view in getView. Selection setters and notifyDataChanged call the listener stored by
 * setOnDataChangedListener, so it must be set first or a NullPointerException follows.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private List<T> items;
    private HashSet<Integer> selectedPositions = new HashSet<>();
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(T[] objects) {
        // Copies the array into an ArrayList, so the list is resizable and separate from the
        // array.
        items = new ArrayList<>(Arrays.asList(objects));
    }


    public TagAdapter(List<T> objects) {
        // Keeps the caller's list itself, so later changes to it show through getItem and
        // getCount.
        items = objects;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    /**
     * Adds to the current selection without clearing it, and duplicates collapse in the set:
     * selected {1}, then setSelectedList(1, 3) gives {1, 3}.
     */
    public void setSelectedList(int... poses) {
        for (int pos : poses) {
            selectedPositions.add(pos);
        }
        notifyDataChanged();
    }

    /**
     * Replaces the whole selection; null leaves it empty.
     */
    public void setSelectedList(Set<Integer> set) {
        selectedPositions.clear();
        if (set != null)
            selectedPositions.addAll(set);
        notifyDataChanged();
    }

    HashSet<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public boolean shouldSelect(int position, T itemName) {
        return false;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public void notifyDataChanged() {
        onDataChangedListener.onChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
