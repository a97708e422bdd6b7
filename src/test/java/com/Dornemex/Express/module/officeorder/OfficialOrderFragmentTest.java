package com.Dornemex.Express.module.officeorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dialogfragment.BottomTextMenuFragment;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.order.OfficeOrderActivity;
import com.Dornemex.Express.module.pay.office.OfficeOrderDetailItem;
import com.Dornemex.Express.module.pay.office.adapter.OfficeOrderDetailFeeAdapter;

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
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/** The official order detail, opened as the order list opens it, shows the order's state from the server and names the rows of its "more" menu. */
@RunWith(RobolectricTestRunner.class)
public class OfficialOrderFragmentTest {

    private static final String PHONE = "13800000051";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": ["
                + "{\"owner\": \"" + PHONE + "\", \"expid\": 5101, \"sign\": \"os1\", \"tabId\": \"1\", \"paytype\": \"2\","
                + " \"kuaidiCom\": \"sample_express\", \"kuaidiComName\": \"Sample Express\", \"kuaidiNum\": \"SE5101\","
                + " \"sendxzq\": \"Shanghai#Shanghai#Huangpu\", \"sendaddr\": \"1 Sample Road\", \"sendName\": \"Ann\", \"sendmobile\": \"13900005101\", \"recmobile\": \"13900005102\","
                + " \"recxzq\": \"Zhejiang#Hangzhou#Xihu\", \"recaddr\": \"2 Lake Road\", \"recName\": \"Bob\", \"cargo\": \"Docs\", \"weight\": 2},"
                + "{\"owner\": \"" + PHONE + "\", \"expid\": 5102, \"sign\": \"os2\", \"tabId\": \"0\", \"paytype\": \"2\", \"sendmobile\": \"13900005101\", \"recmobile\": \"13900005102\","
                + " \"kuaidiCom\": \"sample_express\", \"kuaidiComName\": \"Sample Express\"},"
                + "{\"owner\": \"" + PHONE + "\", \"expid\": 5103, \"sign\": \"os3\", \"tabId\": \"5\", \"paytype\": \"2\", \"hasBill\": \"Y\","
                + " \"paystatus\": \"WAITPAY\", \"price\": \"16\", \"kuaidiCom\": \"sample_express\", \"sendmobile\": \"13900005101\", \"recmobile\": \"13900005102\","
                + " \"priceDetail\": {\"firstprice\": 10, \"firstweight\": 1, \"overprice\": 6, \"overweight\": 2}},"
                + "{\"owner\": \"" + PHONE + "\", \"expid\": 5104, \"sign\": \"os4\", \"tabId\": \"1\", \"paytype\": \"2\", \"paystatus\": \"PAYED\","
                + " \"kuaidiCom\": \"sample_express\", \"sendmobile\": \"13900005101\", \"recmobile\": \"13900005102\"}],"
                + " \"coupons\": [{\"owner\": \"" + PHONE + "\", \"id\": 51, \"title\": \"5元券\", \"sub_title\": \"5\", \"discount\": 5, \"least_cost\": 10},"
                + " {\"owner\": \"" + PHONE + "\", \"id\": 52, \"title\": \"满50减20\", \"sub_title\": \"20\", \"discount\": 20, \"least_cost\": 50}]}")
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

    private static Activity open(long expid, String sign) {
        android.app.Activity app = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        OfficeOrderActivity.startOfficeOrder(app, expid, sign);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(OfficeOrderActivity.class, intent).setup().get();
    }

    private static DialogFragment menu(Activity activity) {
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(BottomTextMenuFragment.class.getSimpleName());
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void showsTheStateOfTheOrderByItsState() throws Exception {
        Activity waiting = open(5102, "os2");
        TestSupport.waitFor(() -> text(waiting, R.id.tv_order_state_title).startsWith("下单成功"));
        assertEquals("下单成功，正在为您分派快递员", text(waiting, R.id.tv_order_state_title));
        // Its "more" menu names its rows: an order still waiting for a courier can be cancelled.
        waiting.findViewById(R.id.rl_more_operation).performClick();
        TestSupport.waitFor(() -> menu(waiting) != null && menu(waiting).getView() != null);
        ListView rows = menu(waiting).getView().findViewById(R.id.lv_menu);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            names.add(((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.menu_item)).getText().toString());
        }
        assertTrue(names.toString(), names.contains("取消订单"));
        assertFalse(names.toString(), names.contains(""));
        menu(waiting).dismiss();

        Activity coming = open(5101, "os1");
        TestSupport.waitFor(() -> text(coming, R.id.tv_order_com_number).contains("SE5101"));
        assertEquals("快递员正在上门取件，请保持电话畅通！", text(coming, R.id.tv_order_state_title));
        assertEquals("快递单号：SE5101", text(coming, R.id.tv_order_com_number));
    }

    /**
     * An order the courier has weighed and priced shows the server's bill: its total and the first- and extra-weight rows;
     * paying it offers the coupon its price reaches.
     */
    @Test
    public void showsTheBillOfAPricedOrder() throws Exception {
        Activity priced = open(5103, "os3");
        TestSupport.waitFor(() -> "¥16".equals(text(priced, R.id.tv_order_pay_price)));
        assertEquals("¥16", text(priced, R.id.tv_order_pay_price));
        RecyclerView fees = priced.findViewById(R.id.rl_fee_detail);
        assertEquals(2, fees.getAdapter().getItemCount());

        priced.findViewById(R.id.tv_pay_order).performClick();
        TestSupport.waitFor(() -> "优惠券".equals(lastFee(priced).getTitle()));
        assertEquals("-￥5.0 ＞", lastFee(priced).getValue());
    }

    /** The detail toggle opens the order's detail rows (its goods among them) above it, and its word turns to "收起". */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theDetailToggleShowsTheOrdersGoods() throws Exception {
        Activity coming = open(5101, "os1");
        TestSupport.waitFor(() -> text(coming, R.id.tv_order_com_number).contains("SE5101"));
        TextView toggle = coming.findViewById(R.id.tv_show_order_detail);
        assertEquals("展开详情", toggle.getText().toString());
        assertTrue(TestSupport.reachable(toggle));
        toggle.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("收起", toggle.getText().toString());
        TextView goods = coming.findViewById(R.id.tv_order_info_good);
        assertEquals("Docs/2.0kg", goods.getText().toString());
        assertTrue(TestSupport.reachable(goods));
        int[] g = new int[2], t = new int[2];
        goods.getLocationInWindow(g);
        toggle.getLocationInWindow(t);
        assertTrue(t[1] >= g[1] + goods.getHeight());
        assertEquals(View.VISIBLE, coming.findViewById(R.id.view_order_show_detail_line).getVisibility());
    }

    /** A paid order's detail asks once for a score from 1 to 10: the picked score goes with 提交, and the survey closes. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aPaidOrderAsksForAScore() throws Exception {
        FragmentActivity paid = (FragmentActivity) open(5104, "os4");
        TestSupport.waitFor(() -> paid.getSupportFragmentManager().findFragmentByTag("NPSDialog") != null);
        View survey = ((DialogFragment) paid.getSupportFragmentManager().findFragmentByTag("NPSDialog")).getView();
        TextView nine = survey.findViewById(R.id.qrb_9);
        assertEquals("9", nine.getText().toString());
        assertTrue(TestSupport.reachable(nine));
        nine.performClick();
        assertTrue(TestSupport.reachable(survey.findViewById(R.id.qrb_commit)));
        survey.findViewById(R.id.qrb_commit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("感谢反馈", ShadowToast.getTextOfLatestToast());
        assertEquals(null, paid.getSupportFragmentManager().findFragmentByTag("NPSDialog"));
    }

    private static OfficeOrderDetailItem lastFee(Activity a) {
        DialogFragment bill = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager()
                .findFragmentByTag("OfficialOrderHasBillInfoDialog");
        RecyclerView rows = bill == null || bill.getView() == null ? null : bill.getView().findViewById(R.id.rv_fee_detail);
        List<OfficeOrderDetailItem> data = rows == null ? new ArrayList<>() : ((OfficeOrderDetailFeeAdapter) rows.getAdapter()).getData();
        return data.isEmpty() ? new OfficeOrderDetailItem() : data.get(data.size() - 1);
    }
}
