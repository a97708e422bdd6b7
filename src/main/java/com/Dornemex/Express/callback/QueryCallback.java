package com.Dornemex.Express.callback;

/**
 * Implemented by the query host activity: a child fragment asks it to run an action (flag).
 */
public interface QueryCallback {
    void onAction(int flag);
}
