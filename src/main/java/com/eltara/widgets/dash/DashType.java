/*
 * Annotation type with no elements that holds the int constants SOLID and DASHED.
 */
package com.eltara.widgets.dash;

public @interface DashType {
    int SOLID = 0;
    int DASHED = 1;
}
