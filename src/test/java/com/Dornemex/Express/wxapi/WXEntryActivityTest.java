package com.Dornemex.Express.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.Dornemex.Express.module.login.TestSupport;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat returns an authorisation result to the app: the entry screen tells the user and closes. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    /** The intent WeChat sends back with the response (the WeChat SDK's own checksum of its content). */
    private static Intent fromWeChat(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdk = 638067200;
        return new Intent(app, WXEntryActivity.class).putExtras(bundle)
                .putExtra("_mmessage_sdkVersion", sdk).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdk, "com.tencent.mm"))
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    @Test
    public void reportsTheAuthorisationAndCloses() {
        WXOpenBusinessView.Resp resp = new WXOpenBusinessView.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.businessType = "wxpayScoreEnable";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).setup().get();
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
