package com.Dornemex.Express.module.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.member.dialog.MemberRuleDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The member rules dialog's page calls the "kuaidi100" bridge (WebJsBridge) as a page does: copy, open a page. */
@RunWith(RobolectricTestRunner.class)
public class WebJsBridgeTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    @Test
    public void rulesPageCopiesAndOpensPages() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MemberRuleDialog dialog = MemberRuleDialog.newInstance("活动规则", "我知道了"); // as MemberCardPresenter
        dialog.show(host.getSupportFragmentManager(), "MemberRuleDialog");
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = dialog.getDialog().findViewById(R.id.wb);
        webbridge.WebJsBridge bridge = (webbridge.WebJsBridge) shadowOf(web).getJavascriptInterface("kuaidi100");

        bridge.copy("{\"type\":\"copy\",\"desc\":\"VIP-2026\"}");
        ClipboardManager clip = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("VIP-2026", clip.getPrimaryClip().getItemAt(0).getText().toString());

        bridge.openNewWebView("{\"url\":\"https://m.express.example/activity/vip.html\",\"title\":\"VIP\"}");
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.express.example/activity/vip.html", page.getStringExtra("url"));
        assertEquals("VIP", page.getStringExtra("key_word"));
    }
}
