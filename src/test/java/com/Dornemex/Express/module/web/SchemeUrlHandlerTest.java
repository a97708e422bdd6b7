package com.Dornemex.Express.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.applink.service.AddressModifyListActivityForAppLink;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.privacy.PrivacyProtocolActivity;
import com.Dornemex.Express.pojo.NativeAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Links inside web pages: an ad's page opened by LinkRouter (SchemeUrlHandler), its links into the app, the privacy terms (AboutUrlInterceptor, AppLinkInterceptor). */
@RunWith(RobolectricTestRunner.class)
public class SchemeUrlHandlerTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    @Test
    public void adPageAsksBeforeLeavingByItsProtocolAndHandsPhoneLinksToTheSystem() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NativeAds ad = new NativeAds(null, "https://m.partner-shop.example/sale/", "ad7", "custom", "partnershop://");
        LinkRouter.openNativeAd(host, ad); // as BannerNativeAds on a tap of the banner
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.wv_web_content);
        assertEquals("https://m.partner-shop.example/sale/", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(web, "partnershop://item/7"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(page).getNextStartedActivity()); // nothing leaves before the user agrees
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent out = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("partnershop://item/7", out.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(web, "tel:95500"));
        assertEquals("tel:95500", shadowOf(page).getNextStartedActivity().getDataString());

        // a link into the app opens the screen that declares it
        assertTrue(client.shouldOverrideUrlLoading(web, "kuaidi100://address/manager"));
        Intent app = shadowOf(page).getNextStartedActivity();
        assertEquals(AddressModifyListActivityForAppLink.class.getName(), app.getComponent().getClassName());
        assertEquals("kuaidi100://address/manager", app.getDataString());

        assertFalse(client.shouldOverrideUrlLoading(web, "https://m.partner-shop.example/sale/2")); // the page loads it
    }

    @Test
    public void miniProgramLinkWithoutAPathIsTakenByTheAppNotLoadedAsAPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinkRouter.openNativeAd(host, new NativeAds(null, "https://m.partner-shop.example/sale/", "ad7", "custom", null));
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.wv_web_content);

        // the mini program's home page: no path parameter
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "miniapp://launch?userName=gh_0a1b2c3d4e5f"));
    }

    @Test
    public void privacyTermsOpenTheAppsAboutPagesInAWebPageAndSmsLinksInTheSystem() {
        FragmentActivity splash = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        splash.startActivity(new Intent(splash, PrivacyProtocolActivity.class)); // as SplashPresenter on the first start
        PrivacyProtocolActivity terms = Robolectric.buildActivity(PrivacyProtocolActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        WebView web = terms.findViewById(R.id.wv_privacy_protocol);
        WebViewClient client = shadowOf(web).getWebViewClient(); // AboutUrlInterceptor, then AppLinkInterceptor

        assertTrue(client.shouldOverrideUrlLoading(web, "https://m.parcelapp.example/about/privacy.jsp"));
        Intent about = shadowOf(terms).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("https://m.parcelapp.example/about/privacy.jsp", about.getStringExtra("url"));

        assertTrue(client.shouldOverrideUrlLoading(web, "sms:10690000"));
        assertEquals("sms:10690000", shadowOf(terms).getNextStartedActivity().getDataString());
        assertFalse(client.shouldOverrideUrlLoading(web, "https://m.expresshub.example/about/regprotocol.jsp?p=2"));
    }
}
