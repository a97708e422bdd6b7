/*
 * Pairs a request code with an Android Intent; both are public and set by the constructor.
 */
package com.Dornemex.Express.model;

import android.content.Intent;

public class IntentResultBean {

    public int requestCode;
    public Intent intent;

    public IntentResultBean(int requestCode, Intent intent) {
        this.requestCode = requestCode;
        this.intent = intent;
    }
}
