package com.Dornemex.Express.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.Company;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import apiserver.ApiServer;

/** A message group's detail tab (MessageHistoryFragment2): its rows show each message's carrier; its failed messages are sent again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class MessageHistoryFragment2Test {

    private static final String PHONE = "13800000058";
    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void aRowShowsTheShortNameOfItsCarrier() throws Exception {
        Company company = new Company();
        company.setNumber("msg_test_express");
        company.setName("Message Test Express");
        company.setShortName("MsgTest");
        CompanyRepository.getInstance().upsertCompany(company);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        MessageStatusAdapter adapter = new MessageStatusAdapter(main, List.of(new JSONObject()
                .put("comCode", "msg_test_express").put("num", "SE5800001").put("sms", "parcel at the gate").put("success", 0)));
        TextView name = adapter.getView(0, null, new FrameLayout(main)).findViewById(R.id.fragment_message_send_state_tv_remark);
        assertEquals("MsgTest", name.getText().toString());
    }

    /** The failed tab of a group, opened in the main screen as the group's detail page opens it. */
    private static MessageHistoryFragment2 openFailedTab(MainActivity main) {
        MessageHistoryFragment2 failed = MessageHistoryFragment2.newInstance(58L,
                "[{\"id\":5801,\"groupId\":58,\"phone\":\"13900000058\",\"sms\":\"parcel at the gate\",\"success\":1}]",
                "", MessageHistoryFragment2.TYPE_FAILURE);
        main.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, failed).commitNow();
        return failed;
    }

    @Test
    public void resendSendsTheFailedMessagesAgain() throws Exception {
        server.load(new ByteArrayInputStream(("{\"users\":[{\"telephone\":\"" + PHONE + "\",\"normalleft\":5}],"
                + "\"smsHistory\":[{\"owner\":\"" + PHONE + "\",\"id\":5801,\"groupId\":58,\"phone\":\"13900000058\","
                + "\"sms\":\"parcel at the gate\",\"success\":1}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        openFailedTab(main).resendMessages();
        TestSupport.waitFor(() -> server.records("smsHistory").get(0).contains("\"success\":0"));
        assertTrue(server.records("smsHistory").get(0).contains("\"success\":0"));
    }
}
