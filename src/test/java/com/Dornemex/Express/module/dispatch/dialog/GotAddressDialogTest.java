package com.Dornemex.Express.module.dispatch.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.citysendaddress.view.SearchAddressFragment;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.DispatchMainActivity;
import com.Dornemex.Express.module.dispatchbatch.BatchDispatchFragment2;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.table.AddressBook;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import apiserver.ApiServer;

/**
 * The pickup-address dialog (GotAddressDialog), as the batch send's company dialog opens it with 更换地址, on a phone's
 * screen: the current place and the sender's address can be reached, and tapping the sender's address, which has no
 * place on the map yet, asks for it on the map; the place picked there becomes the company dialog's pickup place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class GotAddressDialogTest {

    private static final String PHONE = "13800700011";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"tariffs\": [{\"com\": \"sample_express\", \"name\": \"Sample Express\","
                + " \"from\": \"Shanghai\", \"to\": \"\", \"first\": 10, \"over\": 4}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        AppSpUtils.getInstance().setFirstCheck(true); // the map's drag guide shows again on a first visit
        TestSupport.closeActivities();
        MarketSpUtils.getInstance().clearBatchRecList(PHONE); // the receivers the closed batch page kept for the next visit
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void theSendersAddressCanBePickedForThePickup() throws Exception {
        FragmentActivity a = openGotAddress(book("Ann", "13800700012", "Shanghai#Shanghai#Huangpu", "1 Sample Road"));
        View got = dialog(a, "CommonDialog").getView();
        assertTrue(TestSupport.reachable(got.findViewById(R.id.iv_current_bg)));
        assertTrue(TestSupport.reachable(got.findViewById(R.id.cl_send_address)));

        got.findViewById(R.id.cl_send_address).performClick();
        TestSupport.waitFor(() -> dialog(a, "CommonDialog") == null);
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), map.getComponent().getClassName());
    }

    /** The sender's place searched on the map, picked and confirmed: the company dialog takes it as the pickup place and saves it. */
    @Test
    public void aPlacePickedOnTheMapBecomesThePickupPlace() throws Exception {
        server.load(new ByteArrayInputStream(("{\"pois\": [{\"name\": \"古墩印象城\", \"location\": \"120.09,30.30\","
                + " \"pname\": \"浙江省\", \"cityname\": \"杭州市\", \"adname\": \"西湖区\", \"address\": \"古墩路588号\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        FragmentActivity a = openGotAddress(book("Ann", "13800700012", "浙江省,杭州市,西湖区", "文三路1号"));
        TextView label = dialog(a, "AllCompanyDialog").getView().findViewById(R.id.tv_address_label);
        dialog(a, "CommonDialog").getView().findViewById(R.id.cl_send_address).performClick();
        TestSupport.waitFor(() -> dialog(a, "CommonDialog") == null);
        FragmentActivity map = Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the drag guide, two steps, on a first visit
        for (String step : new String[] {"SureAddressTipsDialog", "SureAddressSechondTipsDialog"}) {
            TestSupport.waitFor(() -> dialog(map, step) != null);
            dialog(map, step).getView().findViewById(R.id.tv_next_step).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();

        map.findViewById(R.id.address_map_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) map.findViewById(R.id.et_search_address)).setText("古墩");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView places = map.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchAddressFragment).findFirst().get().getView().findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) places.getAdapter()).getData().size() == 1); // not its empty view
        TestSupport.tapRow(places, 0, false);
        TestSupport.waitFor(() -> map.findViewById(R.id.tv_sure_button) != null && map.findViewById(R.id.tv_sure_button).isShown());
        map.findViewById(R.id.tv_sure_button).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        TestSupport.waitFor(() -> "寄件地址".equals(label.getText().toString()) && server.records("userLocations").size() == 1);
        assertEquals("寄件地址", label.getText().toString());
        JSONObject saved = new JSONObject(server.records("userLocations").get(0));
        assertEquals("古墩印象城", saved.getString("address"));
        assertEquals(30.30, saved.getDouble("latitude"), 1e-6);
    }

    /** The batch form's company dialog, opened from the send form with the sender given, and its 更换地址 dialog. */
    private static FragmentActivity openGotAddress(AddressBook send) throws Exception {
        Bundle args = new Bundle();
        args.putSerializable("send", send);
        args.putSerializable("rec", book("Bob", "13800700013", "Zhejiang#Hangzhou#Xihu", "2 Lake Road"));
        FragmentActivity a = Robolectric.buildActivity(DispatchMainActivity.class, new Intent().putExtras(args)).setup().get();
        RecyclerView form = a.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) form.getAdapter()).getHeaderLayout() != null
                && ((BaseQuickAdapter<?, ?>) form.getAdapter()).getHeaderLayout().findViewById(R.id.cl_go2_batch) != null);
        ((BaseQuickAdapter<?, ?>) form.getAdapter()).getHeaderLayout().findViewById(R.id.cl_go2_batch).performClick();
        TestSupport.waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof BatchDispatchFragment2
                && a.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView() != null);
        Fragment batch = a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) batch.getView().findViewById(R.id.rv_list)).getAdapter();

        rows.getFooterLayout().findViewById(R.id.item_choose_company).performClick();
        TestSupport.waitFor(() -> dialog(a, "AllCompanyDialog") != null);
        View change = dialog(a, "AllCompanyDialog").getView().findViewById(R.id.tv_change_got_address);
        change.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (dialog(a, "CommonDialog") == null) {
            change.performClick(); // the first tap only closes the first-use tip
        }
        TestSupport.waitFor(() -> dialog(a, "CommonDialog") != null);
        return a;
    }

    private static AddressBook book(String name, String phone, String xzq, String address) {
        AddressBook b = new AddressBook();
        b.setName(name);
        b.setPhone(phone);
        b.setXzqName(xzq);
        b.setAddress(address);
        return b;
    }

    private static DialogFragment dialog(FragmentActivity a, String tag) {
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        return d == null || d.getView() == null ? null : d;
    }
}
