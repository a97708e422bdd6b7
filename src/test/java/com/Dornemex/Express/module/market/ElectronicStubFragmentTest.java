package com.Dornemex.Express.module.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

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

/** "电子存根" on a picked-up market order's detail opens the e-waybill stub of that order; the stub, kept by a long press, can be reached. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicStubFragmentTest {

    private static final String PHONE = "13800000722";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"orders\": [{\"owner\": \"" + PHONE + "\", \"expid\": 7221, \"sign\": \"mk722\","
                + " \"tabId\": \"GOT\", \"kuaidiCom\": \"sample_express\", \"kuaidiComName\": \"Sample Express\", \"kuaidiNum\": \"SE7221\","
                + " \"created\": \"2026-12-14 10:00:00\", \"cargo\": \"文件\", \"weight\": \"2\", \"sendName\": \"Ann\", \"sendmobile\": \"13900007221\","
                + " \"sendxzq\": \"Shanghai#Shanghai#Huangpu\", \"sendaddr\": \"1 Sample Road\", \"recName\": \"Bob\", \"recmobile\": \"13900007222\","
                + " \"recxzq\": \"Zhejiang#Hangzhou#Xihu\", \"recaddr\": \"2 Lake Road\", \"mktInfo\": {\"name\": \"Corner depot\", \"sign\": \"mk722\"}}]}")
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
    @Config(qualifiers = "w360dp-h740dp")
    public void showsTheStubOfTheOrder() throws Exception {
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), MarketOrderDetailActivity.class);
        intent.putExtras(MarketOrderDetailActivity.newArguments("mk722", 7221L));
        FragmentActivity page = Robolectric.buildActivity(MarketOrderDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the detail starts its load on a timer
        TextView stubButton = page.findViewById(R.id.tv_order_first_btn);
        TestSupport.waitFor(() -> "电子存根".contentEquals(stubButton.getText()) && stubButton.getVisibility() == View.VISIBLE);
        stubButton.performClick();

        TestSupport.waitFor(() -> stub(page) != null);
        View stub = stub(page).getView();
        assertEquals("SE7221", ((TextView) stub.findViewById(R.id.tv_exp_num)).getText().toString());
        assertEquals("Bob 13900007222 ZhejiangHangzhouXihu2 Lake Road", ((TextView) stub.findViewById(R.id.tv_rec_info)).getText().toString());
        // the stub, which a long press saves as a picture, holds what it shows
        View card = stub.findViewById(R.id.root_view);
        assertTrue(TestSupport.reachable(card));
        assertTrue(stub.findViewById(R.id.tv_exp_num).getParent() == card);
    }

    private static Fragment stub(FragmentActivity page) {
        Fragment f = page.getSupportFragmentManager().findFragmentByTag(ElectronicStubFragment.class.getSimpleName());
        return f == null || f.getView() == null ? null : f;
    }
}
