package com.Dornemex.Express.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.quicklogin.LoginEntry;
import com.Dornemex.Express.module.main.FragmentContainerBottomEnterAndExitActivity;
import com.Dornemex.Express.module.privacy.LoginPrivacyProtocolActivity;
import com.Dornemex.Express.pojo.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.ApiServer;

/** Sign-in by SMS code on the page LoginLauncher opens and on the one the login shortcuts (LoginEntry) open, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginByCodeFragmentTest {

    static final String PHONE = "13800000007";
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        server.start();
        TestSupport.signOut();
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void signsInWithTheCodeSentToThePhone() throws Exception {
        Intent intent = new Intent().putExtras(
                FragmentContainerBottomEnterAndExitActivity.newArguments(LoginByCodeFragment.class.getName()));
        Activity activity = Robolectric.buildActivity(FragmentContainerBottomEnterAndExitActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.et_phone)).setText(PHONE);
        activity.findViewById(R.id.tv_get_verify_code).performClick();
        // The page says the code is sent once its answer is back: a later notice would hide the wrong code's refusal.
        TestSupport.waitFor(() -> !server.smsLog().isEmpty() && ShadowToast.getTextOfLatestToast() != null);
        List<String> sms = server.smsLog();
        assertEquals(1, sms.size());
        String code = sms.get(0).replaceAll(".*code is ", "");

        // Without the agreement the page asks for it; agreeing ticks the box.
        CheckBox agree = activity.findViewById(R.id.cv_check);
        agree.performClick();
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginPrivacyProtocolActivity.class.getName(), asked.getComponent().getClassName());
        Activity privacy = Robolectric.buildActivity(LoginPrivacyProtocolActivity.class, asked).setup().get();
        privacy.findViewById(R.id.tv_agree_protocol).performClick();
        assertTrue(agree.isChecked());

        // A wrong code is refused and leaves the user signed out.
        ((EditText) activity.findViewById(R.id.et_code)).setText("x" + code);
        activity.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(Account.isLoggedOut());

        Thread.sleep(1100); // the confirm button takes one click a second
        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        activity.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertFalse(Account.isLoggedOut());
        assertEquals(PHONE, Account.getPhone());
        assertEquals(PHONE, Account.getUserName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signsInByCodeFromTheLoginShortcutAfterAgreeing() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginEntry.login(host, "mine");
        Activity activity = Robolectric.buildActivity(FragmentContainerBottomEnterAndExitActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(PHONE);
        activity.findViewById(R.id.tv_get_verify_code).performClick();
        TestSupport.waitFor(() -> !server.smsLog().isEmpty());
        ((EditText) activity.findViewById(R.id.et_code)).setText(server.smsLog().get(0).replaceAll(".*code is ", ""));

        // Confirm asks for the agreement first; agreeing ticks the box, and confirm signs in.
        activity.findViewById(R.id.btn_confirm).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginPrivacyProtocolActivity.class.getName(), asked.getComponent().getClassName());
        Robolectric.buildActivity(LoginPrivacyProtocolActivity.class, asked).setup().get()
                .findViewById(R.id.tv_agree_protocol).performClick();
        assertTrue(((CheckBox) activity.findViewById(R.id.cv_check)).isChecked());
        Thread.sleep(1100); // the confirm button takes one click a second
        activity.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(PHONE, Account.getPhone());
    }
}
