package com.Dornemex.Express.module.contact.callhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.widget.ListView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pick a number from the call log (MyContactList, on BaseContactList): the calls listed; the one tapped goes back. */
@RunWith(RobolectricTestRunner.class)
public class MyContactListTest {

    /** The phone's call log with one named and one unnamed caller. */
    public static class CallLogProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(new String[]{CallLog.Calls._ID, CallLog.Calls.NUMBER,
                    CallLog.Calls.CACHED_NAME, CallLog.Calls.DATE, CallLog.Calls.TYPE});
            long now = System.currentTimeMillis();
            c.addRow(new Object[]{1L, "13800000001", "王师傅", now - 5 * 60000L, CallLog.Calls.INCOMING_TYPE});
            c.addRow(new Object[]{2L, "13900000002", null, now - 90 * 60000L, CallLog.Calls.MISSED_TYPE});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void closeScreens() {
        TestSupport.closeActivities();
        TestSupport.signOut();
    }

    @Test
    public void pickingACallReturnsItsNumberAndName() {
        Robolectric.buildContentProvider(CallLogProvider.class).create(CallLog.AUTHORITY);
        MyContactList activity = Robolectric.buildActivity(MyContactList.class).setup().get();
        assertEquals(activity.getString(R.string.tv_call_log),
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        ListView list = activity.getListView();
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(1), 1, list.getAdapter().getItemId(1));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("13900000002", result.getStringExtra("number"));
        // A caller without a saved name is shown, and handed back, under the number.
        assertEquals("13900000002", result.getStringExtra("name"));
    }
}
