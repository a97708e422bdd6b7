package com.Dornemex.Express.interfaces;

/**
 * Implemented by the query host activity: a child fragment asks it to switch to a page.
 */
public interface QueryCallback {
    void showPage(int page);
}
