/*
 * Hosts the invite screen as two tabs that swap a child fragment into R.id.content_frame: one with
 * the invite channels and one with static rules. The invite code and invited count arrive as
 * arguments, are read in setupViews and are passed unchanged to a new invite-channel fragment each
 * time its tab is clicked. The first tab is clicked in code at the end of setup so that the screen
 * opens with it selected and loaded.
 */
package com.Dornemex.Express.module.invitefriend;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.eltara.util.AppContext;

/**
 * 邀请好友
 */
public class FragmentInviteFriend extends TitleBaseFragment {

	private String invitedFriendsTotal;
	private String inviteCode;

	public static FragmentInviteFriend newInstance(String phoneCode, String inviteNum) {
		FragmentInviteFriend fragment = new FragmentInviteFriend();
		Bundle args = new Bundle();
		args.putString("inviteCode", phoneCode);
		args.putString("invitedFriendsTotal", inviteNum);
		fragment.setArguments(args);
		return fragment;
	}

	@NonNull
	@Override
	public String getTitleText() {
		return "邀请好友";
	}

	@Override
	protected void setupViews(View view) {

		// Without arguments both fields stay null and are forwarded as null; the child then shows
		// a count of 0 because it reads the total with a default.
		if (getArguments() != null) {
			inviteCode = getArguments().getString("inviteCode");
			invitedFriendsTotal = getArguments().getString("invitedFriendsTotal");
		}

		TextView wayTab = view.findViewById(R.id.tv_invite_way);
		TextView rulesTab = view.findViewById(R.id.tv_invite_rules);
		wayTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTabSelected(wayTab, rulesTab);
				replaceChildFragment(R.id.content_frame, FragmentInviteWay.newInstance(inviteCode, invitedFriendsTotal));
			}
		});
		rulesTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTabSelected(rulesTab, wayTab);
				replaceChildFragment(R.id.content_frame, new FragmentInviteRules());
			}
		});
		wayTab.performClick();
	}

	@Override
	public boolean needsTitleBar() {
		return false;
	}

	/**
	 * Puts tab1 in orange with white text and resets tab2 to white with dark text, so callers pass
	 * the clicked tab first.
	 */
	private void setTabSelected(TextView tab1, TextView tab2) {
		tab1.setBackgroundColor(ContextCompat.getColor(AppContext.getContext(), R.color.orange_ff7f02));
		tab1.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.white));
		tab2.setBackgroundColor(ContextCompat.getColor(AppContext.getContext(), R.color.white));
		tab2.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.black_333));
	}

	@Override
	public void onBackClick() {
		// Back finishes the host activity instead of returning to an earlier child tab.
		activity.finish();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_invite_friend;
	}
	
}
