package com.Dornemex.Express.module.invitefriend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.pojo.Account;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** Invite by link: the page asks the server for a short link of the invite URL and its copy button copies it. */
@RunWith(RobolectricTestRunner.class)
public class InviteWayFragmentTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void copiesTheInviteTextWithTheShortLink() throws Exception {
        server.load(new ByteArrayInputStream("{\"users\": [{\"telephone\": \"13800000208\"}]}".getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, "13800000208");
        Account.setInviteFriendCode("INV208");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/my/inviteFriend"))).setup().get();
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !FragmentContainerActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        FragmentContainerActivity page = Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        String shortLink = server.baseUrl() + "s/";
        TestSupport.waitFor(() -> page.findViewById(R.id.tv_sms_rules) != null
                && ((TextView) page.findViewById(R.id.tv_sms_rules)).getText().toString().contains(shortLink));

        page.findViewById(R.id.tv_copy_invite_content).performClick();
        String copied = String.valueOf(((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText());
        assertTrue(copied, copied.contains("INV208") && copied.contains("点击链接注册：" + shortLink));
    }
}
