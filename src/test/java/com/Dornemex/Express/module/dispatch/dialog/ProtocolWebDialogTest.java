package com.Dornemex.Express.module.dispatch.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The agreement dialog that the send forms open before an order: it shows the agreement the form asks for. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ProtocolWebDialogTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    @Test
    public void showsTheAgreementItIsGiven() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String url = "https://m.sudatong.example/app/frame/protocol.jsp";
        ProtocolWebDialog.newInstance(url, "速达通寄件服务协议", "同意").show(a.getSupportFragmentManager(), "ProtocolWebDialog");
        shadowOf(Looper.getMainLooper()).idle();

        ProtocolWebDialog dialog = (ProtocolWebDialog) a.getSupportFragmentManager().findFragmentByTag("ProtocolWebDialog");
        WebView page = dialog.getDialog().findViewById(R.id.wv_protocol);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }

    /** A web link inside the protocol page opens in the page itself, not in another app. */
    @Test
    public void theProtocolPageFollowsItsOwnLinks() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProtocolDialogFragment.newInstance("https://m.sudatong.example/app/frame/protocol.jsp", "速达通寄件服务协议", "同意")
                .show(a.getSupportFragmentManager(), "ProtocolDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();

        ProtocolDialogFragment dialog = (ProtocolDialogFragment) a.getSupportFragmentManager().findFragmentByTag("ProtocolDialogFragment");
        WebView page = dialog.getDialog().findViewById(R.id.wv_protocol);
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://m.sudatong.example/app/frame/privacy.jsp"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
