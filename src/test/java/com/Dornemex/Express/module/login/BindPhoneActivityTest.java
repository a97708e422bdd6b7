package com.Dornemex.Express.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Binding a phone to the signed-in account, as account info opens it: a number of another account is refused. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.start();
        TestSupport.signIn(server, "13800000052"); // another account's number
        TestSupport.signIn(server, "13800000051");
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private void bind(Activity page, String phone) throws Exception {
        ((EditText) page.findViewById(R.id.et_phone)).setText(phone);
        int sent = server.smsLog().size();
        ShadowToast.reset();
        page.findViewById(R.id.btn_repeate).performClick();
        // The page says the code is sent once the answer is back (on a slow machine after the server logs the SMS).
        TestSupport.waitFor(() -> server.smsLog().size() > sent && ShadowToast.getTextOfLatestToast() != null);
        String sms = server.smsLog().get(server.smsLog().size() - 1);
        ((EditText) page.findViewById(R.id.et_code)).setText(sms.replaceAll(".*code is ", ""));
        ShadowToast.reset();
        page.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitFor(() -> page.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void theCodeOfAFreeNumberBindsIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("phone", "").putExtra("coms", "MyAccount");
        Activity page = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        assertEquals("", ((EditText) page.findViewById(R.id.et_phone)).getText().toString());

        bind(page, "13800000052");
        assertEquals("该手机号已绑定其他账号", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        bind(page, "13900000053");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("绑定手机号成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000053", Account.getPhone());
    }
}
