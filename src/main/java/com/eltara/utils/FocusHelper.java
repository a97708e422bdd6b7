/*
 * Switches an EditText between taking focus and refusing it by toggling both focusable flags.
 */
package com.eltara.utils;

import android.widget.EditText;

/**
 * 焦点切换工具类
 */
public class FocusHelper {

    /**
     * 切换焦点状态
     *
     * @param focusView 需要切换焦点的View
     * @param focus     只用给需要获取到焦点的View传递true
     */
    public static void setFocusState(EditText focusView, boolean focus) {
        if (focus) {
            // Focusability is enabled before requestFocus, since a view that cannot take focus
            // ignores the request.
            focusView.setFocusableInTouchMode(true);
            focusView.setFocusable(true);
            focusView.requestFocus();
        } else {
            focusView.setFocusable(false);
            focusView.setFocusableInTouchMode(false);
            focusView.clearFocus();
        }
    }

}
