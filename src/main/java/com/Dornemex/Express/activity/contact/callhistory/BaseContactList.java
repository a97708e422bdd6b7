/*
 * Shows call-log entries as a pickable list and hands the tapped entry back to whichever activity
 * started this one. A subclass sets its content view and calls loadCallLog with a selection; that
 * query feeds a CallLogAdapter bound to R.layout.callinfo rows. onListItemClick then reads the
 * number and name back from the tapped row's text views, returns them as "number" and "name"
 * extras with RESULT_OK, and finishes.
 */
package com.Dornemex.Express.activity.contact.callhistory;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Dornemex.Express.R;

public class BaseContactList extends ListActivity {

    protected String sortOrder = "DESC";

    public BaseContactList() {
        super();
    }

    /**
     * A null sort falls back to "date DESC", so the newest calls come first; where is passed as-is
     * to the call log provider, and null selects every call.
     */
    protected void loadCallLog(String where, String sort) {
        if (sort == null) {
            sort = "date DESC";
        }
        Cursor cursor = this.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, where, null,
                sort);
        if (cursor != null) {
            try {
                // Managing the cursor ties its deactivation and closing to this activity's
                // lifecycle, so no explicit close follows.
                startManagingCursor(cursor);
                // The four columns map by position onto the four view ids, so DATE is rendered
                // into the TextDuration view.
                CallLogAdapter callLogAdapter = new CallLogAdapter(this, R.layout.callinfo, cursor,
                        new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.DATE,
                                CallLog.Calls.TYPE}, new int[]{R.id.TextNumber, R.id.TextName,
                        R.id.TextDuration, R.id.TextType});
                setListAdapter(callLogAdapter);
            } catch (Exception e) {
                // If building the adapter fails, the list is left without an adapter and shows
                // nothing.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The cast requires the root of R.layout.callinfo to be a LinearLayout; the returned
        // values are the displayed text, not the raw cursor columns.
        final LinearLayout linearLayout = (LinearLayout) v;
        final TextView textViewNumber = (TextView) linearLayout.findViewById(R.id.TextNumber);
        final TextView textViewName = (TextView) linearLayout.findViewById(R.id.TextName);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("number", textViewNumber.getText().toString());
        bundle.putString("name", textViewName.getText().toString());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

}
