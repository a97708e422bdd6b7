package com.Dornemex.Express.module.query.result;

/**
 * Click callback of the result-page cards (evaluate, share to red book, close): the card calls
 * onAction when its button is tapped.
 */
public interface OnActionListener {
    void onAction();
}
