package com.Dornemex.Express.base.callback;

/**
 * Base of the presenters: unsubscribe() drops the work a presenter still has running when its
 * view goes away.
 */
public interface BasePresenter {
    void unsubscribe();
}
