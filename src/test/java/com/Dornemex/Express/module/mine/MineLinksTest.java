package com.Dornemex.Express.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.mine.widgets.AccountInfoItemView;
import com.Dornemex.Express.module.web.UDeskWebActivity;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.eltara.widgets.custom.BasicSettingItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/**
 * Mine-tab jobs: feedback opens the help page; invite friends shows the invite count; the ID card detail shows the masked card;
 * the account info rows can be reached on a phone screen; about us shows the version.
 */
@RunWith(RobolectricTestRunner.class)
public class MineLinksTest {

    private static final String PHONE = "13800000207";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"users\": [{\"telephone\": \"" + PHONE + "\","
                + " \"id_card\": \"11010519491231002X\", \"realname\": \"张三\", \"cardType\": 1}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static MainActivity open(String path) {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl" + path))).setup().get();
    }

    /** The container page the link starts from the main screen. */
    private static FragmentContainerActivity openContainer(String path) throws InterruptedException {
        MainActivity main = open(path);
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !FragmentContainerActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        return Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void feedbackOpensTheHelpPage() throws Exception {
        MainActivity main = open("/index/myadvice");
        TestSupport.waitFor(() -> main.findViewById(R.id.my_feedback_other_suggestion) != null);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the main screen opened by itself
        }
        main.findViewById(R.id.my_feedback_other_suggestion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(UDeskWebActivity.class.getName(), help.getComponent().getClassName());
        // its online-service bar at the bottom shows and can be tapped
        assertTrue(TestSupport.reachable(Robolectric.buildActivity(UDeskWebActivity.class, help).setup().get().findViewById(R.id.rl_menu)));
    }

    @Test
    public void inviteFriendsShowsTheInvitedCount() throws Exception {
        Account.setInviteFriendCode("INV207");
        Account.setInviteFriendCount("3");
        FragmentContainerActivity page = openContainer("/my/inviteFriend");
        TestSupport.waitFor(() -> page.findViewById(R.id.tv_invited_friends) != null);
        assertEquals("您已成功邀请了3/10位好友",
                ((TextView) page.findViewById(R.id.tv_invited_friends)).getText().toString());
    }

    @Test
    public void idCardDetailShowsTheMaskedCardOfTheServer() throws Exception {
        FragmentContainerActivity page = openContainer("/my/usercenter");
        TestSupport.waitFor(() -> page.findViewById(R.id.rl_idcard_auth) != null && "已实名".equals(
                ((AccountInfoItemView) page.findViewById(R.id.rl_idcard_auth)).getTv_right().getText().toString()));
        page.findViewById(R.id.rl_idcard_auth).performClick();
        TestSupport.waitFor(() -> page.findViewById(R.id.bsi_idcard_no) != null
                && !((BasicSettingItem) page.findViewById(R.id.bsi_idcard_name)).getRightText().isEmpty());
        assertEquals("110105********002X", ((BasicSettingItem) page.findViewById(R.id.bsi_idcard_no)).getRightText());
        assertEquals("张三", ((BasicSettingItem) page.findViewById(R.id.bsi_idcard_name)).getRightText());
        assertEquals("二代身份证", ((BasicSettingItem) page.findViewById(R.id.bsi_idcard_type)).getRightText());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void accountInfoRowsCanBeReachedOnAPhoneScreen() throws Exception {
        FragmentContainerActivity page = openContainer("/my/usercenter");
        TestSupport.waitFor(() -> "已实名".equals(
                ((AccountInfoItemView) page.findViewById(R.id.rl_idcard_auth)).getTv_right().getText().toString()));
        for (int id : new int[] {R.id.account_info_change_avatar, R.id.account_info_change_phone, R.id.account_info_change_password,
                R.id.rl_idcard_auth, R.id.account_info_bing_wechat, R.id.account_info_bing_xiaomi, R.id.tv_my_account_logout,
                R.id.account_info_change_nickname}) {
            assertTrue(page.getResources().getResourceEntryName(id), TestSupport.reachable(page.findViewById(id)));
        }
        page.findViewById(R.id.account_info_change_nickname).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)); // the nickname box
    }

    @Test
    public void aboutUsShowsTheVersionAndOpensItsPages() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals(version + "© parcel-app.example", ((TextView) about.findViewById(R.id.copy_right)).getText().toString());
        about.findViewById(R.id.tv_join_us).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.parcel-app.example/about/join.jsp", web.getStringExtra(WebPageActivity.URL_KEY));
    }
}
