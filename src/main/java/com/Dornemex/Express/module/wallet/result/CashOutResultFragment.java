/*
 * Result page shown after a successful withdrawal. Its two buttons reopen the reorder flow and
 * return home, both through AppLinkHelper with the fragment's activity.
 */
package com.Dornemex.Express.module.wallet.result;

import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.applink.AppLinkHelper;

public class CashOutResultFragment extends BaseTitleFragment {
    @Override
    protected void initViews(View contentView) {
        // Both listeners use the activity field inherited from BaseTitleFragment, so they depend
        // on the fragment being attached when the button is clicked.
        contentView.findViewById(R.id.tv_reorder_again).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                AppLinkHelper.openReorder(activity);
            }
        });

        contentView.findViewById(R.id.tv_go_2_home).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                AppLinkHelper.openHome(activity, "");
            }
        });

    }

    @Override
    public int getContentLayoutId() {
        // Layout that must contain both tv_reorder_again and tv_go_2_home, since initViews looks
        // them up by id.
        return R.layout.fragment_cash_out_result;
    }

    @Override
    public String getTitleText() {
        return "";
    }


}
