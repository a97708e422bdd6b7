/*
 * Hosts InviteFriendFragment in a frame container with the title bar turned off. It passes along
 * the invite code and the invited-friend total, both read from the launching intent as strings and
 * null if absent.
 */
package com.Dornemex.Express.fragment.invitefriend;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;

public class ActivityFragmentInviteContainer extends TitleBaseFragmentActivity {

    private String inviteCode ;

    private String invitedFriendsTotal;

    @Override
    public int getLayoutId() {
        return R.layout.activity_framelayout_container;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected boolean isTitleEnabled() {
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            inviteCode = getIntent().getStringExtra("inviteCode");
            invitedFriendsTotal = getIntent().getStringExtra("invitedFriendsTotal");
        }
        // The fragment is added only on first creation, so after a recreation the fragment the
        // manager restores is kept rather than replaced.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, InviteFriendFragment.newInstance(inviteCode,invitedFriendsTotal))
                    .commitAllowingStateLoss();
        }
    }

}
