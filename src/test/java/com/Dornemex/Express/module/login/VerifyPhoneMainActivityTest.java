package com.Dornemex.Express.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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

import java.util.List;

import apiserver.ApiServer;

/** Changing the phone of a signed-in account, as account info opens it: the old phone's code, then the new one's. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPhoneMainActivityTest {

    static final String OLD = "13800000031";
    static final String NEW = "13900000032";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.start();
        TestSupport.signIn(server, OLD);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    /** The page on top: each step is added over the last one. */
    private static View step(FragmentActivity page) {
        List<Fragment> steps = page.getSupportFragmentManager().getFragments();
        return steps.get(steps.size() - 1).getView();
    }

    private void enter(View step, String phone) throws Exception {
        ((EditText) step.findViewById(R.id.et_phone)).setText(phone);
        int sent = server.smsLog().size();
        ShadowToast.reset();
        step.findViewById(R.id.btn_repeate).performClick();
        // The page says the code is sent once its answer is back: a later notice would hide the step's answer.
        TestSupport.waitFor(() -> server.smsLog().size() > sent && ShadowToast.getTextOfLatestToast() != null);
        String sms = server.smsLog().get(server.smsLog().size() - 1);
        ((EditText) step.findViewById(R.id.et_code)).setText(sms.replaceAll(".*code is ", ""));
        step.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void theCodesOfTheOldAndNewPhoneMoveTheAccount() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyPhoneMainActivity.class)
                .putExtra("data", (String) null).putExtra("data1", 3);
        FragmentActivity page = Robolectric.buildActivity(VerifyPhoneMainActivity.class, intent).setup().get();
        View first = step(page);
        assertEquals(OLD, ((EditText) first.findViewById(R.id.et_phone)).getText().toString());
        enter(first, OLD);
        TestSupport.waitFor(() -> step(page) != first);

        enter(step(page), NEW);
        TestSupport.waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals("更换手机号成功", ShadowToast.getTextOfLatestToast());
        assertEquals(NEW, Account.getPhone());
    }

    /** The server can't be reached when the new phone's code is confirmed: the page says so and the account keeps its phone. */
    @Test
    public void anUnreachableServerAtTheNewPhonesStepIsReported() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyPhoneMainActivity.class)
                .putExtra("data", (String) null).putExtra("data1", 3);
        FragmentActivity page = Robolectric.buildActivity(VerifyPhoneMainActivity.class, intent).setup().get();
        View first = step(page);
        enter(first, OLD);
        TestSupport.waitFor(() -> step(page) != first);
        View second = step(page);
        ((EditText) second.findViewById(R.id.et_phone)).setText(NEW);
        int sent = server.smsLog().size();
        ShadowToast.reset();
        second.findViewById(R.id.btn_repeate).performClick();
        TestSupport.waitFor(() -> server.smsLog().size() > sent && ShadowToast.getTextOfLatestToast() != null);
        String sms = server.smsLog().get(server.smsLog().size() - 1);
        ((EditText) second.findViewById(R.id.et_code)).setText(sms.replaceAll(".*code is ", ""));
        server.stop();
        ShadowToast.reset();
        second.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertEquals(OLD, Account.getPhone());
    }

    @Test
    public void aNumberWithAnAccountOfItsOwnAsksWhichAccountKeepsIt() throws Exception {
        TestSupport.signIn(server, NEW); // the new number has an account of its own
        TestSupport.signIn(server, OLD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyPhoneMainActivity.class)
                .putExtra("data", (String) null).putExtra("data1", 3);
        FragmentActivity page = Robolectric.buildActivity(VerifyPhoneMainActivity.class, intent).setup().get();
        View first = step(page);
        enter(first, OLD);
        TestSupport.waitFor(() -> step(page) != first);
        View second = step(page);
        enter(second, NEW);
        TestSupport.waitFor(() -> step(page) != second);

        TextView keep = step(page).findViewById(R.id.btn_grey);
        TextView move = step(page).findViewById(R.id.btn_orange);
        assertTrue(keep.isShown() && move.isShown());
        assertNotEquals(keep.getText().toString(), move.getText().toString());
        assertNotEquals("内容", move.getText().toString());
        move.performClick();
        TestSupport.waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals(NEW, Account.getPhone());
    }
}
