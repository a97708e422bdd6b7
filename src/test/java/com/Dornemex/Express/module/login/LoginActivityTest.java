package com.Dornemex.Express.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.Dornemex.Express.R;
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

/** Password sign-in on LoginActivity for an account whose password was set with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    static final String PHONE = "13800000016";
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        server.start();
        TestSupport.post(server, "app_web/appsms/sendsms_pwd", "{\"phone\":\"" + PHONE + "\"}", null);
        List<String> sms = server.smsLog();
        String code = sms.get(sms.size() - 1).replaceAll(".*code is ", "");
        TestSupport.post(server, "app_web/mobile_userinfo/change_pwd",
                "{\"name\":\"" + PHONE + "\",\"password\":\"secret77\",\"dpassword\":\"" + code + "\"}", null);
        TestSupport.signOut();
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void signsInWithThePasswordOnly() throws Exception {
        Activity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("userName", PHONE).putExtra("password", "12345")).setup().get();
        CheckBox agree = activity.findViewById(R.id.cv_check);
        agree.performClick();
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginPrivacyProtocolActivity.class.getName(), asked.getComponent().getClassName());
        Robolectric.buildActivity(LoginPrivacyProtocolActivity.class, asked).setup().get()
                .findViewById(R.id.tv_agree_protocol).performClick();
        assertTrue(agree.isChecked());

        EditText password = activity.findViewById(R.id.et_psw);
        assertEquals("12345", password.getText().toString());
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());

        Thread.sleep(1100); // the button takes one click a second
        password.setText("secret78");
        activity.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(Account.isLoggedOut());

        Thread.sleep(1100);
        password.setText("secret77");
        activity.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertFalse(Account.isLoggedOut());
        assertEquals(PHONE, Account.getPhone());
        assertEquals("secret77", Account.getPassWord());
    }
}
