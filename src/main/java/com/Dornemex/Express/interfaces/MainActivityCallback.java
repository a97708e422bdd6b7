package com.Dornemex.Express.interfaces;

/**
 * Implemented by the main activity; its fragments report a finished login through it.
 */
public interface MainActivityCallback {
    void onLoginSuccess();
}
