package com.Dornemex.Express.base.mvp;

/**
 * Base of the MVP views of the order screens: the presenter hands itself to its view through
 * setPresenter.
 */
public interface ResultCallback<P> {
    void setPresenter(P presenter);
}
