package com.eltara.widgets.wheel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Items of a {@link WheelView}. Built on a list, or subclassed to supply the items some other way.
 *
 * @param <T> item type; {@link #getItem(int)} shows it through toString()
 */
public class WheelAdapter<T> {

    protected final List<T> items;

    public WheelAdapter() {
        this.items = new ArrayList<>();
    }

    public WheelAdapter(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
    }

    public WheelAdapter(T[] items) {
        this.items = items != null ? new ArrayList<>(Arrays.asList(items)) : new ArrayList<T>();
    }

    public int getItemsCount() {
        return items.size();
    }

    /**
     * Text shown for the item at index, or null when there is none.
     */
    public String getItem(int index) {
        if (index < 0 || index >= items.size()) {
            return null;
        }
        T item = items.get(index);
        return item == null ? "" : item.toString();
    }

    /**
     * Length of the longest item text, or -1 when unknown.
     */
    public int getMaximumLength() {
        int max = -1;
        for (int i = 0; i < getItemsCount(); i++) {
            String text = getItem(i);
            if (text != null && text.length() > max) {
                max = text.length();
            }
        }
        return max;
    }
}
