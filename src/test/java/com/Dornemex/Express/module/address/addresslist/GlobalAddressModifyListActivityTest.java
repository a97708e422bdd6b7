package com.Dornemex.Express.module.address.addresslist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.globaladdress.GlobalAddressMainActivity;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.Account;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONArray;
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

/** Managing international addresses: the account's list, a deletion reaches the server, a tap opens the editor. */
@RunWith(RobolectricTestRunner.class)
public class GlobalAddressModifyListActivityTest {

    static final String PHONE = "13800016022";
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        server.load(new ByteArrayInputStream(("{\"globalAddressBooks\":["
                + "{\"owner\":\"" + PHONE + "\",\"id\":1,\"name\":\"Ann Lee\",\"phone\":\"+1  2025550101\",\"country\":\"US\","
                + "\"city\":\"New York\",\"address\":\"1 Main St\",\"postcode\":\"10001\"},"
                + "{\"owner\":\"" + PHONE + "\",\"id\":2,\"name\":\"Bo Chen\",\"phone\":\"+1  2025550102\",\"country\":\"US\","
                + "\"city\":\"Boston\",\"address\":\"2 Elm St\",\"postcode\":\"02108\"}]}")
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

    static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void deletesOnTheServerAndOpensTheEditor() throws Exception {
        Activity activity = Robolectric.buildActivity(GlobalAddressModifyListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> list.getAdapter() != null && rows(list) == 2);
        assertEquals(2, rows(list));
        assertEquals(GlobalAddressManageFragment.class, ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame).getClass());

        // newest first: Bo Chen is deleted
        TestSupport.tapRow(list, 0, true);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("删除", menu.getListView().getAdapter().getItem(1).toString());
        menu.getListView().performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TestSupport.waitFor(() -> rows(list) == 1);
        assertEquals(1, rows(list));
        JSONArray left = TestSupport.post(server, "apicenter/order.do?method=intAddrList", "{}", Account.getToken())
                .getJSONArray("data");
        assertEquals(1, left.length());
        assertEquals("Ann Lee", left.getJSONObject(0).getString("name"));

        TestSupport.tapRow(list, 0, false);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(GlobalAddressMainActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Ann Lee", ((GlobalAddressBook) edit.getParcelableExtra("address_book")).getName());
    }
}
