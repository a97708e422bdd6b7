package com.Dornemex.Express.module.dispatchbatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.marketorder.BatchPayOrderListFragment;
import com.Dornemex.Express.pojo.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** Paying orders together: all unpaid orders are chosen, the pay page lists each one's bill and the total, and paying leaves them unpaid here. */
@RunWith(RobolectricTestRunner.class)
public class BatchPayDetailFragmentTest {

    private static final String PHONE = "13800000153";
    private final ApiServer server = new ApiServer();

    private static String order(long expid, String price, String created) {
        return "{\"owner\": \"" + PHONE + "\", \"expid\": " + expid + ", \"sign\": \"s" + expid + "\", \"orderType\": 2,"
                + " \"paystatus\": \"WAITPAY\", \"tabId\": \"GOTWAIT\", \"price\": \"" + price + "\", \"created\": \"" + created + "\","
                + " \"sendName\": \"Ann\", \"sendCity\": \"Shanghai\", \"recName\": \"Bob\", \"recCity\": \"Hangzhou\","
                + " \"cargo\": \"books\", \"weight\": \"2\", \"priceDetail\": {\"firstprice\": 10, \"overprice\": 4}}";
    }

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [" + order(7531, "14", "2026-12-01 10:00:00") + ", "
                + order(7532, "16.5", "2026-12-02 10:00:00") + "]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    /** The view of the page itself, not of a row of its list (the rows' layout uses the same ids). */
    private static View outsideList(View root, int id) {
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup && !(root instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = outsideList(((ViewGroup) root).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        View v = root == null ? null : outsideList(root, id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    @Test
    public void listsTheBillsOfTheChosenOrders() throws Exception {
        Bundle args = FragmentContainerActivity.newArguments(BatchPayOrderListFragment.class.getName());
        args.putLong("batchPayCount", 2);
        FragmentActivity a = Robolectric.buildActivity(FragmentContainerActivity.class, new Intent().putExtras(args)).setup().get();
        TestSupport.waitFor(() -> ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount() >= 2);
        View list = a.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        outsideList(list, R.id.tv_select_all).performClick();
        TestSupport.waitFor(() -> text(list, R.id.tv_money_total).equals("合计：￥30.5"));
        outsideList(list, R.id.tv_pay_together).performClick();
        TestSupport.waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof BatchPayDetailFragment
                && text(a.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView(), R.id.tv_detail).endsWith("："));

        Fragment pay = a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals("2个计费账单：", text(pay.getView(), R.id.tv_detail));
        assertEquals("30.5", text(pay.getView(), R.id.tv_total_price));
        RecyclerView bills = pay.getView().findViewById(R.id.rv_list);
        assertEquals(2, bills.getAdapter().getItemCount());
        assertEquals("Shanghai", text(bills.getLayoutManager().findViewByPosition(0), R.id.tv_send_city));

        // Paying hands both orders to WeChat in one request (no "获取支付数据失败,<server message>"); nothing pays them here.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        outsideList(pay.getView(), R.id.tv_wechat_pay).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast == null || !toast.startsWith("获取支付数据失败,"));
        for (String expid : new String[]{"7531", "7532"}) {
            assertEquals("501", TestSupport.post(server, "apicenter/order.dox", "{\"method\": \"queryPrepayStatus\", \"expid\": \"" + expid + "\"}",
                    Account.getToken()).getString("status"));
        }
    }

    @Test
    public void decimalPricesAddUpToTheExactTotal() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [" + order(7533, "0.1", "2026-12-03 10:00:00") + ", "
                + order(7534, "0.2", "2026-12-04 10:00:00") + "]}").getBytes(StandardCharsets.UTF_8)));
        Bundle args = FragmentContainerActivity.newArguments(BatchPayOrderListFragment.class.getName());
        args.putLong("batchPayCount", 2);
        FragmentActivity a = Robolectric.buildActivity(FragmentContainerActivity.class, new Intent().putExtras(args)).setup().get();
        TestSupport.waitFor(() -> ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount() >= 2);
        View list = a.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        outsideList(list, R.id.tv_select_all).performClick();
        TestSupport.waitFor(() -> text(list, R.id.tv_money_total).startsWith("合计：￥0.3"));
        assertEquals("合计：￥0.3", text(list, R.id.tv_money_total));
    }
}
