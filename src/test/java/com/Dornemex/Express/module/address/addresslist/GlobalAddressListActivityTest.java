package com.Dornemex.Express.module.address.addresslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** Picking an international address: the account's addresses from the server; one without a post code is not taken. */
@RunWith(RobolectricTestRunner.class)
public class GlobalAddressListActivityTest {

    static final String PHONE = "13800000017";
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        server.load(new ByteArrayInputStream(("{\"globalAddressBooks\":["
                + "{\"owner\":\"" + PHONE + "\",\"id\":1,\"name\":\"Ann Lee\",\"phone\":\"2025550101\",\"country\":\"US\","
                + "\"city\":\"New York\",\"address\":\"1 Main St\",\"postcode\":\"10001\"},"
                + "{\"owner\":\"" + PHONE + "\",\"id\":2,\"name\":\"Bo Chen\",\"phone\":\"2025550102\",\"country\":\"US\","
                + "\"city\":\"Boston\",\"address\":\"2 Elm St\",\"postcode\":\"\"},"
                + "{\"owner\":\"13800000099\",\"id\":3,\"name\":\"Other\",\"country\":\"US\",\"address\":\"3 Oak St\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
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
    public void pickedAddressGoesBackToTheCaller() throws Exception {
        Intent intent = new Intent().putExtras(GlobalAddressListActivity.buildArgs(true, "receiver"));
        Activity activity = Robolectric.buildActivity(GlobalAddressListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(GlobalAddressSelectFragment.class, ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame).getClass());

        // newest first: the one without a post code asks for it to be added
        TestSupport.tapRow(list, 0, false);
        assertFalse(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        TestSupport.tapRow(list, 1, false);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        GlobalAddressBook picked = shadowOf(activity).getResultIntent().getParcelableExtra("address_book");
        assertEquals("Ann Lee", picked.getName());
        assertEquals("10001", picked.getPostcode());
    }
}
