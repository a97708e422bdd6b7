package com.Dornemex.Express.module.orderimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.applink.service.OrderImportMainActivityForAppLink;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.Account;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import apiserver.ApiServer;

/** A bound shop account's detail page lists its imported orders, each row with its swipe menu of actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class OrderImportDetailRowsTest {

    private static final String PHONE = "13800900471";
    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void anImportedOrderIsSeenAndDeletedFromItsRowMenu() throws Exception {
        server.load(new ByteArrayInputStream(("{\"importPlatforms\":[{\"id\":\"shop_a\",\"name\":\"Shop A\"}],"
                + "\"boundPlatforms\":[{\"owner\":\"" + PHONE + "\",\"platform_id\":\"shop_a\",\"platform_user_name\":\"buyer_li\",\"state\":1}],"
                + "\"importedOrders\":[{\"owner\":\"" + PHONE + "\",\"id\":\"o1\",\"platform_id\":\"shop_a\",\"title\":\"Desk lamp\","
                + "\"waybill_id\":\"SE7100001\",\"shipper_name\":\"Swift\",\"state\":1}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        FragmentActivity page = Robolectric.buildActivity(OrderImportMainActivityForAppLink.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the page checks the sign-in after 400 ms
        RecyclerView accounts = page.findViewById(R.id.listView_dianshang_account);
        TestSupport.waitFor(() -> accounts.getLayoutManager().findViewByPosition(0) != null);
        TestSupport.tapRow(accounts, 0, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView[] list = {shownList(page.getWindow().getDecorView())};
        // the rows come from the list's own first load (the refresh layout's autoRefresh), with no pull
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list[0].getLayoutManager().findViewByPosition(0) != null;
        });
        View row = list[0].getLayoutManager().findViewByPosition(0);
        assertEquals("Swift  SE7100001", ((TextView) row.findViewById(R.id.tv_com_num)).getText().toString());
        assertTrue(TestSupport.reachable(row.findViewById(R.id.content)));
        row.findViewById(R.id.iv_menu_more).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View delete = row.findViewById(R.id.tv_order_import_delete);
        assertTrue(TestSupport.reachable(row.findViewById(R.id.tv_order_import_remark)));
        assertTrue(TestSupport.reachable(delete));
        delete.performClick();
        TestSupport.waitFor(() -> list[0].getAdapter().getItemCount() == 0);
        assertEquals(0, TestSupport.post(server, "order_proxy/order/list",
                "{\"platform_id\":\"shop_a\",\"state\":1}", Account.getToken()).getJSONObject("data").getJSONArray("page_data").length());
    }

    private static RecyclerView shownList(View v) {
        if (v.getId() == R.id.rv_list && v.getGlobalVisibleRect(new android.graphics.Rect())) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = shownList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
