package com.Dornemex.Express.module.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalClipboardDialogActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeActivities();
        TestSupport.signOut();
    }

    @Test
    public void showsTheCallersTextsAndConfirmReturnsOk() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobalClipboardDialogActivity.start(caller, "识别到单号", "YT1234567890", "查询", "取消", 7);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;

        GlobalClipboardDialogActivity dialog =
                Robolectric.buildActivity(GlobalClipboardDialogActivity.class, intent).setup().get();
        assertEquals("识别到单号", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("YT1234567890", ((TextView) dialog.findViewById(R.id.tv_dialog_body)).getText().toString());
        assertEquals("查询", ((TextView) dialog.findViewById(R.id.btn_ok)).getText().toString());
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());

        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    }
}
