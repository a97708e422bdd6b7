package com.Dornemex.Express.base.callback;

/**
 * Base of the contract views: the presenter hands itself to its view through setPresenter.
 */
public interface ResultCallback<P> {
    void setPresenter(P presenter);
}
