/*
 * Shows the invite rules as a static layout with no title bar and no view setup; the invite screen
 * creates a new one each time its rules tab is clicked.
 */
package com.Dornemex.Express.module.invitefriend;

import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;

/**
 * 邀请好友——邀请规则
 */
public class FragmentInviteRules extends TitleBaseFragment {

	@Override
	public boolean needsTitleBar() {
		return false;
	}

	@NonNull
	@Override
	public String getTitleText() {
		return "";
	}

	@Override
	public boolean hasTitleBar() {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_invite_rules;
	}

	@Override
	protected void setupViews(View view) {

	}

}
