/*
 * Orientation codes for DashView: 0 horizontal, 1 vertical.
 */
package com.eltara.widgets.dash;

public @interface Orientation {

    int ORIENTATION_HORIZONTAL = 0;
    int ORIENTATION_VERTICAL = 1;
}
