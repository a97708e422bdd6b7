/*
 * Bundles a requestCode int and an Android Intent, both given to the constructor and kept in
 * public fields.
 */
package com.Dornemex.Express.event;

import android.content.Intent;

public class IntentResultEvent {
    public int requestCode;
    public Intent intent;

    public IntentResultEvent(int requestCode, Intent intent) {
        this.requestCode = requestCode;
        this.intent = intent;
    }
}
