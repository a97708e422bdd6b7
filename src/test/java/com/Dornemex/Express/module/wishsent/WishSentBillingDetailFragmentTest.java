package com.Dornemex.Express.module.wishsent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.market.BillingDetailsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** A picked-up wish-send order still to be paid: its pay button opens the wish-send bill with the fee parts and the usable coupon taken off. */
@RunWith(RobolectricTestRunner.class)
public class WishSentBillingDetailFragmentTest {

    private static final String PHONE = "13800000391";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"coupons\": [{\"owner\": \"" + PHONE + "\", \"id\": 39, \"title\": \"5元券\", \"discount\": 5, \"least_cost\": 10},"
                + " {\"owner\": \"" + PHONE + "\", \"id\": 40, \"title\": \"满50减20\", \"discount\": 20, \"least_cost\": 50}],"
                + " \"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 3901, \"sign\": \"wish_3901\","
                + " \"tabId\": \"5\", \"tabIdName\": \"已取件\", \"paystatus\": \"WAITPAY\", \"orderType\": 4, \"kuaidiCom\": \"zhongtong\", \"kuaidiComName\": \"中通\","
                + " \"sendName\": \"Ann\", \"sendmobile\": \"13900003911\", \"sendxzq\": \"上海市#上海市#黄浦区\", \"sendaddr\": \"人民大道1号\","
                + " \"recName\": \"Bob\", \"recmobile\": \"13900003912\", \"recxzq\": \"江苏省#南京市#玄武区\", \"recaddr\": \"中山路2号\", \"price\": 20,"
                + " \"created\": \"2026-12-01 10:00:00\", \"priceDetail\": {\"firstprice\": 12, \"overprice\": 8}}]}")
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
    public void payButtonOpensTheBillWithTheCouponTakenOff() throws Exception {
        FragmentActivity app = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WishSentOrderMainActivity.start(app, "wish_3901", 3901);
        FragmentActivity detail = Robolectric.buildActivity(WishSentOrderMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = detail.getWindow().getDecorView();
        TestSupport.waitFor(() -> find(root, R.id.tv_pay_final) != null);
        find(root, R.id.tv_pay_final).performClick();
        Intent bill = shadowOf(detail).getNextStartedActivity();
        assertEquals(BillingDetailsActivity.class.getName(), bill.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(BillingDetailsActivity.class, bill).setup().get();
        TextView total = page.findViewById(R.id.tv_expect_pay_total);
        TestSupport.waitFor(() -> total.getText().toString().endsWith("元"));
        assertEquals("12元", ((TextView) page.findViewById(R.id.tv_first_weight_price)).getText().toString());
        assertEquals("8元", ((TextView) page.findViewById(R.id.tv_second_weight_price)).getText().toString());
        assertEquals("15元", total.getText().toString());
        assertEquals("您有1张可使用的优惠券", ((TextView) page.findViewById(R.id.tv_coupon_count_title)).getText().toString());
    }

    @Test
    public void aSignInWhileTheBillIsOpenListsEachCouponOnce() throws Exception {
        FragmentActivity app = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WishSentOrderMainActivity.start(app, "wish_3901", 3901);
        FragmentActivity detail = Robolectric.buildActivity(WishSentOrderMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = detail.getWindow().getDecorView();
        TestSupport.waitFor(() -> find(root, R.id.tv_pay_final) != null);
        find(root, R.id.tv_pay_final).performClick();
        Activity page = Robolectric.buildActivity(BillingDetailsActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        TextView total = page.findViewById(R.id.tv_expect_pay_total);
        TestSupport.waitFor(() -> total.getText().toString().endsWith("元"));

        // The bill loads its price again on a sign-in; the total is written again once it has.
        total.setText("");
        EventBus.getDefault().post(new LoginEvent());
        TestSupport.waitFor(() -> total.getText().toString().endsWith("元"));
        page.findViewById(R.id.iv_coupon_use).performClick();

        RecyclerView coupons = page.findViewById(R.id.rv_billing_detail);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) coupons.getAdapter()).getData().size());
    }

    /** The shown view of that id, scrolling the detail list down to its footers first. */
    private static View find(View v, int id) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
        }
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
