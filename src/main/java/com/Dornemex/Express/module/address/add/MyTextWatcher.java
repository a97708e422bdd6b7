/*
 * Reformats an EditText's content as the user types into groups of 3, 4 and 4 characters separated
 * by spaces, as in 138 1234 5678; all the work happens in onTextChanged.
 */
package com.Dornemex.Express.module.address.add;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MyTextWatcher implements TextWatcher {
    EditText editText;

    public MyTextWatcher(EditText editText){
        this.editText=editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s==null||s.length()==0){
            return;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Spaces are kept only at indexes 3 and 8, and all others are dropped.
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                continue;
            } else {
                sb.append(s.charAt(i));
                // When the builder reaches 4 or 9 characters without a separator, a space goes in
                // before the last one, so 1381 becomes 138 1.
                if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }
        // This comparison ends the cycle: setText fires this watcher again, and that second pass
        // yields the same text.
        if (!sb.toString().equals(s.toString())) {

            editText.setText(sb.toString());
            editText.setSelection(editText.getText().toString().length());
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
