package com.Dornemex.Express.module.orderimport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.resp.dianshang.OrderImportBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The e-shop login page of the order import: opens the shop's login page; the page hands back the account typed in. */
@RunWith(RobolectricTestRunner.class)
public class LoadDianShangActivityTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    @Test
    public void opensTheShopsLoginPageAndKeepsTheAccountThePageHandsBack() {
        OrderImportBean shop = new OrderImportBean();
        shop.setId("shop_a");
        shop.setName("Shop A");
        shop.setLogin_url("https://login.shop-a.example/m/login");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoadDianShangActivity.start(host, true, null, shop); // as OrderImporterFragment for an unbound shop
        Intent intent = shadowOf(host).getNextStartedActivity();
        LoadDianShangActivity page = Robolectric.buildActivity(LoadDianShangActivity.class, intent).setup().get();

        assertEquals("Shop A", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.wv_load_taobao);
        assertEquals("https://login.shop-a.example/m/login", shadowOf(web).getLastLoadedUrl());

        JsInterface android = (JsInterface) shadowOf(web).getJavascriptInterface("android");
        android.saveUserName("buyer_li");
        android.savePassword("s3cret");
        assertEquals("buyer_li", CredentialStore.loadUserName(page, "shop_a"));
        assertEquals("s3cret", CredentialStore.loadPassword(page, "shop_a"));
    }
}
