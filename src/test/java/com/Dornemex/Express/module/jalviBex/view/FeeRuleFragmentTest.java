package com.Dornemex.Express.module.jalviBex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.jalviBex.FreshSendForm;
import com.Dornemex.Express.module.main.FragmentContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** The fresh send's fee rule page: fresh send form -> goods form -> tv_rule opens FeeRuleFragment. */
@RunWith(RobolectricTestRunner.class)
public class FeeRuleFragmentTest {

    private static final String PHONE = "13800000362";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        FreshSendForm.start(server, ("{\"brands\": [{\"kind\": \"fresh\", \"com\": \"coldexpress\", \"name\": \"冷运\", \"useable\": \"Y\","
                + " \"firstWeight\": 1, \"firstPrice\": 20, \"overPrice\": 5, \"serviceTypes\": [{\"serviceType\": \"标快\", \"price\": 20}]}]}"), PHONE);
    }

    @After
    public void stop() {
        FreshSendForm.stop(server);
    }

    @Test
    public void goodsFormOpensTheFeeRule() throws Exception {
        FragmentActivity send = FreshSendForm.open(PHONE, "13900003622");
        FreshSendForm.view(send, R.id.item_goods_info).performClick();
        Intent goodsForm = shadowOf(send).getNextStartedActivityForResult().intent;

        FragmentActivity goods = Robolectric.buildActivity(FragmentContainerActivity.class, goodsForm).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        goods.findViewById(R.id.tv_rule).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Fragment top = goods.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals(FeeRuleFragment.class, top.getClass());
        assertTrue(hasText(top.getView(), "计费规则"));
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
