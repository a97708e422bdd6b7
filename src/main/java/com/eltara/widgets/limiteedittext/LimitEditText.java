/*
 * Edit text whose keyboard input goes through a LimitInputConnection wrapped around the connection
 * that the superclass creates; the three constructors only forward to the superclass.
 */
package com.eltara.widgets.limiteedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.eltara.widgets.DJEditText;

import inputconnection.LimitInputConnection;

public class LimitEditText extends DJEditText {
    public LimitEditText(Context context) {
        super(context);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection ic = super.onCreateInputConnection(outAttrs);
        // The superclass connection is passed in with the flag false, and only the wrapper is
        // returned to the input method.
        LimitInputConnection myInputConnection = new LimitInputConnection(ic, false);
        return myInputConnection;
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
