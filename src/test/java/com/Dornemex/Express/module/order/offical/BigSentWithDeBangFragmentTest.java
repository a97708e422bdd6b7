package com.Dornemex.Express.module.order.offical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dispatch.DispatchActivity;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.eltara.common.database.table.AddressBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** A DeBang big parcel just placed: its page shows the order, and "order again" opens the big-send tab with its sender. */
@RunWith(RobolectricTestRunner.class)
public class BigSentWithDeBangFragmentTest {

    private static final String PHONE = "13800000155";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 7155, \"sign\": \"s7155\","
                + " \"orderType\": 2, \"sentOrderType\": \"BIGSENT\", \"kuaidiCom\": \"debangwuliu\", \"kuaidiComName\": \"DeBang\", \"tabId\": \"GOTWAIT\", \"tabIdName\": \"Waiting\", \"price\": \"60\","
                + " \"sendName\": \"Ann\", \"sendcity\": \"Shanghai\", \"sendmobile\": \"13900001551\", \"sendxzq\": \"Shanghai#Shanghai#Huangpu\", \"sendaddr\": \"1 Sample Road\","
                + " \"recName\": \"Bob\", \"reccity\": \"Hangzhou\", \"recmobile\": \"13900001552\", \"recxzq\": \"Zhejiang#Hangzhou#Xihu\", \"recaddr\": \"2 Lake Road\","
                + " \"cargo\": \"sofa\", \"weight\": \"30\"}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    /** The shown text view with this text (the order page's buttons have no ids of their own). */
    private static TextView shown(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsThePlacedOrderAndOrdersAgain() throws Exception {
        Bundle args = BigSentWithDeBangFragment.newInstance("s7155", 7155, true, null).getArguments();
        args.putString("fragmentName", BigSentWithDeBangFragment.class.getName());
        FragmentActivity a = Robolectric.buildActivity(FragmentContainerActivity.class, new Intent().putExtras(args)).setup().get();
        View page = a.getWindow().getDecorView();
        TestSupport.waitFor(() -> shown(page, "再下一单") != null);
        assertEquals("Waiting", ((TextView) a.findViewById(R.id.tv_dispatch_order_state)).getText().toString());
        assertEquals("DeBang单号：暂无快递单号", ((TextView) a.findViewById(R.id.tv_exp_number)).getText().toString());

        shown(page, "再下一单").performClick();
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals(DispatchActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(DispatchActivity.TAB_BIG_SENT, again.getIntExtra(DispatchActivity.TAB_POSITION_KEY, -1));
        assertEquals("Ann", ((AddressBook) again.getSerializableExtra("send")).getName());
    }

    @Test
    public void showsACancelledOrderThatHasNoUpdateTime() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 7156, \"sign\": \"s7156\","
                + " \"orderType\": 2, \"sentOrderType\": \"BIGSENT\", \"kuaidiCom\": \"debangwuliu\", \"kuaidiComName\": \"DeBang\", \"tabId\": \"4\", \"tabIdName\": \"Cancelled\","
                + " \"price\": \"60\", \"cancelmsg\": \"plans changed\"}]}").getBytes(StandardCharsets.UTF_8)));
        Bundle args = BigSentWithDeBangFragment.newInstance("s7156", 7156, false, null).getArguments();
        args.putString("fragmentName", BigSentWithDeBangFragment.class.getName());
        FragmentActivity a = Robolectric.buildActivity(FragmentContainerActivity.class, new Intent().putExtras(args)).setup().get();
        View page = a.getWindow().getDecorView();
        TestSupport.waitFor(() -> shown(page, "取消原因：plans changed") != null);
        assertNotNull(shown(page, "取消原因：plans changed"));
        assertEquals("Cancelled", ((TextView) a.findViewById(R.id.tv_dispatch_order_state)).getText().toString());
    }
}
