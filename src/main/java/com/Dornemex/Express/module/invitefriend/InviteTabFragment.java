/*
 * Two-tab invite page that takes the invite code and friend count from its arguments. Each tab's
 * click handler restyles both tabs and swaps a new child fragment into the content frame. The way
 * tab passes the same code and count on to an InviteWayFragment, and the rules tab shows an
 * InviteRulesFragment. initViews ends by clicking the way tab, so that tab is selected and loaded
 * on start.
 */
package com.Dornemex.Express.module.invitefriend;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.eltara.util.AppContext;

/**
 * 邀请好友的Tab切换页面
 */
public class InviteTabFragment extends BaseTitleFragment
{
    /**
     * 邀请码
     */
    private String inviteCode;

    /**
     * 已经邀请的好友次数
     */
    private String invitedFriendsTotal;

    /**
     * The values travel in a Bundle so they survive the system recreating the fragment; null
     * values are stored as null.
     */
    public static InviteTabFragment newInstance(String inviteCode, String invitedFriendsTotal)
    {
        InviteTabFragment fragment = new InviteTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("inviteCode", inviteCode);
        bundle.putString("invitedFriendsTotal", invitedFriendsTotal);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getTitleText()
    {
        return "邀请好友";
    }

    @Override
    public void onLeftClick()
    {
        // Closes the whole host activity, not just this fragment.
        activity.finish();
    }

    @Override
    public boolean onAddressBookOpen()
    {
        return false;
    }

    @Override
    public int getContentLayoutId()
    {
        return R.layout.fragment_invite_friend;
    }

    @Override
    protected void initViews(View view)
    {
        // Without arguments both fields stay null and go to the child fragment as null.
        if (getArguments() != null) {
            inviteCode = getArguments().getString("inviteCode");
            invitedFriendsTotal = getArguments().getString("invitedFriendsTotal");
        }

        TextView tabWay = view.findViewById(R.id.tv_invite_way);
        TextView tabRules = view.findViewById(R.id.tv_invite_rules);

        tabWay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                updateTabStyle(tabWay, tabRules);
                // A new child instance is built on every click, so clicking the active tab again
                // reloads it.
                replaceChildFragment(R.id.content_frame,
                        InviteWayFragment.newInstance(inviteCode, invitedFriendsTotal));
            }
        });
        tabRules.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                updateTabStyle(tabRules, tabWay);
                replaceChildFragment(R.id.content_frame, new InviteRulesFragment());
            }
        });

        // 默认选择邀请好友
        tabWay.performClick();
    }

    /**
     * The first view gets the selected style (orange background, white text) and the second is
     * reset (white background, dark text). With only two tabs, setting both covers every state.
     */
    private void updateTabStyle(TextView first, TextView second)
    {
        first.setBackgroundColor(ContextCompat.getColor(AppContext.getContext(), R.color.orange_ff7f02));
        first.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.white));
        second.setBackgroundColor(ContextCompat.getColor(AppContext.getContext(), R.color.white));
        second.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.black_333));
    }
}
