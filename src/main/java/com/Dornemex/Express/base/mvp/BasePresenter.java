package com.Dornemex.Express.base.mvp;

/**
 * Base of the MVP presenters: unsubscribe() drops the work a presenter still has running when
 * its view goes away.
 */
public interface BasePresenter {
    void unsubscribe();
}
