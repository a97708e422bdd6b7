package com.Dornemex.Express.module.mall.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.mall.MallCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** Points mall goods: a tap on the goods opens its detail from the server, and exchanging it spends the account's points; the dialog that says so closes. */
@RunWith(RobolectricTestRunner.class)
public class GoodDetailFragmentTest {

    private static final String PHONE = "13800000724";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"mallGoods\": [{\"itemId\": \"301\", \"title\": \"Umbrella\", \"credits\": 60,"
                + " \"quantity\": 1, \"status\": \"2\", \"goodsType\": \"1\"}],"
                + " \"points\": [{\"owner\": \"" + PHONE + "\", \"credits\": 100, \"addorcut\": 1, \"description\": \"寄件奖励\"}]}")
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

    private static View find(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The goods picture of the mall's goods grid, the list scrolled down to it. */
    private static View goodsImage(MallCenterActivity mall) {
        RecyclerView list = mall.findViewById(R.id.rv_list);
        for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            View image = find(list, R.id.iv_mall_goods_image);
            if (image != null) return image;
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void exchangesTheGoodsForPoints() throws Exception {
        MallCenterActivity mall = Robolectric.buildActivity(MallCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallCenterActivity.class)).setup().get();
        TestSupport.waitFor(() -> goodsImage(mall) != null);
        goodsImage(mall).performClick();

        TestSupport.waitFor(() -> detail(mall) != null
                && "Umbrella".equals(((TextView) detail(mall).getView().findViewById(R.id.tv_good_name)).getText().toString()));
        detail(mall).getView().findViewById(R.id.tv_exchange_good).performClick();
        TestSupport.waitFor(() -> mall.getSupportFragmentManager().findFragmentByTag("ExchangeGoodDialog") != null
                && ((DialogFragment) mall.getSupportFragmentManager().findFragmentByTag("ExchangeGoodDialog")).getDialog() != null);
        DialogFragment done = (DialogFragment) mall.getSupportFragmentManager().findFragmentByTag("ExchangeGoodDialog");
        assertEquals("兑换成功", ((TextView) done.getDialog().findViewById(R.id.tv_good_success)).getText().toString());
        // a coupon has no exchange code: its row, with the copy button, is hidden; the dialog closes from its close row
        assertFalse(done.getDialog().findViewById(R.id.tv_exchange_copy).isShown());
        View close = done.getDialog().findViewById(R.id.cl_exchange_good);
        assertTrue(TestSupport.reachable(close));
        close.performClick();
        TestSupport.waitFor(() -> mall.getSupportFragmentManager().findFragmentByTag("ExchangeGoodDialog") == null);
        assertNull(mall.getSupportFragmentManager().findFragmentByTag("ExchangeGoodDialog"));
    }

    private static Fragment detail(MallCenterActivity mall) {
        Fragment f = mall.getSupportFragmentManager().findFragmentByTag(GoodDetailFragment.class.getSimpleName());
        return f == null || f.getView() == null ? null : f;
    }
}
