package com.Dornemex.Express.module.senddelivery.cabinet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CabinetProtocolDialogTest {

    @After
    public void closeScreens() {
        TestSupport.closeActivities();
        TestSupport.signOut();
    }

    @Test
    public void agreeAndOrderButtonLoadsTheProtocolAndReturnsAgreeAndPost() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CabinetProtocolDialog.class)
                .putExtras(CabinetProtocolDialog.buildArgsWithButton("https://m.courier.example/cabinet.html", "快递柜服务协议", "同意并下单"));
        CabinetProtocolDialog activity = Robolectric.buildActivity(CabinetProtocolDialog.class, intent).setup().get();

        assertEquals("快递柜服务协议", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        WebView web = activity.findViewById(R.id.web_content);
        assertEquals("https://m.courier.example/cabinet.html", shadowOf(web).getLastLoadedUrl());

        activity.findViewById(R.id.btn_sure).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("AgreeAndPost", false));
    }
}
