/*
 * Single method receiving an int color value for the implementer to apply.
 */
package com.Dornemex.Express.interfaces;

public interface UpdateStatusBarColor {

     void updateStatusColor(int color);


}
