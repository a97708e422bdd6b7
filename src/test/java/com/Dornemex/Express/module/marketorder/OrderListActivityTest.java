package com.Dornemex.Express.module.marketorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dispatchorder.detail2.OrderDetailFragment;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.pojo.Account;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/**
 * My send orders, opened from the mine tab with back: the first tab lists the account's orders from the server, a tapped
 * order opens the detail of its type, and the history below the list holds the orders older than a month.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    private static final String PHONE = "13800000711";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 7101, \"sign\": \"ol1\","
                + " \"type\": 0, \"tabId\": \"5\", \"tabIdName\": \"已取件\", \"mktName\": \"Corner depot\", \"kuaidiNum\": \"SE7101\","
                + " \"sendName\": \"Ann\", \"recName\": \"Bob\", \"created\": \"2026-12-14 10:00:00\"}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static OrderListActivity openList() throws InterruptedException {
        FragmentActivity mine = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderListActivity.start(mine, 0);
        Intent next = shadowOf(mine).getNextStartedActivity();
        OrderListActivity page = Robolectric.buildActivity(OrderListActivity.class, next).setup().get();
        // the list starts its refresh on a timer of the main looper: time is let run while waiting
        for (int i = 0; i < 200 && page.findViewById(R.id.tv_market_tracking_number) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        return page;
    }

    /** The tracking numbers of the rows a view holds. */
    private static List<String> numbers(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(numbers(((ViewGroup) root).getChildAt(i)));
            }
        } else if (root != null && root.getId() == R.id.tv_market_tracking_number) {
            out.add(((TextView) root).getText().toString());
        }
        return out;
    }

    @Test
    public void historyListsOnlyTheOrdersOlderThanAMonth() throws Exception {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 7102, \"sign\": \"ol2\","
                + " \"type\": 0, \"tabId\": \"5\", \"mktName\": \"Corner depot\", \"kuaidiNum\": \"SE7102\","
                + " \"created\": \"" + LocalDateTime.now().minusDays(1).format(format) + "\"},"
                + "{\"owner\": \"" + PHONE + "\", \"expid\": 7103, \"sign\": \"ol3\", \"type\": 0, \"tabId\": \"5\","
                + " \"mktName\": \"Corner depot\", \"kuaidiNum\": \"SE7103\","
                + " \"created\": \"" + LocalDateTime.now().minusDays(60).format(format) + "\"}]}").getBytes(StandardCharsets.UTF_8)));
        OrderListActivity page = openList();
        TestSupport.waitFor(() -> numbers(page.getWindow().getDecorView()).contains("SE7102"));

        page.findViewById(R.id.tv_footer_tips).performClick();
        TestSupport.waitFor(() -> history(page) != null && numbers(history(page).getView()).contains("SE7103"));
        assertFalse(numbers(history(page).getView()).contains("SE7102"));
    }

    private static Fragment history(OrderListActivity page) {
        for (Fragment parent : page.getSupportFragmentManager().getFragments()) {
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (f instanceof MarketOrderHistoryFragment && f.getView() != null) return f;
            }
            if (parent instanceof MarketOrderHistoryFragment && parent.getView() != null) return parent;
        }
        return null;
    }

    @Test
    public void anOfficialOrderOpensItsOwnDetailWithItsState() throws Exception {
        server.load(new ByteArrayInputStream(("{\"tariffs\": [{\"com\": \"demo_post\", \"name\": \"Demo Post\","
                + " \"from\": \"Shanghai\", \"to\": \"Zhejiang\", \"first\": 8, \"over\": 2}]}").getBytes(StandardCharsets.UTF_8)));
        // the account places an official order as the send page does
        JSONObject placed = TestSupport.post(server, "apicenter/order.dox", "{\"method\": \"submitOrder\", \"sign\": \"demo_post\","
                + " \"sendName\": \"Ann\", \"sendMobile\": \"13900007111\", \"sendxzq\": \"Shanghai#Shanghai#Huangpu\", \"sendAddr\": \"1 Sample Road\","
                + " \"recName\": \"Bob\", \"recMobile\": \"13900007112\", \"recxzq\": \"Zhejiang#Hangzhou#Xihu\", \"recAddr\": \"2 Lake Road\","
                + " \"weight\": \"1\"}", Account.getToken());
        long expid = placed.getJSONArray("data").getJSONObject(0).getLong("expId");
        OrderListActivity page = openList();
        RecyclerView list = page.findViewById(R.id.rv_list);
        // the newest order comes first, under the list's search header
        TestSupport.tapRow(list, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount(), false);

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderDetailFragment.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals(expid, next.getLongExtra("data1", 0));
        FragmentContainerActivity detail = Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        TestSupport.waitFor(() -> detail.findViewById(R.id.tv_dispatch_order_state) != null
                && "待接单".equals(((TextView) detail.findViewById(R.id.tv_dispatch_order_state)).getText().toString()));
        assertEquals("待接单", ((TextView) detail.findViewById(R.id.tv_dispatch_order_state)).getText().toString());
        // the time waited counts from the order's placing: no days yet
        assertFalse(((TextView) detail.findViewById(R.id.tv_third_line)).getText().toString().contains("天"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void listsTheAccountsOrders() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 7104, \"sign\": \"ol4\","
                + " \"type\": 0, \"tabId\": \"5\", \"mktName\": \"Harbour depot\", \"kuaidiNum\": \"SE7104\","
                + " \"created\": \"2026-12-14 09:00:00\"}]}").getBytes(StandardCharsets.UTF_8)));
        OrderListActivity page = openList();
        TextView number = page.findViewById(R.id.tv_market_tracking_number);
        assertEquals("SE7101", number.getText().toString());
        assertEquals("Corner depot", ((TextView) page.findViewById(R.id.tv_market_courier_name)).getText().toString());
        // on a phone screen both orders' rows show at once, their names whole, with the list not scrolled
        RecyclerView list = page.findViewById(R.id.rv_list);
        int header = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        for (int row = header; row < header + 2; row++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
            assertTrue("row " + row + " is laid out", holder != null);
            View name = holder.itemView.findViewById(R.id.tv_market_courier_name);
            Rect seen = new Rect();
            assertTrue("row " + row + " shows its name", name.getGlobalVisibleRect(seen) && seen.height() == name.getHeight());
        }
    }
}
