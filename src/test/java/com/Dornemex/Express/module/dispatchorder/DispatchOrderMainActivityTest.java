package com.Dornemex.Express.module.dispatchorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.home.HomeFragmentTest;
import com.Dornemex.Express.module.login.TestSupport;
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
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/**
 * A dispatched order's page, opened as the order list and the /dispatch/order link open it, shows the order held; a
 * courier late for the door time is urged from it, and its sender is changed once from its "more" menu.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchOrderMainActivityTest {

    private static final String PHONE = "13800000131";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": ["
                + "{\"owner\": \"" + PHONE + "\", \"expid\": 5301, \"dispatchId\": 7301, \"sign\": \"ds1\", \"orderType\": 6,"
                + " \"kuaidiCom\": \"sample_express\", \"kuaidiComName\": \"Sample Express\", \"tabId\": \"GOTWAIT\", \"tabIdName\": \"Waiting\","
                + " \"sendName\": \"Ann\", \"sendcity\": \"Shanghai\", \"sendmobile\": \"13900001311\", \"sendxzq\": \"Shanghai#Shanghai#Huangpu\", \"sendaddr\": \"1 Sample Road\","
                + " \"recName\": \"Bob\", \"reccity\": \"Hangzhou\", \"recmobile\": \"13900001312\", \"recxzq\": \"Zhejiang#Hangzhou#Xihu\", \"recaddr\": \"2 Lake Road\"},"
                + "{\"owner\": \"" + PHONE + "\", \"expid\": 5302, \"dispatchId\": 7302, \"sign\": \"ds2\", \"orderType\": 6, \"tabId\": \"3\","
                + " \"tabIdName\": \"待取件\", \"filldoortime\": 1, \"doorTime\": \"10:00-12:00\", \"disdoortime\": \"-30\"},"
                + "{\"owner\": \"" + PHONE + "\", \"expid\": 5303, \"dispatchId\": 7303, \"sign\": \"ds3\", \"orderType\": 6, \"tabId\": \"1\", \"modifyable\": \"Y\","
                + " \"sendName\": \"Ann\", \"sendmobile\": \"13900001311\", \"sendxzq\": \"Shanghai#Shanghai#Huangpu\", \"sendaddr\": \"1 Sample Road\","
                + " \"recName\": \"Bob\", \"recmobile\": \"13900001312\", \"recxzq\": \"Zhejiang#Hangzhou#Xihu\", \"recaddr\": \"2 Lake Road\"}]}")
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

    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        RecyclerView list = a.findViewById(R.id.rv_list);
        if (v == null && list != null && list.getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            v = adapter.getFooterLayout() == null ? null : adapter.getFooterLayout().findViewById(id);
            v = v != null || adapter.getHeaderLayout() == null ? v : adapter.getHeaderLayout().findViewById(id);
        }
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void showsTheOrderFromTheServer() throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        DispatchOrderMainActivity.start(list, 7301, 5301);
        Intent intent = shadowOf(list).getNextStartedActivity();
        Activity order = Robolectric.buildActivity(DispatchOrderMainActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> text(order, R.id.tv_market_addresser).equals("Ann"));
        assertEquals("Hangzhou", text(order, R.id.tv_market_rec_city));
        // the order's rows fill the refresh layout, with no error line in its place
        View root = order.getWindow().getDecorView();
        assertNull(HomeFragmentTest.find(root, "The content view in SmartRefreshLayout is empty"));
        assertTrue(TestSupport.reachable(HomeFragmentTest.find(root, "Hangzhou")));
    }

    @Test
    public void urgesTheLateCourier() throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        DispatchOrderMainActivity.start(list, 7302, 5302);
        Activity order = Robolectric.buildActivity(DispatchOrderMainActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> order.findViewById(R.id.tv_order_first_btn).hasOnClickListeners());
        order.findViewById(R.id.tv_order_first_btn).performClick();
        TestSupport.waitFor(() -> "已发送催单请求".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, detail(5302).optInt("reminders"));
    }

    @Test
    public void changesTheSenderOnce() throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        DispatchOrderMainActivity.start(list, 7303, 5303);
        FragmentActivity order = Robolectric.buildActivity(DispatchOrderMainActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> text(order, R.id.tv_market_addresser).equals("Ann"));
        View page = order.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        page.findViewById(R.id.activity_title_text_right).performClick();
        ListView more = shadowOf(order.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_popup_items);
        more.performItemClick(more.getAdapter().getView(1, null, more), 1, 1);
        TestSupport.waitFor(() -> dialog(order, "ModifyOrderInfoDialog") != null);
        dialog(order, "ModifyOrderInfoDialog").findViewById(R.id.tv_modify_send_info).performClick();
        TestSupport.waitFor(() -> dialog(order, "SenderAddressFragment") != null);
        ((TextView) dialog(order, "SenderAddressFragment").findViewById(R.id.et_add_address_detail)).setText("8 Sample Road");
        dialog(order, "SenderAddressFragment").findViewById(R.id.tv_save_address).performClick();
        TestSupport.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject changed = detail(5303);
        assertEquals("8 Sample Road", changed.optString("sendaddr"));
        assertEquals("N", changed.optString("modifyable"));
    }

    private static View dialog(FragmentActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getView();
    }

    private JSONObject detail(long expid) {
        try {
            return TestSupport.post(server, "apicenter/order.dox", "{\"method\":\"getOrderInfo\",\"expid\":" + expid + "}", Account.getToken()).getJSONObject("detail");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
