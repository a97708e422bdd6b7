package com.Dornemex.Express.module.wishsent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;

import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** From the wish-send order detail of a paid order, the fee-detail link opens the wish-send billing page with the amount paid and the discount. */
@RunWith(RobolectricTestRunner.class)
public class WishSentPayOrderFragmentTest {

    private static final String PHONE = "13800000381";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 3801, \"sign\": \"wish_3801\","
                + " \"tabId\": \"3\", \"tabIdName\": \"待取件\", \"paystatus\": \"PAYED\", \"orderType\": 7, \"kuaidiCom\": \"zhongtong\", \"kuaidiComName\": \"中通\","
                + " \"sendName\": \"Ann\", \"sendmobile\": \"13900003811\", \"sendxzq\": \"上海市#上海市#黄浦区\", \"sendaddr\": \"人民大道1号\","
                + " \"recName\": \"Bob\", \"recmobile\": \"13900003812\", \"recxzq\": \"江苏省#南京市#玄武区\", \"recaddr\": \"中山路2号\", \"price\": 15, \"payamount\": \"12\", \"paycost\": 3, \"created\": \"2026-12-01 10:00:00\", \"priceDetail\": {\"freight\": \"15\"}}]}")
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
    public void feeDetailOpensThePayPage() throws Exception {
        FragmentActivity app = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WishSentOrderMainActivity.start(app, "wish_3801", 3801);
        FragmentActivity activity = Robolectric.buildActivity(WishSentOrderMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        TestSupport.waitFor(() -> find(root, R.id.tv_click_2_show_detail, "hide") != null);
        find(root, R.id.tv_click_2_show_detail, "hide").performClick();
        TestSupport.waitFor(() -> find(root, R.id.tv_get_feed_detail, null) != null);
        find(root, R.id.tv_get_feed_detail, null).performClick();
        TestSupport.waitFor(() -> pay(activity) != null && pay(activity).getView() != null && texts(pay(activity).getView()).contains("-3.0元"));
        String shown = texts(pay(activity).getView());
        assertTrue(shown, shown.contains("12元"));
    }

    /** The shown view of that id (and tag), scrolling the detail list down to its footers first. */
    private static View find(View v, int id, Object tag) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
        }
        if (v.getId() == id && v.isShown() && (tag == null || tag.equals(v.getTag()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id, tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Fragment pay(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WishSentPayOrderFragment) {
                return f;
            }
        }
        return null;
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
