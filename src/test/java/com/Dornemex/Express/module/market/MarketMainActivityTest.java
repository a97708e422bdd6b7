package com.Dornemex.Express.module.market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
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

/** Ordering with a courier market from the courier pick: the form takes the sender given and heads with the courier's card. */
@RunWith(RobolectricTestRunner.class)
public class MarketMainActivityTest {

    private static final String PHONE = "13800000715";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream("{\"markets\": [{\"sign\": \"mk716\", \"mktName\": \"Lane depot\"}]}"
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
    public void fillsTheSenderAndShowsTheCourier() throws Exception {
        AddressBook send = new AddressBook();
        send.setName("Ann");
        send.setPhone("13912345678");
        send.setXzqName("Shanghai#Shanghai#Huangpu");
        send.setAddress("1 Sample Road");
        // as the courier pick (CourierSelectFragment) builds it
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), MarketMainActivity.class);
        intent.putExtra("send", send);
        intent.putExtra("sign", "mk716");
        intent.putExtra("optor", "mk716");
        intent.putExtra("order_source", "android_addr");
        Activity page = Robolectric.buildActivity(MarketMainActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> page.findViewById(R.id.dcdv_courier) != null);
        assertEquals("Lane depot", ((TextView) page.findViewById(R.id.dcdv_courier).findViewById(R.id.tv_courier_name)).getText().toString());
        // the sender row, first below the courier card
        RecyclerView list = page.findViewById(R.id.rv_list);
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView sender = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_sent_address);
        assertEquals("Shanghai,Shanghai,Huangpu1 Sample Road", sender.getText().toString());
    }
}
