package com.eltara.utils;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Sets up an amount field: digits only, or digits with at most two decimals when decimals are
 * allowed.
 */
public class InputHelper {

    public static void bindDecimalInput(EditText editText, boolean allowDecimal) {
        if (editText == null) {
            return;
        }
        if (!allowDecimal) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[0]);
            return;
        }
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                if (result.startsWith(".")) {
                    return "";
                }
                int dot = result.indexOf('.');
                if (dot >= 0 && (result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > 2)) {
                    return "";
                }
                return null;
            }
        }});
    }
}
