/*
 * Single method receiving a boolean show flag from its caller.
 */
package com.Dornemex.Express.interfaces;

public interface ShowImportOrderView {

    void showImportOrderView(boolean show);

}
