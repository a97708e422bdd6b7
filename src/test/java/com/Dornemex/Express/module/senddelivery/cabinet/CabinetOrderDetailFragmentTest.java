package com.Dornemex.Express.module.senddelivery.cabinet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.pojo.Account;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** The locker order detail asks for a rating once the order is paid; the rating reaches the server's order. */
@RunWith(RobolectricTestRunner.class)
public class CabinetOrderDetailFragmentTest {

    private static final String PHONE = "13800000084";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 8401, \"sign\": \"cab-2\","
                + " \"tabId\": \"GOT\", \"tabIdName\": \"已取件\", \"paystatus\": \"WAITPAY\", \"kuaidiCom\": \"shunfeng\", \"kuaidiComName\": \"顺丰速运\","
                + " \"sendName\": \"张三\", \"sendmobile\": \"13900008401\", \"sendxzq\": \"广东省#深圳市#南山区\", \"sendaddr\": \"科苑路15号\","
                + " \"recName\": \"李四\", \"recmobile\": \"13900008402\", \"recxzq\": \"广东省#广州市#天河区\", \"recaddr\": \"体育西路1号\","
                + " \"created\": \"2026-12-14 10:00:00\"}]}").getBytes(StandardCharsets.UTF_8)));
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
    public void ratesThePaidOrder() throws Exception {
        Intent intent = new Intent(Robolectric.buildActivity(FragmentActivity.class).get(), FragmentContainerActivity.class);
        intent.putExtras(FragmentContainerActivity.newArguments(CabinetOrderDetailFragment.class.getName()));
        intent.putExtra("sign", "cab-2").putExtra("exp_id", 8401L);
        FragmentActivity screen = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        TextView state = screen.findViewById(R.id.tv_order_current_state);
        TestSupport.waitFor(() -> state.getText().length() > 0);
        // paid: the pay callback (WXPayEntryActivity) posts this once the payment is made
        server.markPaid("8401");
        EventBus.getDefault().post(new PayResultEvent());
        Dialog rating = ShadowDialog.getLatestDialog();
        ((EditText) rating.findViewById(R.id.et_comment_content_extras)).setText("准时上门");
        rating.findViewById(R.id.tv_common_confirm).performClick();
        TestSupport.waitFor(() -> !rating.isShowing());
        JSONObject order = TestSupport.post(server, "apicenter/order.dox", "{\"method\":\"getOrderInfo\",\"expid\":8401}",
                Account.getToken()).getJSONObject("detail");
        assertEquals(1, order.optInt("iseval"));
        assertEquals("准时上门", order.optString("evalmsg"));
    }
}
