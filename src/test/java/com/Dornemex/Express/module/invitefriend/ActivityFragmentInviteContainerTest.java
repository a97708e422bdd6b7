package com.Dornemex.Express.module.invitefriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The invite-friends host: the invite tab shows the count it was given, the rules tab replaces it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFragmentInviteContainerTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    @Test
    public void showsTheInvitedCountThenTheRules() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityFragmentInviteContainer.class)
                .putExtra("inviteCode", "INV42").putExtra("invitedFriendsTotal", "4");
        ActivityFragmentInviteContainer page = Robolectric.buildActivity(ActivityFragmentInviteContainer.class, open).setup().get();
        TestSupport.waitFor(() -> page.findViewById(R.id.tv_invited_friends) != null);
        assertEquals("您已成功邀请了4/10位好友", ((TextView) page.findViewById(R.id.tv_invited_friends)).getText().toString());

        page.findViewById(R.id.tv_invite_rules).performClick();
        TestSupport.waitFor(() -> page.findViewById(R.id.tv_invited_friends) == null);
        assertTrue(page.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentById(R.id.content_frame) instanceof InviteRulesFragment);
    }
}
