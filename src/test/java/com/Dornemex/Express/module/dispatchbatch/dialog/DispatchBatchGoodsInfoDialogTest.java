package com.Dornemex.Express.module.dispatchbatch.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.GoodsBean;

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
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import apiserver.ApiServer;

/** The goods dialog of a batch receiver (DispatchBatchGoodsInfoDialog), opened on goods saved before. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class DispatchBatchGoodsInfoDialogTest {

    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream("{}".getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, "13800000752");
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static View open(DispatchGoodBean saved, double valinsFee) throws Exception {
        GoodsBean clothes = new GoodsBean();
        clothes.setName("衣物");
        clothes.setData(Arrays.asList("鞋", "鞋垫"));
        ArrayList<GoodsBean> goods = new ArrayList<>();
        goods.add(clothes);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DispatchBatchGoodsInfoDialog dialog = DispatchBatchGoodsInfoDialog.newInstance(saved, valinsFee, 0.005, 2, 20000, true, true, goods);
        dialog.show(host.getSupportFragmentManager(), "goods");
        TestSupport.waitFor(() -> dialog.getView() != null);
        return dialog.getView();
    }

    private static DispatchGoodBean saved() {
        DispatchGoodBean saved = new DispatchGoodBean();
        saved.setGoodsName("衣物");
        saved.setWeight("1");
        return saved;
    }

    /** With the couriers' message tags not to be had, the receiver's saved remark is still in its field. */
    @Test
    public void theSavedRemarkIsShownWhenTheMessageTagsFail() throws Exception {
        DispatchGoodBean saved = saved();
        saved.setComment("放门口 ");
        String base = System.getProperty(ApiServer.BASE_PROPERTY);
        System.setProperty(ApiServer.BASE_PROPERTY, "http://127.0.0.1:1"); // nothing answers there
        try {
            View goods = open(saved, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(500); // the refused request ends
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("放门口 ", ((EditText) goods.findViewById(R.id.et_extra_things)).getText().toString());
        } finally {
            System.setProperty(ApiServer.BASE_PROPERTY, base);
        }
    }

    /** Opened with no goods list at hand and the goods list not to be had, the dialog says so. */
    @Test
    public void aGoodsListThatFailsIsToldToTheUser() throws Exception {
        String base = System.getProperty(ApiServer.BASE_PROPERTY);
        System.setProperty(ApiServer.BASE_PROPERTY, "http://127.0.0.1:1"); // nothing answers there
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            DispatchBatchGoodsInfoDialog.newInstance(saved(), 0, 0.005, 2, 20000, true, true, null)
                    .show(host.getSupportFragmentManager(), "goods");
            TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("网络连接失败,请稍后重试", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty(ApiServer.BASE_PROPERTY, base);
        }
    }

    /** Only the sub-goods saved are ticked again, not one whose name lies inside a saved one. */
    @Test
    public void onlyTheSavedSubGoodsAreTicked() throws Exception {
        DispatchGoodBean saved = saved();
        saved.setGoodsSubItems("鞋垫");
        View goods = open(saved, 0);
        ViewGroup subs = goods.findViewById(R.id.fl_goods_sub_item);
        TestSupport.waitFor(() -> subs.getChildCount() == 2);
        assertFalse("鞋", ((CheckBox) subs.getChildAt(0)).isChecked());
        assertTrue("鞋垫", ((CheckBox) subs.getChildAt(1)).isChecked());
    }

    /** With no insurance to be had (fee -1), the insured or not choice is not offered. */
    @Test
    public void noInsuranceChoiceWhenInsuranceIsNotOffered() throws Exception {
        View goods = open(saved(), -1);
        assertEquals(View.GONE, goods.findViewById(R.id.radio_group_pay_mode).getVisibility());
    }
}
