package com.Dornemex.Express.module.jalviBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.coupon.dialog.fresh.FreshCouponDialog;
import com.Dornemex.Express.module.coupon.dialog.fresh.FreshCouponSimpleDialog;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import apiserver.ApiServer;

/**
 * The coupon row of the fresh send: it lists the coupons the chosen brand takes, before the price (read only) and after
 * it (to choose); a chosen coupon stays applied when the list is closed unchanged.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class FreshSendCouponsTest {

    private static final String PHONE = "13800100011";
    private static final String APPLIED = "先付20.0元,寄出后最高返5.0";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        FreshSendForm.start(server, ("{\"brands\": [{\"kind\": \"fresh\", \"com\": \"coldexpress\", \"name\": \"冷运\", \"useable\": \"Y\","
                + " \"firstWeight\": 1, \"firstPrice\": 20, \"overPrice\": 5, \"serviceTypes\": [{\"serviceType\": \"标快\", \"price\": 20}],"
                + " \"cargos\": [{\"name\": \"水果\", \"tempRange\": \"cold\"}], \"tempRanges\": [{\"code\": \"cold\", \"zhName\": \"冷藏\"}]}],"
                + " \"coupons\": [{\"owner\": \"" + PHONE + "\", \"id\": 9201, \"title\": \"冷运券\", \"sub_title\": \"5\", \"discount\": 5,"
                + " \"card2comp\": [{\"code\": \"coldexpress\"}]}, {\"owner\": \"" + PHONE + "\", \"id\": 9202, \"title\": \"顺丰冷运券\","
                + " \"sub_title\": \"8\", \"discount\": 8, \"card2comp\": [{\"code\": \"sfcold\"}]}]}"), PHONE);
    }

    @After
    public void stop() {
        FreshSendForm.stop(server);
    }

    @Test
    public void beforeThePriceTheRowListsTheBrandsCoupons() throws Exception {
        FragmentActivity send = FreshSendForm.open(PHONE, "13800100012");
        TextView row = send.findViewById(R.id.tv_feed_coupon);
        TestSupport.waitFor(() -> "1张可用".contentEquals(row.getText()));
        assertTrue(TestSupport.reachable(row));

        RecyclerView list = openList(send, row, FreshCouponSimpleDialog.class);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("冷运券", ((TextView) list.getChildAt(0).findViewById(R.id.tv_coupon_sub_title)).getText().toString());
    }

    @Test
    public void aChosenCouponStaysWhenTheListClosesUnchanged() throws Exception {
        FragmentActivity send = FreshSendForm.open(PHONE, "13800100012");
        FreshSendForm.view(send, R.id.item_goods_info).performClick();
        Intent goodsForm = shadowOf(send).getNextStartedActivityForResult().intent;
        FragmentActivity goods = Robolectric.buildActivity(FragmentContainerActivity.class, goodsForm).setup().get();
        ViewGroup cargos = goods.findViewById(R.id.fl_goods_item);
        TestSupport.waitFor(() -> cargos.getChildCount() == 1);
        cargos.getChildAt(0).performClick();
        ((EditText) goods.findViewById(R.id.et_input_weight)).setText("1");
        goods.findViewById(R.id.tv_done).performClick();
        shadowOf(send).receiveResult(goodsForm, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        TextView row = send.findViewById(R.id.tv_feed_coupon);
        TestSupport.waitFor(() -> "show".equals(send.findViewById(R.id.tv_feed_detail).getTag()) && "1张可用".contentEquals(row.getText()));

        // the brand's coupon, chosen, takes 5 yuan off the 20
        RecyclerView list = openList(send, row, FreshCouponDialog.class);
        assertEquals(1, list.getAdapter().getItemCount());
        TestSupport.tapRow(list, 0, false);
        closeListAndWaitForThePrice(send);
        assertEquals(APPLIED, row.getText().toString());

        // looked at again and closed as it is, the coupon stays
        openList(send, row, FreshCouponDialog.class);
        closeListAndWaitForThePrice(send);
        assertTrue(row.isShown());
        assertEquals(APPLIED, row.getText().toString());
    }

    /** Taps the coupon row and waits for the list of the dialog it opens. */
    private static RecyclerView openList(FragmentActivity send, TextView row, Class<? extends DialogFragment> kind) throws Exception {
        row.performClick();
        TestSupport.waitFor(() -> dialog(send) != null && dialog(send).getDialog() != null
                && ((RecyclerView) dialog(send).getDialog().findViewById(R.id.rv_coupon_list)).getChildCount() > 0);
        assertEquals(kind, dialog(send).getClass());
        RecyclerView list = dialog(send).getDialog().findViewById(R.id.rv_coupon_list);
        assertTrue(TestSupport.reachable(list.getChildAt(0).findViewById(R.id.tv_coupon_sub_title)));
        return list;
    }

    private static void closeListAndWaitForThePrice(FragmentActivity send) throws Exception {
        dialog(send).getDialog().findViewById(R.id.tv_dispatch_close).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog loading = ShadowAlertDialog.getLatestAlertDialog();
        TestSupport.waitFor(() -> dialog(send) == null && !loading.isShowing());
    }

    private static DialogFragment dialog(FragmentActivity a) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("DispatchCouponSimpleDialog");
    }
}
