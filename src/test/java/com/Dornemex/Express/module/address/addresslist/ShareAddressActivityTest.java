package com.Dornemex.Express.module.address.addresslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.Dornemex.Express.module.login.TestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Sharing an address book entry: the share board opens by itself and the screen closes once the share is done. */
@RunWith(RobolectricTestRunner.class)
public class ShareAddressActivityTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    @Test
    public void opensTheShareBoardAndClosesAfterTheShare() throws Exception {
        JSONObject params = new JSONObject().put("name", "张三").put("mobile", "13900000001");
        Intent intent = new Intent().putExtras(ShareAddressActivity.buildArgs("张三  广东省深圳市南山区  科技园1号", params));
        Activity activity = Robolectric.buildActivity(ShareAddressActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        assertEquals(5, board.getListView().getAdapter().getCount());
        assertFalse(activity.isFinishing());

        board.getListView().performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
