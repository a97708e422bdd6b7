/*
 * Receives each new value, such as formatted time text, from a ticker.
 */
package com.eltara.widgets.tv.countdown;

public interface CountdownCallback<T> {
    void onUpdate(T t);
}
