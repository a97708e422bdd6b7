package com.Dornemex.Express.module.dispatchorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.pay.dispatch.DispatchOrderPayFragment;
import com.Dornemex.Express.module.login.TestSupport;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import apiserver.ApiServer;

/** The pay page of a dispatched order, opened from the order's pay line. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class DispatchOrderPayFragmentTest {

    private static final String PHONE = "13801400001";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 20011, \"dispatchId\": 20012,"
                + " \"sign\": \"d20011\", \"orderType\": 6, \"tabId\": \"5\", \"tabIdName\": \"已取件\", \"paystatus\": \"WAITPAY\","
                + " \"paywayen\": \"WXAPP_PAYAFTER\", \"price\": 12, \"fees\": [{\"label\": \"运费\", \"price\": 1200, \"type\": \"normal\"}],"
                + " \"sendName\": \"Ann\", \"sendmobile\": \"13801400002\", \"sendxzq\": \"上海市#上海市#黄浦区\", \"sendaddr\": \"1 Sample Road\","
                + " \"recName\": \"Bob\", \"recmobile\": \"13801400003\", \"recxzq\": \"浙江省#杭州市#西湖区\", \"recaddr\": \"2 Lake Road\"}]}")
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

    /** The order page and the pay page load on timers of the main looper: time is let run while waiting. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    private static View payLine(RecyclerView list) {
        BaseQuickAdapter<?, ?> adapter = list == null ? null : (BaseQuickAdapter<?, ?>) list.getAdapter();
        return adapter == null || adapter.getFooterLayout() == null ? null : adapter.getFooterLayout().findViewById(R.id.tv_pay_final);
    }

    /** A picked-up order paid by WeChat pay score: its pay page warns that the fee may have to be paid by hand. */
    @Test
    public void aPayScoreOrdersPayPageWarnsOfPayingByHand() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DispatchOrderMainActivity.start(from, 20012, 20011);
        FragmentActivity order = Robolectric.buildActivity(DispatchOrderMainActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // the pay line is a footer of the order's list: a user scrolls down to it
        RecyclerView list = order.findViewById(R.id.rv_list);
        waitFor(() -> payLine(list) != null && payLine(list).hasOnClickListeners());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View payLine = order.findViewById(R.id.tv_pay_final);
        assertTrue(TestSupport.reachable(payLine));
        payLine.performClick();
        waitFor(() -> order.findViewById(R.id.id_pay_button_tips) != null && order.findViewById(R.id.id_pay_button_tips).isShown());
        assertTrue(order.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DispatchOrderPayFragment);
        TextView tips = order.findViewById(R.id.id_pay_button_tips);
        assertTrue(TestSupport.reachable(tips));
        assertEquals("若对价格有疑问，请先联系快递员再支付\n费用超过微信支付分免密支付最大限额，需手动支付", tips.getText().toString());
    }
}
