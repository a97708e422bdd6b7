package com.Dornemex.Express.interfaces;

/**
 * Implemented by a host activity whose status bar follows the colour of the page it shows.
 */
public interface StatusBarHost {
    void setStatusBarColor(int color);
}
