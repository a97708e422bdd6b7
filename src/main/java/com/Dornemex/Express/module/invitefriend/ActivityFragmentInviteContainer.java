/*
 * Hosts the invite screen. It reads the invite code and invited-friend count from the launching
 * intent's extras and, on first creation only, puts an InviteTabFragment built from them into the
 * content frame.
 */
package com.Dornemex.Express.module.invitefriend;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.channel.FragmentNavigator;

/**
 * 邀请好友的容器Activity
 */
public class ActivityFragmentInviteContainer extends TitleBaseFragmentActivity
{
    private String inviteCode;
    private String invitedFriendsTotal;

    @Override
    public int getContentLayoutId()
    {
        return R.layout.activity_framelayout_container;
    }

    @Override
    protected boolean useTitleBar()
    {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        // With no intent, both fields stay null and are passed on to the fragment as null.
        if (getIntent() != null) {
            inviteCode = getIntent().getStringExtra("inviteCode");
            invitedFriendsTotal = getIntent().getStringExtra("invitedFriendsTotal");
        }
        // After a recreation the fragment manager restores the fragment it already holds, so
        // replacing here again would stack a fresh copy over it.
        if (savedInstanceState == null) {
            FragmentNavigator.replaceFragment(getSupportFragmentManager(),
                    R.id.content_frame, InviteTabFragment.newInstance(inviteCode, invitedFriendsTotal), false);
        }
    }

    @Override
    public String getTitleText()
    {
        return null;
    }
}
