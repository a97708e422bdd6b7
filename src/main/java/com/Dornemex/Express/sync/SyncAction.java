/*
 * Holds the intent action string that requests bill synchronization.
 */
package com.Dornemex.Express.sync;

public class SyncAction {

    public static final String ACTION_SYNC_BILL = "android.intent.action.SYNC_BILL";
}
