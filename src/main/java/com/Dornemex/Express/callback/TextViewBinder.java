/*
 * Binds text to a TextView and is also given a key and the original string.
 */
package com.Dornemex.Express.callback;

import android.widget.TextView;

public interface TextViewBinder {
    void bind(TextView v, String text, String key, String original);
}
