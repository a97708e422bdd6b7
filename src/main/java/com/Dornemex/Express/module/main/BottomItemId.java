/*
 * Four consecutive int ids, 0 through 3, for bottom items.
 */
package com.Dornemex.Express.module.main;

public class BottomItemId {
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOUR = 3;
}
