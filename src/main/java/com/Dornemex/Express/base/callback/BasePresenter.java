package com.Dornemex.Express.base.callback;

/**
 * Base of the presenters: subscribe() starts the presenter's work when its view is ready,
 * unsubscribe() drops the work a presenter still has running when its
 * view goes away.
 */
public interface BasePresenter {
    void subscribe();

    void unsubscribe();
}
