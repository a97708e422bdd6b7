package com.Dornemex.Express.base.mvp;

/**
 * Base of the MVP presenters of the order screens: onViewResumed() starts the presenter's work when
 * its view is ready, onViewPaused() stops it when the view goes away.
 */
public interface DialogActions {
    void onViewResumed();

    void onViewPaused();
}
