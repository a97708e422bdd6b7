package com.Dornemex.Express.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.mine.MyAccountInfoFragment;
import com.Dornemex.Express.pojo.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import apiserver.ApiServer;

/** Closing the account from account info: the phone's code, then the confirmation with both boxes ticked. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountFragmentTest {

    static final String PHONE = "13800000019";
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static Fragment shown(MainActivity main, Class<?> type) {
        return main.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    @Test
    public void theConfirmedStepsCloseTheAccount() throws Exception {
        String token = Account.getToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        TestSupport.waitFor(() -> main.findViewById(R.id.tab_my_rl_account_detail) != null);
        Thread.sleep(1100); // the mine entries take one click a second
        main.findViewById(R.id.tab_my_rl_account_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shown(main, MyAccountInfoFragment.class).requireView().findViewById(R.id.tv_delete_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment verify = shown(main, DeleteAccountFragment.class);
        assertEquals(PHONE, ((EditText) verify.requireView().findViewById(R.id.et_phone)).getText().toString());

        verify.requireView().findViewById(R.id.btn_repeate).performClick();
        TestSupport.waitFor(() -> server.smsLog().size() == 2);
        List<String> sms = server.smsLog();
        ((EditText) verify.requireView().findViewById(R.id.et_code)).setText(sms.get(1).replaceAll(".*code is ", ""));
        verify.requireView().findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitFor(() -> shown(main, SureDeleteAccountFragment.class) != null);
        Fragment sure = shown(main, SureDeleteAccountFragment.class);
        assertNotNull(sure);

        sure.requireView().findViewById(R.id.tv_agree_protocol).performClick();
        sure.requireView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("请确认勾选项", ShadowToast.getTextOfLatestToast());
        sure.requireView().findViewById(R.id.tv_agree_protocol2).performClick();
        sure.requireView().findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitFor(() -> shown(main, DeleteAccountSuccessFragment.class) != null);
        assertNotNull(shown(main, DeleteAccountSuccessFragment.class));
        assertEquals("403", TestSupport.post(server, "app_web/mobile_userinfo/getuserinfo", "{}", token).getString("status"));
    }

    @Test
    public void aVoiceCodeCanBeAskedOnceTheTextCodeCountdownIsOver() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        TestSupport.waitFor(() -> main.findViewById(R.id.tab_my_rl_account_detail) != null);
        Thread.sleep(1100); // the mine entries take one click a second
        main.findViewById(R.id.tab_my_rl_account_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shown(main, MyAccountInfoFragment.class).requireView().findViewById(R.id.tv_delete_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment verify = shown(main, DeleteAccountFragment.class);

        verify.requireView().findViewById(R.id.btn_repeate).performClick();
        TestSupport.waitFor(() -> server.smsLog().size() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); // the text code's countdown runs out
        verify.requireView().findViewById(R.id.tv_get_voice_sms).performClick();
        TestSupport.waitFor(() -> server.smsLog().size() == 3);
        assertEquals(3, server.smsLog().size());
    }
}
