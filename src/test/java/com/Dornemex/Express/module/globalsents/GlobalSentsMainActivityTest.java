package com.Dornemex.Express.module.globalsents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.order.market.GlobalSents;
import com.eltara.common.database.table.AddressBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** The international send form (GlobalSentsFragment), opened from the courier-around page: the picked sender and receiver abroad fill its header. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSentsMainActivityTest {

    private static final String PHONE = "13800000381";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream("{}".getBytes(StandardCharsets.UTF_8)));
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
    public void takesThePickedSenderAndReceiver() throws Exception {
        FragmentActivity app = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LandMark here = new LandMark();
        here.setProvinceName("上海市");
        here.setCityName("上海市");
        GlobalSentsMainActivity.start(app, new GlobalSents(), here);
        FragmentActivity activity = Robolectric.buildActivity(GlobalSentsMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        AddressBook sender = new AddressBook();
        sender.setName("Ann");
        sender.setPhone(PHONE);
        sender.setXzqName("上海市,上海市,黄浦区");
        sender.setAddress("人民大道1号");
        pick(activity, R.id.iv_go2_send_addressbook, new Intent().putExtra("address_book", sender));
        GlobalAddressBook receiver = new GlobalAddressBook();
        receiver.setName("Bob");
        receiver.setPhone("4155550100");
        receiver.setCountry("美国");
        receiver.setAddress("1 Market St, San Francisco");
        pick(activity, R.id.iv_go2_rec_addressbook, new Intent().putExtra("address_book", (Parcelable) receiver));

        assertEquals("Ann", ((TextView) activity.findViewById(R.id.tv_send_name)).getText().toString());
        assertEquals("Bob", ((TextView) activity.findViewById(R.id.tv_receive_name)).getText().toString());
    }

    private static void pick(FragmentActivity a, int id, Intent result) {
        View v = a.findViewById(id);
        v.performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, result);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
