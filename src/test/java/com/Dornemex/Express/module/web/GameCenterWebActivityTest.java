package com.Dornemex.Express.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import wendu.dsbridge.DWebView;

/** The game page as the ad navigator opens it; its page calls the dsbridge game API (GameApiImpl / MeishuAdVideoApi). */
@RunWith(RobolectricTestRunner.class)
public class GameCenterWebActivityTest {

    private static final String GAME = "https://game.parcel.example/play/";

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    private static GameCenterWebActivity open(String adType) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameCenterWebActivity.start(host, "Games", GAME, adType); // as AdsNavigator / LinkRouter
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(GameCenterWebActivity.class, intent).setup().get();
    }

    /** A call of the page: _dsbridge.call(method, '{"data": ...}'). */
    private static String call(DWebView web, String method, String data) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        Method m = bridge.getClass().getDeclaredMethod("call", String.class, String.class);
        m.setAccessible(true);
        String answer = (String) m.invoke(bridge, method, "{\"data\":" + data + "}");
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    @Test
    public void gamePageTellsThePageThatNoAdCameCopiesAndCloses() throws Exception {
        GameCenterWebActivity page = open("game");
        DWebView web = page.findViewById(R.id.d_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(GAME + "?deviceId="));
        call(web, "_dsb.dsinit", "null");

        call(web, "displayAD", "{\"name\":\"coins\",\"adconfig\":[{\"type\":\"gdt\",\"sub_type\":\"T_INSPIRE\",\"code\":\"app1/pos1\"}]}");
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("adresult") && js.contains("coins") && js.contains("noad\\\":true"));

        call(web, "copy", "{\"type\":\"copy\",\"desc\":\"GIFT-7\"}");
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GIFT-7", clip.getPrimaryClip().getItemAt(0).getText().toString());

        call(web, "closeWebView", "null");
        assertTrue(page.isFinishing());
    }

    @Test
    public void meishuPageKeepsTheGamesDataAndReportsNoRewardVideo() throws Exception {
        GameCenterWebActivity page = open("meishu");
        DWebView web = page.findViewById(R.id.d_webview);
        call(web, "_dsb.dsinit", "null");
        call(web, "javaSetADData", "\"level-3\"");
        assertTrue(call(web, "javaGetADData", "null").contains("level-3"));

        call(web, "javaOpenADVideo", "null");
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("updateGameData") && js.contains("type\\\\\\\":0"));

        call(web, "javaCloseHtml", "null");
        assertTrue(page.isFinishing());
    }
}
