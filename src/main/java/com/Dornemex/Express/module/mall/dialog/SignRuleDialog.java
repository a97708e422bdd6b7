/*
 * Shows a sign-in task description under a fixed title, with a close icon, at 95% of the width.
 * newInstance stores the detail only when it is non-null, and initView fills the title and text
 * only in that case.
 */
package com.Dornemex.Express.module.mall.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;

/**
 * 签到任务说明
 *
 */
public class SignRuleDialog extends BaseDialogFragment {
    private TextView titleText;
    private TextView ruleTipsText;

    private String taskDetail = null;

    public static SignRuleDialog newInstance(String taskDetail) {
        SignRuleDialog fragment = new SignRuleDialog();
        Bundle bundle = new Bundle();
        if (taskDetail != null) {
            bundle.putString("taskDetail", taskDetail);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_rule;
    }

    @Override
    public void initView(View parent, Bundle state) {
        if (getArguments() != null) {
            taskDetail = getArguments().getString("taskDetail");
        }
        titleText = parent.findViewById(R.id.tv_title);
        ruleTipsText = parent.findViewById(R.id.tv_rule_tips);

        parent.findViewById(R.id.iv_close_dialog).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                SignRuleDialog.this.dismissAllowingStateLoss();
            }
        });

        // When there is no detail, both text views keep whatever the layout defines.
        if (taskDetail != null) {
            titleText.setText("任务说明");
            ruleTipsText.setText(taskDetail);
        }

    }

    @Override
    protected float getWidthRatio() {
        return 0.95f;
    }
}
