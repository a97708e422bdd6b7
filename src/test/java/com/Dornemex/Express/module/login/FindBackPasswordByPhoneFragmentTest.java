package com.Dornemex.Express.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.main.FragmentContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.ApiServer;

/** A forgotten password, from the password sign-in page: a code sent to the phone sets the new password. */
@RunWith(RobolectricTestRunner.class)
public class FindBackPasswordByPhoneFragmentTest {

    static final String PHONE = "13800000018";
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        server.start();
        TestSupport.signIn(server, PHONE); // opens the account
        TestSupport.signOut();
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void theCodeSentToThePhoneSetsTheNewPassword() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("userName", PHONE)).setup().get();
        login.findViewById(R.id.tv_get_back_psw).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        assertEquals(PHONE, ((EditText) page.findViewById(R.id.et_phone)).getText().toString());

        page.findViewById(R.id.btn_repeate).performClick();
        // The page says the code is sent once its answer is back: a later notice would hide the reset's answer.
        TestSupport.waitFor(() -> server.smsLog().size() == 2 && ShadowToast.getTextOfLatestToast() != null);
        List<String> sms = server.smsLog();
        String code = sms.get(sms.size() - 1).replaceAll(".*code is ", "");
        ((EditText) page.findViewById(R.id.et_code)).setText(code);
        ((EditText) page.findViewById(R.id.et_password)).setText("abc12");
        page.findViewById(R.id.btn_confirm).performClick();
        assertEquals("密码长度不能小于6位", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.et_password)).setText("newpass9");
        page.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitFor(page::isFinishing);
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertEquals("200", TestSupport.post(server, "app_web/mobile_login/pwd_login",
                "{\"account\":\"" + PHONE + "\",\"password\":\"newpass9\"}", null).getString("status"));
    }
}
