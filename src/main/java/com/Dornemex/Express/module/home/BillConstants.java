/*
 * Holds int codes that pick a bill list type, plus two string key constants for a bill action and
 * input content.
 */
package com.Dornemex.Express.module.home;

public class BillConstants {
    public static final int TYPE_ALL = 0;

    public static final int TYPE_SIGNED = 2;
    public static final int TYPE_OTHER = 3;

    public static final String KEY_BILL_ACTION = "bill_action";
    public static final String KEY_INPUT_CONTENT = "input_content";

}
