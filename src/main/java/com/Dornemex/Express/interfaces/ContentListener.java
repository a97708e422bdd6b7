package com.Dornemex.Express.interfaces;

/**
 * Implemented by the query host activity: text chosen elsewhere is put into the query input.
 */
public interface ContentListener {
    void setInputText(String text);
}
