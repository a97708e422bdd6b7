/*
 * Callback given a TextView with its next, old and start-symbol strings.
 */
package com.Dornemex.Express.interfaces;

import android.widget.TextView;

public interface IDesensitizationChange {
    void change(TextView tv, String nextStr, String oldStr, String startSymbol);
}
