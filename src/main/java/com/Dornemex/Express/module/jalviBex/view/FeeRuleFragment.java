/*
 * Titled fragment for the fee rules screen: it supplies the base class with a white background,
 * the fragment_fee_rule layout and a fixed title, and initViews binds nothing.
 */
package com.Dornemex.Express.module.jalviBex.view;

import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;

public class FeeRuleFragment extends BaseTitleFragment {

    @Override
    protected void initViews(View mBaseContent) {

    }

    @Override
    protected int getBackgroundColor() {
        return R.color.white;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_fee_rule;
    }

    @Override
    public String getTitleText() {
        return "计费规则";
    }


}
