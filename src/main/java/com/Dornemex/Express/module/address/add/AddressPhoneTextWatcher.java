/*
 * Groups a phone number into three, four and four digits separated by spaces as the user types,
 * keeping the cursor after the same count of non-space characters.
 */
package com.Dornemex.Express.module.address.add;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class AddressPhoneTextWatcher implements TextWatcher {

    EditText editText;

    public AddressPhoneTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null || s.length() == 0) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        // 去空格
        for (int i = 0; i < s.length(); i++) {
            // Indices 3 and 8 are separator slots kept even when they hold spaces; other spaces
            // are dropped, and reaching length 4 or 9 with a digit inserts a space before it, so
            // "12345" becomes "123 45".
            if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                sb.append(s.charAt(i));
                if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }

        // If this watcher is attached to editText, setText re-enters it, and this check ends that
        // second pass because the text is already formatted.
        if (!sb.toString().equals(s.toString())) {
            // Typing '4' after "123" gives cursor 4 and four non-space characters, so the walk
            // over "123 4" stops at position 5.
            int cursor = start + count;
            int chars = 0;
            for (int i = 0; i < cursor && i < s.length(); i++) {
                if (s.charAt(i) != ' ') {
                    chars++;
                }
            }
            int pos = 0;
            while (pos < sb.length() && chars > 0) {
                if (sb.charAt(pos) != ' ') {
                    chars--;
                }
                pos++;
            }
            editText.setText(sb.toString());
            editText.setSelection(Math.min(pos, editText.getText().length()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
