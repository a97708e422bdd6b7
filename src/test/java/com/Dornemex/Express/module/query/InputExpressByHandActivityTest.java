package com.Dornemex.Express.module.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.InputExpressByHandActivity;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Typing a number by hand (opened from the query screen): done hands the number back without spaces. */
@RunWith(RobolectricTestRunner.class)
public class InputExpressByHandActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeActivities();
        TestSupport.signOut();
    }

    @Test
    public void doneHandsBackTheTypedNumberWithoutSpaces() {
        InputExpressByHandActivity activity = Robolectric.buildActivity(InputExpressByHandActivity.class).setup().get();
        EditText number = activity.findViewById(R.id.et_express_number);

        number.setText("   ");
        activity.findViewById(R.id.btn_done).performClick();
        assertFalse("blank input must not close the screen", activity.isFinishing());

        number.setText(" SE 100 0001 ");
        assertTrue(activity.findViewById(R.id.btn_done).isEnabled());
        activity.findViewById(R.id.btn_done).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("SE1000001", shadowOf(activity).getResultIntent().getStringExtra(QueryFragment.EXTRA_EXPRESS_NUMBER));
    }
}
