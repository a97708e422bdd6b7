package com.Dornemex.Express.module.globalsentsorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.globalsents.GlobalSentsFragment;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.pay.plainpay.PlainPayFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** A delivered international order's "再下一单" opens the international send form with the order's sender; an unpaid one's pay opens the pay page. */
@RunWith(RobolectricTestRunner.class)
public class ZalvaLixOrderFragmentTest {

    private static final String PHONE = "13800000343";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 3403, \"sign\": \"global_ems_3403\","
                + " \"tabId\": \"5\", \"paystatus\": \"PAYED\", \"orderType\": 11, \"kuaidiCom\": \"ems\","
                + " \"sendName\": \"Ann\", \"sendmobile\": \"13900003431\", \"sendxzq\": \"上海市#上海市#黄浦区\", \"sendaddr\": \"人民大道1号\","
                + " \"recName\": \"Bob\", \"recmobile\": \"4155550100\", \"recxzq\": \"美国#加利福尼亚州\", \"recaddr\": \"1 Market St\", \"price\": 180,"
                + " \"mktInfo\": {\"sign\": \"global_ems_3403\", \"needDeclare\": \"N\"}},"
                + "{\"owner\": \"" + PHONE + "\", \"expid\": 3404, \"sign\": \"global_ems_3404\","
                + " \"tabId\": \"2\", \"paystatus\": \"WAITPAY\", \"orderType\": 11, \"kuaidiCom\": \"ems\","
                + " \"sendName\": \"Ann\", \"sendmobile\": \"13900003431\", \"sendxzq\": \"上海市#上海市#黄浦区\", \"sendaddr\": \"人民大道1号\","
                + " \"recName\": \"Bob\", \"recmobile\": \"4155550100\", \"recxzq\": \"美国#加利福尼亚州\", \"recaddr\": \"1 Market St\", \"price\": 180,"
                + " \"mktInfo\": {\"sign\": \"global_ems_3404\", \"needDeclare\": \"N\"}}]}")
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
    public void sendAgainFillsTheSendForm() throws Exception {
        FragmentActivity app = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobalSentsOrderMainActivity.start(app, "global_ems_3403", 3403);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(GlobalSentsOrderMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> "再下一单".equals(text(activity, R.id.tv_order_first_btn)));
        activity.findViewById(R.id.tv_order_first_btn).performClick();
        TestSupport.waitFor(() -> current(activity) instanceof GlobalSentsFragment && "Ann".equals(text(activity, R.id.tv_send_name)));

        assertEquals("Ann", text(activity, R.id.tv_send_name));
    }

    @Test
    public void payingOpensThePayPageWithItsPayButton() throws Exception {
        FragmentActivity app = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobalSentsOrderMainActivity.start(app, "global_ems_3404", 3404);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(GlobalSentsOrderMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> footer(activity, R.id.tv_pay_final) != null);
        footer(activity, R.id.tv_pay_final).performClick();
        TestSupport.waitFor(() -> current(activity) instanceof PlainPayFragment && current(activity).getView() != null);

        assertEquals(PlainPayFragment.class, current(activity).getClass());
        assertNotNull(current(activity).getView().findViewById(R.id.id_pay_button));
    }

    /** A view of the order's list footer, which the list lays out only when scrolled to. */
    private static View footer(FragmentActivity a, int id) {
        RecyclerView list = a.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = list == null ? null : (BaseQuickAdapter<?, ?>) list.getAdapter();
        return adapter == null || adapter.getFooterLayout() == null ? null : adapter.getFooterLayout().findViewById(id);
    }

    private static Fragment current(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static String text(FragmentActivity a, int id) {
        TextView view = a.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
