package com.Dornemex.Express.interfaces;

/**
 * Implemented by a host that takes over the back action of the fragments it shows.
 */
public interface BackListener {
    void onBack();
}
