/*
 * Shows task rules in a dialog whose layout supplies a default title and text. When newInstance
 * gets a detail, both are replaced with a task-explanation title and that detail. A debounced
 * close icon dismisses it, and the width ratio is 0.95.
 */
package com.Dornemex.Express.module.mall.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;

/**
 * 任务规则dialog
 */
public class TaskRuleDialog extends CommonDialogFragment {

    private TextView titleView;
    private TextView ruleView;
    private String taskDetail = null;

    public static TaskRuleDialog newInstance(String taskDetail) {
        TaskRuleDialog fragment = new TaskRuleDialog();
        Bundle args = new Bundle();
        // Arguments are attached only for a non-null detail. A null detail leaves getArguments
        // null, so the layout's default text stays in place.
        if (taskDetail != null) {
            args.putString("taskDetail", taskDetail);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            taskDetail = getArguments().getString("taskDetail");
        }

        titleView = view.findViewById(R.id.tv_title);
        ruleView = view.findViewById(R.id.tv_rule_tips);

        view.findViewById(R.id.iv_close_dialog).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        if (taskDetail != null) {
            titleView.setText("任务说明");
            ruleView.setText(taskDetail);
        }
    }

    @Override
    protected float dialogWidthRatio() {
        return 0.95f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_rule;
    }
}
