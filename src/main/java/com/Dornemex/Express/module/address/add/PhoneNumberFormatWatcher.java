/*
 * TextWatcher that rewrites an EditText's text into 3-4-4 groups separated by spaces as the user
 * types. It then puts the cursor back after the same non-space character it followed before.
 */
package com.Dornemex.Express.module.address.add;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PhoneNumberFormatWatcher implements TextWatcher {
    EditText editText;

    public PhoneNumberFormatWatcher(EditText editText){
        this.editText=editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if ( s == null || s.length() == 0 ) {
            return;
        }

        StringBuilder builder = new StringBuilder();

        // 按 3-4-4 的格式在号码中插入空格
        for ( int i = 0; i < s.length(); i++ ) {
            // Spaces are dropped except at indexes 3 and 8, the separator slots. When the output
            // reaches length 4 or 9 without a space there, a space is inserted before the last
            // character. Example: "1381" becomes "138 1".
            if ( i == 3 || i == 8 || s.charAt( i ) != ' ' ) {
                builder.append( s.charAt( i ) );

                if ( builder.length() == 4 || builder.length() == 9 ) {
                    if ( builder.charAt( builder.length() - 1 ) != ' ' ) {
                        builder.insert( builder.length() - 1, ' ' );
                    }
                }
            }
        }
        // setText fires this watcher again; on that second pass the text is already formatted, so
        // nothing changes and the recursion stops.
        if ( !builder.toString().equals( s.toString() ) ) {
            // The cursor stays after the same digit it followed before the reformat.
            int digits = 0;
            // Counts non-space characters up to the end of the edit, then walks the new text past
            // the same count. Example: s = "13812", start + count = 5, so digits = 5; in "138 12"
            // the walk stops at pos 6.
            for ( int i = 0; i < start + count && i < s.length(); i++ ) {
                if ( s.charAt( i ) != ' ' ) {
                    digits++;
                }
            }
            int pos = 0;
            while ( pos < builder.length() && digits > 0 ) {
                if ( builder.charAt( pos ) != ' ' ) {
                    digits--;
                }
                pos++;
            }
            editText.setText( builder.toString() );
            editText.setSelection( Math.min( pos, editText.getText().length() ) );
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
