/*
 * Switches an EditText between a focusable, focused state and an unfocusable, unfocused state.
 */
package com.eltara.util;

import android.widget.EditText;

public class EditTextUtil {

    public static void setFocusState(EditText view, boolean isFocus) {
        if (isFocus) {
            // Both focusable flags are set before requestFocus, because a view that is not
            // focusable cannot take focus.
            view.setFocusableInTouchMode(true);
            view.setFocusable(true);
            view.requestFocus();
        } else {
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
            view.clearFocus();

        }

    }
}
