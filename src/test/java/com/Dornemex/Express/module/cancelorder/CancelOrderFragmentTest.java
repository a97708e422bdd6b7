package com.Dornemex.Express.module.cancelorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.order.OfficeOrderActivity;
import com.Dornemex.Express.pojo.Account;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/**
 * Cancelling an official order: the reasons come from the server, an "other" reason takes the typed text along, and
 * the order's detail then shows it cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderFragmentTest {

    private static final String PHONE = "13800000061";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"cancelReasons\": ["
                + "{\"text\": \"不想寄了\", \"type\": \"USER\"}, {\"text\": \"其他原因\", \"type\": \"OTHER\", \"other\": 1}],"
                + " \"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 6101, \"sign\": \"co1\", \"tabId\": \"0\", \"type\": 2,"
                + " \"sendmobile\": \"13900006101\", \"recmobile\": \"13900006102\"}]}")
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
    public void cancelsWithTheChosenReasonAndTheTypedText() throws Exception {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        CancelOfficeOrderActivity.Companion.start(app, null, "OFFICIAL", "co1", "2", 6101L);
        Activity activity = Robolectric.buildActivity(CancelOfficeOrderActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 3);
        assertEquals(CancelOrderFragment.class, ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame).getClass());
        list.scrollToPosition(2);
        TestSupport.tapRow(list, 2, false);
        EditText other = (EditText) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getFooterLayout().getChildAt(0);
        other.setText("地址写错");
        // the submit button beside the list (the rows have their own views of that id)
        android.view.ViewGroup page = (android.view.ViewGroup) list.getParent();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == R.id.tv_first_btn) {
                page.getChildAt(i).performClick();
            }
        }
        TestSupport.waitFor(activity::isFinishing);
        JSONObject detail = TestSupport.post(server, "apicenter/order.dox", "{\"method\":\"getOrderInfo\",\"expid\":6101}",
                Account.getToken()).getJSONObject("detail");
        assertEquals("7", detail.optString("tabId"));
        assertEquals("其他原因-地址写错", detail.optString("cancelmsg"));

        OfficeOrderActivity.startOfficeOrder(app, 6101L, "co1");
        Activity order = Robolectric.buildActivity(OfficeOrderActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // the order's header shows once the page has its answer (the page shows its loading state till then)
        TestSupport.waitFor(() -> order.findViewById(R.id.tv_order_state_title) != null
                && ((TextView) order.findViewById(R.id.tv_order_state_title)).getText().toString().contains("取消"));
        assertEquals("您的订单取消，请重新下单！", ((TextView) order.findViewById(R.id.tv_order_state_title)).getText().toString());
    }
}
