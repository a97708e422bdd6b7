package com.Dornemex.Express.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.login.auth.ThirdLoginHelper;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Signing in with a third-party account: the sign-in service is not available here, so the user is told and stays signed out. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPlatformLoginTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void aThirdPartySignInIsRefusedAndTheUserStaysSignedOut() throws Exception {
        server.start();
        FragmentActivity login = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ThirdPlatformBean wechat = new ThirdPlatformBean(); // as the platform's authorisation hands it back
        wechat.setAppName("weixin");
        wechat.setOpenId("o-123");
        wechat.setNickName("Li");
        ThirdLoginHelper.loginWithThirdPlatform(login, wechat, "mine");
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        assertTrue(Account.isLoggedOut());
    }
}
