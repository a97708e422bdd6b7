package com.Dornemex.Express.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.web.jsbridge.JsBridge;
import com.Dornemex.Express.pojo.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/** The in-app web page loads the URL it is opened with and answers the page's kdJsBridge calls. */
@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {

    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.start();
        TestSupport.signIn(server, "13800000053");
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static WebPageActivity open(String url, String title) {
        android.app.Activity app = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        WebPageActivity.startWithNumber(app, url, title, null, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheUrlAndAnswersTheBridge() {
        String url = server.baseUrl() + "about/rules.html";
        WebPageActivity page = open(url, "Rules");
        WebView web = page.findViewById(R.id.wv_web_content);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("Rules", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("kdJsBridge");
        bridge.getToken("{\"success\":\"tokOk\",\"complete\":\"tokDone\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:__kd__bridge__.invoke(\"tokDone\",\"\\\"" + Account.getToken() + "\\\"\")", shadowOf(web).getLastLoadedUrl());

        bridge.copy("{\"data\":{\"copyStr\":\"SE5301\"},\"success\":\"cpOk\"}");
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SE5301", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Something that is no URL opens the portal's home page instead.
        WebView other = open("not a url", null).findViewById(R.id.wv_web_content);
        assertTrue(shadowOf(other).getLastLoadedUrl().startsWith("http://m.parcel-portal.example/"));
    }

    @Test
    public void fileChooserThatComesBackWithoutAFileAnswersThePageSoItCanAskAgain() {
        WebPageActivity page = open(server.baseUrl() + "about/upload.html", "Upload");
        WebView web = page.findViewById(R.id.wv_web_content);
        List<Uri[]> answers = new ArrayList<>();
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"*/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;

        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent()); // the picker names no file

        assertEquals(1, answers.size());
        assertEquals(null, answers.get(0));
    }

    @Test
    public void refusingTheCameraAnswersThePageSoItCanAskAgain() {
        WebPageActivity page = open(server.baseUrl() + "about/upload.html", "Upload");
        WebView web = page.findViewById(R.id.wv_web_content);
        List<Uri[]> answers = new ArrayList<>();
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // camera
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();

        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(1, answers.size());
        assertEquals(null, answers.get(0));
    }
}
