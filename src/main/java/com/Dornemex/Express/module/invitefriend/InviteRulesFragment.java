/*
 * Shows a static rules page with no title bar. All of its content comes from the inflated layout,
 * so initViews has nothing to bind.
 */
package com.Dornemex.Express.module.invitefriend;

import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;

/**
 * 邀请规则的Fragment
 */
public class InviteRulesFragment extends BaseTitleFragment
{
    @Override
    public boolean hasTitleBar()
    {
        return false;
    }

    @Override
    public String getTitleText()
    {
        return "";
    }

    @Override
    public boolean onAddressBookOpen()
    {
        return false;
    }

    @Override
    public int getContentLayoutId()
    {
        return R.layout.fragment_invite_rules;
    }

    @Override
    protected void initViews(View view)
    {
    }
}
