/*
 * A list activity that shows the device call log through CallLogAdapter and returns the tapped
 * row's number and name as its result. Subclasses call queryCallLog with a selection and a sort
 * order to fill the list.
 */
package com.Dornemex.Express.module.contact.callhistory;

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

    /**
     * name is passed as the SQL selection with no arguments, so null selects every call-log row.
     */
    protected void queryCallLog(String name, String sortOrder) {
        // A null sort order falls back to newest first by call date.
        if(sortOrder == null)sortOrder = "date DESC";
        final String [] projection = null; // 所要查询的列名，null为所有的列
        Cursor c = getContentResolver().query(CallLog.Calls.CONTENT_URI, projection,
                name, null, sortOrder);

        if (c != null) {
            try {
                // 使用一个游标适应器来连接电话号码下的View
                startManagingCursor(c); // 由 Activity 管理游标
                // The column and view arrays pair up by index, so their order must match: number,
                // name, date and type.
                CallLogAdapter adapter = new CallLogAdapter(this, R.layout.callinfo, c,
                        new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.DATE, CallLog.Calls.TYPE},
                        new int[]{R.id.TextNumber, R.id.TextName, R.id.TextDuration, R.id.TextType}
                );
                setListAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The row root must be a LinearLayout. The values come from the displayed views, so the
        // returned name can be the number when the adapter filled an empty cached name with it.
        LinearLayout layout = (LinearLayout) v;
        TextView tvNumber = (TextView) layout.findViewById(R.id.TextNumber);
        TextView tvName = (TextView) layout.findViewById(R.id.TextName);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("number", tvNumber.getText().toString());
        bundle.putString("name", tvName.getText().toString());
        intent.putExtras(bundle);

        setResult(RESULT_OK, intent);
        finish();
    }


}
