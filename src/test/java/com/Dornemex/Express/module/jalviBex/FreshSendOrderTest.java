package com.Dornemex.Express.module.jalviBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.jalviBex.view.DispatchOrderFragment;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.pojo.Account;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import apiserver.ApiServer;

/**
 * A fresh send with insured goods: the layer and the insured value the goods form keeps go out with the price and the
 * order. A fresh order's detail: the cash-back line tells when the cash-back ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class FreshSendOrderTest {

    private static final String PHONE = "13800100001";
    private static final long THIRTY_DAYS = 30L * 24 * 3600;
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        FreshSendForm.start(server, ("{\"brands\": [{\"kind\": \"fresh\", \"com\": \"coldexpress\", \"name\": \"冷运\", \"useable\": \"Y\","
                + " \"firstWeight\": 1, \"firstPrice\": 20, \"overPrice\": 5, \"serviceTypes\": [{\"serviceType\": \"标快\", \"price\": 20}],"
                + " \"cargos\": [{\"name\": \"水果\", \"tempRange\": \"cold\"}, {\"name\": \"海鲜\", \"tempRange\": \"frozen\"}],"
                + " \"tempRanges\": [{\"code\": \"cold\", \"zhName\": \"冷藏\"}, {\"code\": \"frozen\", \"zhName\": \"冷冻\"}],"
                + " \"valinsPayConfigs\": [{\"range\": \"0-1000\", \"type\": \"2\", \"value\": \"0.01\"}]}],"
                + " \"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 9301, \"sign\": \"fresh_coldexpress_9301\", \"kind\": \"fresh\","
                + " \"type\": 13, \"orderType\": 13, \"tabId\": \"1\", \"tabIdName\": \"待取件\", \"kuaidiCom\": \"coldexpress\","
                + " \"kuaidiComName\": \"冷运\", \"sendName\": \"Ann\", \"recName\": \"Bob\", \"paystatus\": \"WAITPAY\","
                + " \"cashinfo\": {\"price\": \"500\", \"status\": 1, \"left_time\": " + THIRTY_DAYS + "}}]}"), PHONE);
    }

    @After
    public void stop() {
        FreshSendForm.stop(server);
    }

    @Test
    public void insuredGoodsGoOutWithTheirLayerAndValue() throws Exception {
        FragmentActivity send = FreshSendForm.open(PHONE, "13800100002");
        FreshSendForm.view(send, R.id.item_goods_info).performClick();
        Intent goodsForm = shadowOf(send).getNextStartedActivityForResult().intent;
        FragmentActivity goods = Robolectric.buildActivity(FragmentContainerActivity.class, goodsForm).setup().get();
        ViewGroup cargos = goods.findViewById(R.id.fl_goods_item);
        TestSupport.waitFor(() -> cargos.getChildCount() == 2);
        cargos.getChildAt(1).performClick();
        ((EditText) goods.findViewById(R.id.et_input_weight)).setText("3");
        goods.findViewById(R.id.rbtn_baojia).performClick();
        ((EditText) goods.findViewById(R.id.et_valins)).setText("500");
        goods.findViewById(R.id.cb_valins_agree_protocol).performClick();
        goods.findViewById(R.id.tv_done).performClick();
        shadowOf(send).receiveResult(goodsForm, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        TestSupport.waitFor(() -> "show".equals(FreshSendForm.view(send, R.id.tv_feed_detail).getTag()));

        // the fee detail lists the insurance fee of the 500 yuan insured
        send.findViewById(R.id.tv_feed_detail).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(TestSupport.reachable(send.findViewById(R.id.tv_valins_money)));
        Thread.sleep(1100); // the panel takes a second tap a second after the first
        send.findViewById(R.id.tv_feed_detail).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ((View) FreshSendForm.view(send, R.id.item_goods_info).getParent()).findViewById(R.id.cb_market_agree_protocol).performClick();
        TestSupport.waitFor(() -> protocol(send) != null && protocol(send).getView() != null);
        protocol(send).getView().findViewById(R.id.btn_sure).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        send.findViewById(R.id.cl_bottom_operaction).findViewById(R.id.tv_submit_order).performClick();
        TestSupport.waitFor(() -> current(send) instanceof DispatchOrderFragment);

        // the order holds the frozen layer, the insured value and the price with its fee (1 kg 20, 2 kg over 10, fee 5)
        JSONObject order = TestSupport.post(server, "apicenter/order.dox", "{\"method\": \"getOrderInfo\", \"expid\": "
                + current(send).getArguments().getString("expid") + "}", Account.getToken()).getJSONObject("detail");
        assertEquals("frozen", order.optString("tempRange"));
        assertEquals(500, order.getInt("valinspay"));
        assertEquals(35, order.getDouble("predictPrice"), 0.001);
    }

    @Test
    public void theCashBackLineTellsWhenTheCashBackEnds() throws Exception {
        // the orders tab opens a fresh order this way
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtras(FragmentContainerActivity.newArguments(DispatchOrderFragment.class.getName()));
        detail.putExtra("sign", "fresh_coldexpress_9301").putExtra("expid", "9301");
        FragmentActivity order = Robolectric.buildActivity(FragmentContainerActivity.class, detail).setup().visible().get();
        long ends = System.currentTimeMillis() + THIRTY_DAYS * 1000;
        TestSupport.waitFor(() -> order.findViewById(R.id.tv_courier_tips) != null
                && ((TextView) order.findViewById(R.id.tv_courier_tips)).getText().length() > 0);

        TextView tips = order.findViewById(R.id.tv_courier_tips);
        // 5 yuan back, until the day thirty days on
        String tip = tips.getText().toString();
        assertTrue(tip, tip.startsWith("5" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(ends))));
        assertTrue(TestSupport.reachable(tips));
    }

    private static Fragment current(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static DialogFragment protocol(FragmentActivity a) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ProtocolWebDialog");
    }
}
