package com.Dornemex.Express.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpImproveDialogTest {

    @After
    public void closeScreens() {
        TestSupport.closeActivities();
        TestSupport.signOut();
    }

    @Test
    public void sureWithoutTheBoxTickedAsksForAgreementAndStaysOpen() {
        HelpImproveDialog activity = Robolectric.buildActivity(HelpImproveDialog.class).setup().get();
        activity.findViewById(R.id.btn_sure).performClick();
        assertEquals("需要同意使用条款", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tickingTheBoxThenSureReturnsOk() {
        HelpImproveDialog activity = Robolectric.buildActivity(HelpImproveDialog.class).setup().get();
        CheckBox box = activity.findViewById(R.id.cb_box);
        box.setChecked(true);
        assertEquals(activity.getColor(R.color.blue_kuaidi100), box.getCurrentTextColor());
        activity.findViewById(R.id.btn_sure).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
