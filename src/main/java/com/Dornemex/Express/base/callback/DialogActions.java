package com.Dornemex.Express.base.callback;

/**
 * Base of the contract presenters: onViewResumed() starts the presenter's work when its view is
 * ready, onViewPaused() stops it when the view goes away.
 */
public interface DialogActions {
    void onViewResumed();

    void onViewPaused();
}
