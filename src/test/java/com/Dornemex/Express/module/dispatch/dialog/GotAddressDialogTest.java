package com.Dornemex.Express.module.dispatch.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dispatch.DispatchMainActivity;
import com.Dornemex.Express.module.dispatchbatch.BatchDispatchFragment2;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.table.AddressBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/**
 * The pickup-address dialog (GotAddressDialog), as the batch send's company dialog opens it with 更换地址, on a phone's
 * screen: the current place and the sender's address can be reached, and tapping the sender's address, which has no
 * place on the map yet, asks for it on the map.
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
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void theSendersAddressCanBePickedForThePickup() throws Exception {
        Bundle args = new Bundle();
        args.putSerializable("send", book("Ann", "13800700012", "Shanghai#Shanghai#Huangpu", "1 Sample Road"));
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
        if (dialog(a, "CommonDialog") == null) {
            change.performClick(); // the first tap only closes the first-use tip
        }
        TestSupport.waitFor(() -> dialog(a, "CommonDialog") != null);
        View got = dialog(a, "CommonDialog").getView();
        assertTrue(TestSupport.reachable(got.findViewById(R.id.iv_current_bg)));
        assertTrue(TestSupport.reachable(got.findViewById(R.id.cl_send_address)));

        got.findViewById(R.id.cl_send_address).performClick();
        TestSupport.waitFor(() -> dialog(a, "CommonDialog") == null);
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), map.getComponent().getClassName());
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
