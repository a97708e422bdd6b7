package com.Dornemex.Express.module.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dispatch.DispatchActivity;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetOnlineOrderFragment;
import com.Dornemex.Express.pojo.Account;
import com.eltara.widgets.custom.BasicSettingItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** The locker form's real-name row, for an account with its ID card: the identity page shows the card from the server, masked. */
@RunWith(RobolectricTestRunner.class)
public class FragmentIdCardDetailTest {

    private static final String PHONE = "13800000734";
    private static final String CARD = "110101199003077734";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"users\": [{\"telephone\": \"" + PHONE + "\", \"user_name\": \"" + PHONE + "\","
                + " \"userid\": 77734, \"id_card\": \"" + CARD + "\", \"realname\": \"Ann Lee\", \"cardType\": 1}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        Account.setIdCard(CARD); // as the sign-in keeps the account's id_card (Account's login parsing)
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static Fragment shown(FragmentContainerActivity hub, Class<?> type) {
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f;
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child) && child.getView() != null) return child;
            }
        }
        return null;
    }

    private static String item(FragmentContainerActivity hub, int id) {
        Fragment page = shown(hub, FragmentIdCardDetail.class);
        return page == null ? "" : String.valueOf(((BasicSettingItem) page.getView().findViewById(id)).getRightText());
    }

    @Test
    public void showsTheAccountsCardMasked() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DispatchActivity.startWithTab(from, DispatchActivity.TAB_CABINET);
        FragmentContainerActivity hub = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> shown(hub, CabinetOnlineOrderFragment.class) != null);

        Thread.sleep(1100); // the form drops taps that come too fast
        View row = shown(hub, CabinetOnlineOrderFragment.class).getView().findViewById(R.id.rl_realname_auth);
        row.performClick();
        TestSupport.waitFor(() -> item(hub, R.id.bsi_idcard_name).equals("Ann Lee"));

        assertEquals("Ann Lee", item(hub, R.id.bsi_idcard_name));
        assertEquals("110101********7734", item(hub, R.id.bsi_idcard_no));
    }
}
