package com.Dornemex.Express.module.market.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.market.MarketMainActivity;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetProtocolDialog;
import com.eltara.common.database.table.AddressBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** Ordering with a courier for several receivers added to the form: one order per receiver, shown in the batch result. */
@RunWith(RobolectricTestRunner.class)
public class MarketBatchOrderTest {

    private static final String PHONE = "13800000721";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"markets\": [{\"sign\": \"mk721\", \"mktName\": \"Lane depot\", \"status\": \"open\","
                + " \"comlist\": [{\"kuaidiCom\": \"sample_express\", \"name\": \"Sample Express\"}]}],"
                + " \"tariffs\": [{\"com\": \"sample_express\", \"from\": \"Shanghai\", \"to\": \"Zhejiang\", \"first\": 12, \"over\": 2, \"totalAvg\": \"1天\"}],"
                + " \"addressBooks\": [{\"owner\": \"" + PHONE + "\", \"id\": 91, \"guid\": \"g-bob\", \"name\": \"Bob\", \"phone\": \"13987654321\","
                + " \"xzqName\": \"Zhejiang#Hangzhou#Xihu\", \"address\": \"2 Lake Road\"},"
                + " {\"owner\": \"" + PHONE + "\", \"id\": 92, \"guid\": \"g-cat\", \"name\": \"Cat\", \"phone\": \"13987654322\","
                + " \"xzqName\": \"Zhejiang#Ningbo#Haishu\", \"address\": \"3 Port Road\"}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static AddressBook book(long id, String guid, String name, String phone, String xzq, String address) {
        AddressBook book = new AddressBook();
        book.setServerId(id);
        book.setGuid(guid);
        book.setName(name);
        book.setPhone(phone);
        book.setXzqName(xzq);
        book.setAddress(address);
        return book;
    }

    @Test
    public void placesOneOrderPerReceiver() throws Exception {
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), MarketMainActivity.class);
        intent.putExtra("send", book(0, "g-ann", "Ann", "13912345678", "Shanghai#Shanghai#Huangpu", "1 Sample Road"));
        intent.putExtra("sign", "mk721");
        intent.putExtra("order_source", "android_addr");
        intent.putExtra("rec", book(91, "g-bob", "Bob", "13987654321", "Zhejiang#Hangzhou#Xihu", "2 Lake Road"));
        ActivityController<MarketMainActivity> form = Robolectric.buildActivity(MarketMainActivity.class, intent).setup();
        FragmentActivity page = form.get();
        TestSupport.waitFor(() -> page.findViewById(R.id.dcdv_courier) != null);

        // the app opens the form again with another receiver (e.g. from a copied address): it is added beside the first
        Intent again = new Intent(page, MarketMainActivity.class);
        again.putExtra("rec", book(92, "g-cat", "Cat", "13987654322", "Zhejiang#Ningbo#Haishu", "3 Port Road"));
        form.newIntent(again);
        RecyclerView list = page.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> { // the receivers' count stands in the row under the sender's
            list.scrollToPosition(2);
            TextView count = page.findViewById(R.id.tv_rec_people_count);
            return count != null && "2".contentEquals(count.getText());
        });
        TestSupport.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return page.findViewById(R.id.cb_market_agree_protocol) != null;
        });
        CheckBox agree = page.findViewById(R.id.cb_market_agree_protocol);
        Spanned terms = (Spanned) agree.getText();
        terms.getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(agree);
        Intent termsIntent = shadowOf(page).getNextStartedActivity();
        CabinetProtocolDialog termsPage = Robolectric.buildActivity(CabinetProtocolDialog.class, termsIntent).setup().get();
        termsPage.findViewById(R.id.btn_sure).performClick();
        shadowOf(page).receiveResult(termsIntent, shadowOf(termsPage).getResultCode(), shadowOf(termsPage).getResultIntent());
        TestSupport.waitFor(agree::isChecked);

        page.findViewById(R.id.common_confirm).performClick();
        TestSupport.waitFor(() -> page.findViewById(R.id.tv_order_current_state) != null);
        TextView state = page.findViewById(R.id.tv_order_current_state);
        assertEquals(page.getString(R.string.batch_result_state, 2, 0), state.getText().toString());
    }
}
