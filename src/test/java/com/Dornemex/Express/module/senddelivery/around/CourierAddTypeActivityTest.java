package com.Dornemex.Express.module.senddelivery.around;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.contact.callhistory.MyContactList;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.query.ExpressDetailFragmentAddCourier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Add a courier (my couriers' add button): typing one in opens the courier form; its save closes this page with a refresh; the call history opens the form on the call list. */
@RunWith(RobolectricTestRunner.class)
public class CourierAddTypeActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeActivities();
        TestSupport.signOut();
    }

    @Test
    public void manualEntryOpensTheFormAndItsSaveAsksTheListToRefresh() {
        CourierAddTypeActivity screen = Robolectric.buildActivity(CourierAddTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourierAddTypeActivity.class)).setup().get();
        screen.findViewById(R.id.tv_add_manual).performClick();
        ShadowActivity.IntentForResult form = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ExpressDetailFragmentAddCourier.class.getName(), form.intent.getComponent().getClassName());
        assertEquals(CourierAddTypeActivity.TYPE_MANUAL, form.intent.getIntExtra(CourierAddTypeActivity.ADD_TYPE_KEY, -1));

        shadowOf(screen).receiveResult(form.intent, Activity.RESULT_OK, new Intent().putExtra("type", 1));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("needRefersh", false));
    }

    @Test
    public void callHistoryOpensTheFormOnTheCallListAndItsPickFillsTheForm() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        CourierAddTypeActivity screen = Robolectric.buildActivity(CourierAddTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourierAddTypeActivity.class)).setup().get();
        screen.findViewById(R.id.tv_contact_history).performClick();
        ShadowActivity.IntentForResult form = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ExpressDetailFragmentAddCourier.class.getName(), form.intent.getComponent().getClassName());

        Activity courier = Robolectric.buildActivity(ExpressDetailFragmentAddCourier.class, form.intent).setup().get();
        ShadowActivity.IntentForResult calls = shadowOf(courier).getNextStartedActivityForResult();
        assertEquals(MyContactList.class.getName(), calls.intent.getComponent().getClassName());
        shadowOf(courier).receiveResult(calls.intent, Activity.RESULT_OK,
                new Intent().putExtra("name", "Li Lei").putExtra("number", "13900001234"));
        assertEquals("Li Lei", ((EditText) courier.findViewById(R.id.et_add_name)).getText().toString());
        assertEquals("13900001234", ((EditText) courier.findViewById(R.id.et_add_phone)).getText().toString());
    }
}
