package com.eltara.widgets.wheel;

/**
 * Wheel adapter over an array.
 */
public class ArrayWheelAdapter<T> extends WheelAdapter<T> {

    public ArrayWheelAdapter(T[] items) {
        super(items);
    }
}
