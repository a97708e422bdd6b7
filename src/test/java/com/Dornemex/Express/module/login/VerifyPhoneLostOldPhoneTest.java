package com.Dornemex.Express.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.query.QueryResult2Test;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import apiserver.ApiServer;

/** A lost old phone, from the forgotten-password page: picking the account's own addresses proves it, then a new number is bound. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPhoneLostOldPhoneTest {

    static final String OLD = "13800000061";
    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static Fragment top(FragmentActivity page) {
        List<Fragment> steps = page.getSupportFragmentManager().getFragments();
        return steps.get(steps.size() - 1);
    }

    private static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theOwnAddressesProveTheNumberAndANewOneIsBound() throws Exception {
        server.load(new ByteArrayInputStream(("{\"addressBooks\": ["
                + "{\"id\": \"a1\", \"guid\": \"1\", \"owner\": \"" + OLD + "\", \"name\": \"Li Lei\", \"phone\": \"13800000061\", \"address\": \"Home Road 1\"},"
                + "{\"id\": \"a2\", \"guid\": \"2\", \"owner\": \"13800000069\", \"name\": \"Han Mei\", \"phone\": \"13800000069\", \"address\": \"Other Road 2\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, OLD); // opens the account
        TestSupport.signOut();

        FragmentActivity page = Robolectric.buildActivity(VerifyPhoneMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerifyPhoneMainActivity.class)
                        .putExtra("data", OLD).putExtra("data1", PathSource.FROM_FIND_BACK_PASSWORD)).setup().get();
        click(top(page).getView().findViewById(R.id.btn_confirm));
        TestSupport.waitFor(() -> top(page) instanceof VerifyOldPhoneAskPlaceOrderFragment);
        click(top(page).getView().findViewById(R.id.btn_yes));
        TestSupport.waitFor(() -> top(page) instanceof VerifyAddressFragment);
        View addresses = top(page).getView();
        assertTrue(QueryResult2Test.waitShown(addresses, null, "Home Road 1"));
        RecyclerView list = addresses.findViewById(R.id.rv_list);
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            list.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idle();
            if (QueryResult2Test.shows(list.getLayoutManager().findViewByPosition(row), "Li Lei")) {
                TestSupport.tapRow(list, row, false);
            }
        }
        click(addresses.findViewById(R.id.btn_confirm));
        TestSupport.waitFor(() -> top(page) instanceof SetPasswordFragment);

        View step = top(page).getView();
        ((EditText) step.findViewById(R.id.et_phone)).setText("13900000063");
        int sent = server.smsLog().size();
        ShadowToast.reset();
        click(step.findViewById(R.id.btn_repeate));
        // The page says the code is sent once its answer is back: a later notice would hide the bind's answer.
        TestSupport.waitFor(() -> server.smsLog().size() > sent && ShadowToast.getTextOfLatestToast() != null);
        String sms = server.smsLog().get(server.smsLog().size() - 1);
        ((EditText) step.findViewById(R.id.et_code)).setText(sms.replaceAll(".*code is ", ""));
        ((EditText) step.findViewById(R.id.et_password)).setText("newpass6");
        click(step.findViewById(R.id.btn_confirm));
        TestSupport.waitFor(page::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("200", TestSupport.post(server, "app_web/mobile_login/pwd_login",
                "{\"account\":\"13900000063\",\"password\":\"newpass6\"}", null).getString("status"));
    }
}
