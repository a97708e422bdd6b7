package com.Dornemex.Express.module.jalviBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** A fresh (cold-chain) send (FreshSendFragment), opened as the /jalvibex/placeorder link opens it: sender, receiver, brand, goods with their typed weight, agree, order; another brand can be chosen. */
@RunWith(RobolectricTestRunner.class)
public class FreshSendMainActivityTest {

    private static final String PHONE = "13800000361";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        FreshSendForm.start(server, ("{\"brands\": [{\"kind\": \"fresh\", \"com\": \"coldexpress\", \"name\": \"冷运\", \"useable\": \"Y\","
                + " \"firstWeight\": 1, \"firstPrice\": 20, \"overPrice\": 5, \"serviceTypes\": [{\"serviceType\": \"标快\", \"price\": 20}],"
                + " \"cargos\": [{\"name\": \"水果\", \"tempRange\": \"cold\"}], \"tempRanges\": [{\"code\": \"cold\", \"zhName\": \"冷藏\"}]}]}"), PHONE);
    }

    @After
    public void stop() {
        FreshSendForm.stop(server);
    }

    /** The goods row opens the goods form: its one goods type, 4 kg typed, done; the send form gets the result. */
    private static void enterGoods(FragmentActivity activity) throws InterruptedException {
        FreshSendForm.view(activity, R.id.item_goods_info).performClick();
        Intent goodsForm = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity goods = Robolectric.buildActivity(FragmentContainerActivity.class, goodsForm).setup().get();
        ViewGroup cargos = goods.findViewById(R.id.fl_goods_item);
        TestSupport.waitFor(() -> cargos.getChildCount() == 1);
        cargos.getChildAt(0).performClick();
        ((EditText) goods.findViewById(R.id.et_input_weight)).setText("4");
        goods.findViewById(R.id.tv_done).performClick();
        shadowOf(activity).receiveResult(goodsForm, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void placesAFreshOrder() throws Exception {
        FragmentActivity activity = FreshSendForm.open(PHONE, "13900003612");
        enterGoods(activity);
        // The brands are asked again for the goods, the first pick-up time taken and the price shown.
        TestSupport.waitFor(() -> "show".equals(activity.findViewById(R.id.tv_feed_detail).getTag()));
        // the brand's row, which picks it, can be reached
        assertTrue(TestSupport.reachable(FreshSendForm.view(activity, R.id.ll_company)));

        ((View) FreshSendForm.view(activity, R.id.item_goods_info).getParent()).findViewById(R.id.cb_market_agree_protocol).performClick();
        TestSupport.waitFor(() -> protocol(activity) != null && protocol(activity).getView() != null);
        protocol(activity).getView().findViewById(R.id.btn_sure).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        activity.findViewById(R.id.tv_submit_order).performClick();
        TestSupport.waitFor(() -> current(activity) instanceof DispatchOrderFragment);
        assertEquals(DispatchOrderFragment.class, current(activity).getClass());

        // The stand-in holds the order: the brand, the receiver, the typed 4 kg and its price (1 kg first, 3 kg over).
        String expid = current(activity).getArguments().getString("expid");
        JSONObject order = TestSupport.post(server, "apicenter/order.dox",
                "{\"method\": \"getOrderInfo\", \"expid\": " + expid + "}", Account.getToken()).getJSONObject("detail");
        assertEquals("coldexpress", order.getString("kuaidiCom"));
        assertEquals("Bob", order.getString("recName"));
        assertEquals(4, order.getDouble("weight"), 0.001);
        assertEquals(20 + 3 * 5, order.getDouble("price"), 0.001);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void choosesTheSecondBrandAndPricesWithIt() throws Exception {
        server.load(new ByteArrayInputStream(("{\"brands\": [{\"kind\": \"fresh\", \"com\": \"frostexpress\", \"name\": \"冻运\", \"useable\": \"Y\","
                + " \"firstWeight\": 1, \"firstPrice\": 30, \"overPrice\": 8, \"serviceTypes\": [{\"serviceType\": \"特快\", \"price\": 30}]}]}")
                .getBytes(StandardCharsets.UTF_8)));
        FragmentActivity activity = FreshSendForm.open(PHONE, "13900003613");
        enterGoods(activity);
        TestSupport.waitFor(() -> "show".equals(activity.findViewById(R.id.tv_feed_detail).getTag()));

        // the brands' rows, a divider between them: the second brand's row can be reached, and picking it prices the goods anew
        ViewGroup brands = (ViewGroup) FreshSendForm.view(activity, R.id.ll_company).getParent().getParent().getParent();
        View second = brands.getChildAt(2).findViewById(R.id.ll_company);
        assertTrue(TestSupport.reachable(second));
        Dialog before = ShadowAlertDialog.getLatestAlertDialog();
        second.performClick();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before && !ShadowAlertDialog.getLatestAlertDialog().isShowing());

        ((View) FreshSendForm.view(activity, R.id.item_goods_info).getParent()).findViewById(R.id.cb_market_agree_protocol).performClick();
        TestSupport.waitFor(() -> protocol(activity) != null && protocol(activity).getView() != null);
        protocol(activity).getView().findViewById(R.id.btn_sure).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_submit_order).performClick();
        TestSupport.waitFor(() -> current(activity) instanceof DispatchOrderFragment);

        // the order goes out with the second brand and the price the form got for it (1 kg first 30, 3 kg over at 8)
        JSONObject order = TestSupport.post(server, "apicenter/order.dox", "{\"method\": \"getOrderInfo\", \"expid\": "
                + current(activity).getArguments().getString("expid") + "}", Account.getToken()).getJSONObject("detail");
        assertEquals("frostexpress", order.getString("kuaidiCom"));
        assertEquals(30 + 3 * 8, order.getDouble("predictPrice"), 0.001);
    }

    private static Fragment current(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static DialogFragment protocol(FragmentActivity a) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ProtocolWebDialog");
    }
}
