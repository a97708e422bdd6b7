package com.Dornemex.Express.callback;

/**
 * Receives a value to show as text (e.g. a count-down tick).
 */
public interface TextCallback {
    void callBack(Object obj);
}
