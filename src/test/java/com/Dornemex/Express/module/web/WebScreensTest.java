package com.Dornemex.Express.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.complaint.ComplaintMainActivity;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.resp.MarketOrderList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The web screens other screens open: each loads the page it is opened with and does what its own buttons say. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    private static final String PAGE = "https://m.express-app.example/app/frame/cancelRule.jsp";
    private FragmentActivity host;

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    /** The intent the caller's start(...) builds on the host screen. */
    private Intent started() {
        return shadowOf(host).getNextStartedActivity();
    }

    private <T extends Activity> T open(Class<T> screen) {
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private FragmentActivity host() {
        return host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static String loaded(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.wv_web_content)).getLastLoadedUrl();
    }

    @Test
    public void cancelRulesPageClosesOnIKnow() {
        CancelPrincipleWebPageActivity.start(host(), PAGE); // as CancelOrderPresenterImpl.onReasonLinkClick
        CancelPrincipleWebPageActivity page = open(CancelPrincipleWebPageActivity.class);
        assertEquals(PAGE, loaded(page));
        page.findViewById(R.id.tv_i_know).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void insuredValueProtocolAgreesAndFeePageOpensSupport() {
        ValisProtocolWeb.startForResult(host(), "https://m.express-app.example/app/frame/valinsProtocol.jsp", 7);
        ValisProtocolWeb protocol = open(ValisProtocolWeb.class);
        TextView agree = protocol.findViewById(R.id.tv_i_know);
        assertEquals("阅读并同意", agree.getText().toString());
        agree.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(protocol).getResultCode());
        assertTrue(protocol.isFinishing());

        ValisFeeWeb.open(host(), "https://m.express-app.example/app/frame/claim.jsp"); // as the order screens
        ValisFeeWeb fee = open(ValisFeeWeb.class);
        assertEquals("https://m.express-app.example/app/frame/claim.jsp", loaded(fee));
        fee.findViewById(R.id.tv_i_know).performClick(); // 联系客服
        Intent chat = shadowOf(fee).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra("url").startsWith("https://support-chat.example/"));
    }

    @Test
    public void mallPageWearsTheMallTitleBar() {
        MallCenterWebPageActivity.start(host(), "https://m.mall.example/app/frame/pointRule.jsp", "");
        MallCenterWebPageActivity page = open(MallCenterWebPageActivity.class);
        assertEquals("https://m.mall.example/app/frame/pointRule.jsp", loaded(page));
        assertEquals(page.getColor(R.color.bg_mall_title_bar),
                ((ColorDrawable) page.findViewById(R.id.rl_header_title).getBackground()).getColor());
    }

    @Test
    public void orderHelpPageOpensTheComplaint() {
        MarketOrderList.MarkerOrder order = new MarketOrderList.MarkerOrder();
        OrderInfoUDeskWebActivity.start(host(), "https://m.help-center.example/help/?pagetype=1", false, 5101L, order);
        OrderInfoUDeskWebActivity page = open(OrderInfoUDeskWebActivity.class);
        assertEquals("https://m.help-center.example/help/?pagetype=1", loaded(page));
        TextView complaint = page.findViewById(R.id.tv_complaint);
        assertEquals("投诉", complaint.getText().toString());
        complaint.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ComplaintMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("data", 0));
        assertEquals(5101L, next.getLongExtra("expid", 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void companyHelpPageShowsTheCompanysContactAndItsOnlineService() {
        UDeskContactWebActivity.start(host(), "https://m.courier-help.example/help/", "Sample Express", "95500",
                "https://m.courier-help.example/chat/"); // as QueryResultFragment2
        UDeskContactWebActivity page = open(UDeskContactWebActivity.class);
        assertEquals("Sample Express:95500", ((TextView) page.findViewById(R.id.tv_complaint)).getText().toString());
        TextView online = page.findViewById(R.id.tv_online_contact);
        assertEquals("在线客服", online.getText().toString());
        online.performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("https://m.courier-help.example/chat/", chat.getStringExtra("url"));
    }

    /** The old "kuaidi100" page API (JsInterface) on the page without cache, called as a page calls it. */
    @Test
    public void noCachePageAnswersTheKuaidi100Api() {
        WebPageNoCacheActivity.startWithNumber(host(), PAGE, "Rules", null, false);
        WebPageNoCacheActivity page = open(WebPageNoCacheActivity.class);
        assertEquals(PAGE, loaded(page));
        assertEquals("Rules", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        JsInterface api = (JsInterface) shadowOf((WebView) page.findViewById(R.id.wv_web_content)).getJavascriptInterface("kuaidi100");
        api.copy("SE7100001");
        api.setTitleBarColor("#FF102030");
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SE7100001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(0xFF102030, ((ColorDrawable) page.findViewById(R.id.rl_header_title).getBackground()).getColor());
        api.closeWebPage();
        assertTrue(page.isFinishing());
    }
}
