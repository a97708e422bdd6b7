package com.Dornemex.Express.base.mvp;

/**
 * Base of the MVP views: the presenter hands itself to its view through setPresenter.
 */
public interface BaseView<P> {
    void setPresenter(P presenter);
}
