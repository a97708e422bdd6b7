/*
 * Listener with separate no-argument confirm and cancel callbacks for dialogs.
 */
package com.Dornemex.Express.interfaces;

public interface DialogClickListener {
    void confirm();
    void cancel();
}
