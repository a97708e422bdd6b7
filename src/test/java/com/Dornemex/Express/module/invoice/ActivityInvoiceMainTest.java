package com.Dornemex.Express.module.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.Account;
import com.eltara.widgets.custom.MakeInvoiceItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** Invoicing: the paid orders not invoiced yet are listed; picked ones get an electronic invoice the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class ActivityInvoiceMainTest {

    private static final String PHONE = "13800000194";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": ["
                + "{\"owner\": \"" + PHONE + "\", \"expid\": \"19401\", \"paystatus\": \"PAYED\", \"price\": \"12.5\", \"kuaidiCom\": \"shunfeng\", \"created\": \"2026-12-01 10:00:00\"},"
                + "{\"owner\": \"" + PHONE + "\", \"expid\": \"19402\", \"paystatus\": \"WAITPAY\", \"price\": \"8\", \"created\": \"2026-12-02 10:00:00\"}]}")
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

    /** The list pages start their refresh on a 200 ms timer of the main looper: time is let run while waiting. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    private static Fragment shown(ActivityInvoiceMain activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void invoicesThePaidOrder() throws Exception {
        ActivityInvoiceMain activity = Robolectric.buildActivity(ActivityInvoiceMain.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.fsi_send_express_invoice) != null);
        activity.findViewById(R.id.fsi_send_express_invoice).performClick();
        waitFor(() -> shown(activity) instanceof FragmentOrderList4Invoice
                && ((RecyclerView) shown(activity).getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        RecyclerView list = shown(activity).getView().findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount()); // a month title and the paid order; the unpaid order is not offered

        shown(activity).getView().findViewById(R.id.cb_select_all).performClick();
        shown(activity).getView().findViewById(R.id.tv_next_step).performClick();
        waitFor(() -> shown(activity) instanceof FragmentMakeElectricInvoice);
        ((MakeInvoiceItem) activity.findViewById(R.id.module_invoice_mii_invoice_head)).setRightText("张三");
        ((MakeInvoiceItem) activity.findViewById(R.id.module_invoice_mii_invoice_content)).setRightText("快递服务费");
        ((MakeInvoiceItem) activity.findViewById(R.id.module_invoice_mii_invoice_resend_email)).setRightText("zs@mail.example");
        activity.findViewById(R.id.module_invoice_submit).performClick();
        waitFor(() -> shown(activity) instanceof FragmentMakeInvoiceSuccess);
        assertTrue(shown(activity) instanceof FragmentMakeInvoiceSuccess);

        JSONArray history = TestSupport.post(server, "mobile/mobileapi.do", "{\"method\": \"invoicehis\"}", Account.getToken()).getJSONArray("data");
        assertEquals(1, history.length());
        JSONObject invoice = history.getJSONObject(0);
        assertEquals("张三", invoice.getString("title"));
        assertEquals("19401", invoice.getJSONArray("expids").getString(0));
        assertEquals(12.5, invoice.getDouble("price"), 0.001);
    }

    @Test
    public void anInvoiceTheServerCannotBeReachedForIsToldToTheUser() throws Exception {
        ActivityInvoiceMain activity = Robolectric.buildActivity(ActivityInvoiceMain.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.fsi_send_express_invoice) != null);
        activity.findViewById(R.id.fsi_send_express_invoice).performClick();
        waitFor(() -> shown(activity) instanceof FragmentOrderList4Invoice
                && ((RecyclerView) shown(activity).getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        shown(activity).getView().findViewById(R.id.cb_select_all).performClick();
        shown(activity).getView().findViewById(R.id.tv_next_step).performClick();
        waitFor(() -> shown(activity) instanceof FragmentMakeElectricInvoice);
        ((MakeInvoiceItem) activity.findViewById(R.id.module_invoice_mii_invoice_head)).setRightText("张三");
        ((MakeInvoiceItem) activity.findViewById(R.id.module_invoice_mii_invoice_content)).setRightText("快递服务费");
        ((MakeInvoiceItem) activity.findViewById(R.id.module_invoice_mii_invoice_resend_email)).setRightText("zs@mail.example");

        String base = server.baseUrl();
        server.stop(); // gone: the invoice request now fails with a network error
        System.setProperty(ApiServer.BASE_PROPERTY, base);
        try {
            activity.findViewById(R.id.module_invoice_submit).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            // the message depends on how the connection broke off (refused, or a kept one cut)
            assertNotNull(ShadowToast.getTextOfLatestToast());
            assertTrue(shown(activity) instanceof FragmentMakeElectricInvoice);
        } finally {
            System.clearProperty(ApiServer.BASE_PROPERTY);
        }
    }

    @Test
    public void anOrderInvoicedElsewhereLeavesNoTickOnTheOrderLeft() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": \"19403\", \"paystatus\": \"PAYED\","
                + " \"price\": \"6\", \"created\": \"2026-12-03 10:00:00\"}]}").getBytes(StandardCharsets.UTF_8)));
        ActivityInvoiceMain activity = Robolectric.buildActivity(ActivityInvoiceMain.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.fsi_send_express_invoice) != null);
        activity.findViewById(R.id.fsi_send_express_invoice).performClick();
        waitFor(() -> shown(activity) instanceof FragmentOrderList4Invoice
                && ((RecyclerView) shown(activity).getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() == 3);
        Fragment page = shown(activity);
        RecyclerView list = page.getView().findViewById(R.id.rv_list);
        TestSupport.tapRow(list, 1, false); // the newest order, 19403
        page.getView().findViewById(R.id.tv_next_step).performClick();
        waitFor(() -> shown(activity) instanceof FragmentMakeElectricInvoice);

        // meanwhile 19403 is invoiced on another phone; back on the list only 19401 is left
        server.load(new ByteArrayInputStream(("{\"invoices\": [{\"owner\": \"" + PHONE + "\", \"expids\": [\"19403\"]}]}")
                .getBytes(StandardCharsets.UTF_8)));
        activity.onBackPressed();
        waitFor(() -> shown(activity) == page && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(((CheckBox) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.module_order4invoice_cb)).isChecked());
        assertEquals(View.GONE, page.getView().findViewById(R.id.tv_select_order_tips).getVisibility());
    }
}
