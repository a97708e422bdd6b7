/*
 * Lists only call-log entries that have no cached contact name, using the base class for loading
 * and for returning the picked number and name.
 */
package com.Dornemex.Express.activity.contact.callhistory;

import android.os.Bundle;

import com.Dornemex.Express.R;

public class StrangerContactList extends BaseContactList {

    public StrangerContactList() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_layout);
        // The null sort falls back to newest first.
        loadCallLog("name is null", null);
    }

}
