package com.eltara.widgets.wheel;

import java.util.List;

/**
 * Wheel adapter over a list; items that are {@link WheelItem}s show their getText().
 */
public class ListWheelAdapter<T> extends WheelAdapter<T> {

    public ListWheelAdapter(List<T> items) {
        super(items);
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= items.size()) {
            return null;
        }
        T item = items.get(index);
        if (item instanceof WheelItem) {
            return ((WheelItem) item).getText();
        }
        return item == null ? "" : item.toString();
    }
}
