package com.Dornemex.Express.module.address.globaladdress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.Account;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** Editing an international address: the form is filled from it, checked, and the change is saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class GlobalAddressMainActivityTest {

    static final String PHONE = "13800016023";
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        server.load(new ByteArrayInputStream(("{\"globalAddressBooks\":[{\"owner\":\"" + PHONE + "\",\"id\":1,"
                + "\"name\":\"Ann Lee\",\"phone\":\"+1  2025550101\",\"country\":\"US\",\"city\":\"New York\","
                + "\"address\":\"1 Main St\",\"postcode\":\"10001\"}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void editedAddressIsCheckedAndSavedOnTheServer() throws Exception {
        JSONObject stored = TestSupport.post(server, "apicenter/order.do?method=intAddrList", "{}", Account.getToken())
                .getJSONArray("data").getJSONObject(0);
        GlobalAddressBook book = new com.google.gson.Gson().fromJson(stored.toString(), GlobalAddressBook.class);
        Intent intent = new Intent().putExtras(GlobalAddressMainActivity.createArguments(book, ""));
        Activity activity = Robolectric.buildActivity(GlobalAddressMainActivity.class, intent).setup().get();
        // the country's rules come from the server's country list (none here: no city to choose)
        TestSupport.waitFor(() -> activity.findViewById(R.id.rl_choose_city).getVisibility() == android.view.View.GONE);
        EditText name = activity.findViewById(R.id.et_name);
        assertEquals("Ann Lee", name.getText().toString());
        assertEquals("2025550101", ((EditText) activity.findViewById(R.id.et_contact)).getText().toString());
        assertEquals("+1", ((TextView) activity.findViewById(R.id.tv_contact_area_number)).getText().toString());

        EditText detail = activity.findViewById(R.id.et_add_address_outer_detail);
        detail.setText("");
        activity.findViewById(R.id.tv_save_outer_address).performClick();
        assertEquals("请输入1-200字的详细地址", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        detail.setText("5 Park Ave");
        Thread.sleep(1100); // the save button takes one tap a second
        activity.findViewById(R.id.tv_save_outer_address).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject saved = TestSupport.post(server, "apicenter/order.do?method=intAddrList", "{}", Account.getToken())
                .getJSONArray("data").getJSONObject(0);
        assertEquals("5 Park Ave", saved.getString("address"));
        assertEquals("+1  2025550101", saved.getString("phone"));
    }
}
