package com.Dornemex.Express.module.contact.callhistory;

import com.Dornemex.Express.module.login.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StrangerContactListTest {

    /** The phone's call log as a table, so that the page's own selection picks the rows. */
    public static class CallLogProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table calls (_id integer primary key, number text, name text, date integer, type integer)");
            long now = System.currentTimeMillis();
            db.execSQL("insert into calls values (1, '13800000001', '王师傅', ?, 1)", new Object[]{now - 300000L});
            db.execSQL("insert into calls values (2, '13900000002', null, ?, 3)", new Object[]{now - 5400000L});
            return true;
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("calls", projection, selection, args, null, null, sortOrder);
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
    public void listsOnlyTheUnnamedCallersAndReturnsThePickedNumber() {
        Robolectric.buildContentProvider(CallLogProvider.class).create(CallLog.AUTHORITY);
        StrangerContactList activity = Robolectric.buildActivity(StrangerContactList.class).setup().get();
        ListView list = activity.getListView();
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13900000002", shadowOf(activity).getResultIntent().getStringExtra("number"));
    }
}
