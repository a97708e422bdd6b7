package com.Dornemex.Express.module.notifice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/** The SMS notice screen: changing the template lists the account's templates, synced from the server; one is chosen. */
@RunWith(RobolectricTestRunner.class)
public class FragmentNoticeTest {

    private static final String PHONE = "13800000064";
    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static void rows(View v, List<TextView> out) {
        if (v.getId() == R.id.phone_template_tv_title && v.isShown()) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) rows(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The title views of the template list's rows. */
    private static List<TextView> rows(FragmentActivity activity) {
        List<TextView> out = new ArrayList<>();
        View list = activity.findViewById(R.id.lv_zrc);
        if (list != null) rows(list, out);
        return out;
    }

    @Test
    public void changingTheTemplateListsTheAccountsTemplatesAndOneIsChosen() throws Exception {
        server.load(new ByteArrayInputStream(("{\"smsTemplates\":[{\"owner\":\"" + PHONE + "\",\"id\":501,\"userId\":\"" + PHONE
                + "\",\"title\":\"到件提醒\",\"sms\":\"包裹已到，请凭取件码取件\",\"type\":0,\"checked\":1,\"lastModify\":100}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);

        FragmentActivity notice = Robolectric.buildActivity(ActivityNotice.class).setup().get();
        TestSupport.waitFor(() -> notice.findViewById(R.id.message_footer_change_template) != null);
        notice.findViewById(R.id.message_footer_change_template).performClick();
        TestSupport.waitFor(() -> !rows(notice).isEmpty());
        List<TextView> rows = rows(notice);
        assertEquals(1, rows.size());
        assertEquals("到件提醒", rows.get(0).getText().toString());

        // choosing it puts its text under the message
        View row = rows.get(0);
        while (row.getParent() != notice.findViewById(R.id.lv_zrc)) row = (View) row.getParent();
        row.performClick();
        TestSupport.waitFor(() -> notice.findViewById(R.id.lv_zrc) == null);
        assertEquals("包裹已到，请凭取件码取件",
                ((TextView) notice.findViewById(R.id.message_footer_template_tips)).getText().toString());
    }

    /** A long template (181 characters, 210 with the sign and link) is counted as three messages. */
    @Test
    public void aLongTemplateShowsThreeMessages() throws Exception {
        String phone = "13800000864";
        server.load(new ByteArrayInputStream(("{\"smsTemplates\":[{\"owner\":\"" + phone + "\",\"id\":502,\"userId\":\"" + phone
                + "\",\"title\":\"长模板\",\"sms\":\"" + "包".repeat(181) + "\",\"type\":0,\"checked\":1,\"lastModify\":100}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, phone);

        FragmentActivity notice = Robolectric.buildActivity(ActivityNotice.class).setup().get();
        TestSupport.waitFor(() -> notice.findViewById(R.id.message_footer_change_template) != null);
        notice.findViewById(R.id.message_footer_change_template).performClick();
        TestSupport.waitFor(() -> !rows(notice).isEmpty());
        View row = rows(notice).get(0);
        while (row.getParent() != notice.findViewById(R.id.lv_zrc)) row = (View) row.getParent();
        assertEquals("预计消耗3条短信",
                ((TextView) row.findViewById(R.id.phone_template_tv_mesage_consume)).getText().toString());
    }

    /** Back on the notice screen, with nothing opened over it, leaves the screen. */
    @Test
    public void backLeavesTheNoticeScreen() throws Exception {
        server.start();
        TestSupport.signIn(server, PHONE);

        FragmentActivity notice = Robolectric.buildActivity(ActivityNotice.class).setup().get();
        TestSupport.waitFor(() -> notice.findViewById(R.id.message_footer_change_template) != null);
        notice.onBackPressed();
        assertTrue(notice.isFinishing());
    }
}
