package com.Dornemex.Express.base.mvp;

/**
 * Base of the MVP presenters of the order screens: confirm2() starts the presenter's work when
 * its view is ready, cancel2() stops it when the view goes away.
 */
public interface DialogActions {
    void confirm2();

    void cancel2();
}
