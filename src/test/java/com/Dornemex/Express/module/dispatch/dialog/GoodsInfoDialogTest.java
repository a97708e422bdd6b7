package com.Dornemex.Express.module.dispatch.dialog;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** The goods dialog (GoodsInfoDialog) on a phone's screen: a goods list that cannot be had is told to the user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class GoodsInfoDialogTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        System.clearProperty(ApiServer.BASE_PROPERTY);
        server.stop();
    }

    @Test
    public void aGoodsListThatFailsIsToldToTheUser() throws Exception {
        String base = server.start();
        server.stop(); // gone: the goods list now fails with a network error
        System.setProperty(ApiServer.BASE_PROPERTY, base);
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GoodsInfoDialog.newInstance(null).show(a.getSupportFragmentManager(), "GoodsInfoDialog");

        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络连接失败,请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
