package com.Dornemex.Express.module.market.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.market.MarketMainActivity;
import com.Dornemex.Express.module.market.adapter.MarketListItem;
import com.Dornemex.Express.module.pic2order.PictureRecognitionActivity;
import com.eltara.common.database.table.AddressBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** Ordering with a courier from a picture: "传图下单" opens the recognition, whose sender and receiver fill the form. */
@RunWith(RobolectricTestRunner.class)
public class PictureOrderFragmentTest {

    private static final String PHONE = "13800000731";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"markets\": [{\"sign\": \"mk731\", \"mktName\": \"Lane depot\", \"status\": \"open\","
                + " \"comlist\": [{\"kuaidiCom\": \"sample_express\", \"name\": \"Sample Express\"}]}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static AddressBook book(String name, String phone, String xzq, String address) {
        AddressBook book = new AddressBook();
        book.setName(name);
        book.setPhone(phone);
        book.setXzqName(xzq);
        book.setAddress(address);
        return book;
    }

    /** The text of the view with this id in the form's row of this type (laid out once scrolled to). */
    static String row(FragmentActivity page, int type, int id) {
        RecyclerView list = page.findViewById(R.id.rv_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == type) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                View v = list.getLayoutManager().findViewByPosition(i);
                return v == null ? "" : ((TextView) v.findViewById(id)).getText().toString();
            }
        }
        return "";
    }

    @Test
    public void fillsTheFormWithTheRecognizedAddresses() throws Exception {
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), MarketMainActivity.class);
        intent.putExtra("sign", "mk731");
        intent.putExtra("order_source", "android_addr");
        FragmentActivity page = Robolectric.buildActivity(MarketMainActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> page.findViewById(R.id.dcdv_courier) != null);

        page.getSupportFragmentManager().findFragmentByTag(PictureOrderFragment.class.getSimpleName()).getView()
                .findViewById(R.id.activity_title_text_right).performClick();
        ShadowActivity.IntentForResult photo = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(PictureRecognitionActivity.class.getName(), photo.intent.getComponent().getClassName());

        // what PictureRecognitionActivity hands back once the recognized addresses are confirmed
        Intent recognized = new Intent()
                .putExtra("send", book("Ann", "13912345678", "Shanghai#Shanghai#Huangpu", "1 Sample Road"))
                .putExtra("receive", book("Bob", "13987654321", "Zhejiang#Hangzhou#Xihu", "2 Lake Road"));
        shadowOf(page).receiveResult(photo.intent, Activity.RESULT_OK, recognized);
        TestSupport.waitFor(() -> row(page, MarketListItem.TYPE_REC_PEOPLE, R.id.tv_recive_address).endsWith("2 Lake Road"));

        assertEquals("Zhejiang,Hangzhou,Xihu2 Lake Road", row(page, MarketListItem.TYPE_REC_PEOPLE, R.id.tv_recive_address));
        assertEquals("Shanghai,Shanghai,Huangpu1 Sample Road", row(page, MarketListItem.TYPE_SEND_PEOPLE, R.id.tv_sent_address));
    }
}
