/*
 * Lets the user choose whether bills on the home list show their added time (rule 0) or their
 * update time (rule 1). Each tap stores the rule through AppSpUtils and restyles the two rows to
 * match. When the view is destroyed, a TimeShowRuleEvent is posted on the default EventBus whether
 * or not the rule changed.
 */
package com.Dornemex.Express.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.model.TimeShowRuleEvent;
import com.Dornemex.Express.module.datacache.AppSpUtils;

import org.greenrobot.eventbus.EventBus;

public class TimeShowRuleFragment extends BaseTitleFragment {

    private RelativeLayout addTimeLayout;
    private RelativeLayout updateTimeLayout;
    private ImageView addTimeFlag;
    private ImageView updateTimeFlag;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_express_time_show_rule;
    }

    @Override
    protected void initViews(View view) {
        bindViews(view);
        // The stored rule decides which row starts out checked.
        int sort = AppSpUtils.getInstance().getExpressListShowRule();
        updateSortSelection(sort);
        addTimeLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                AppSpUtils.getInstance().setExpressListShowRule(0);
                updateSortSelection(0);
            }
        });
        updateTimeLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                AppSpUtils.getInstance().setExpressListShowRule(1);
                updateSortSelection(1);
            }
        });
    }

    /**
     * Selects one row and shows the check mark only on it. Values other than 0 and 1 leave both
     * rows as they were.
     */
    private void updateSortSelection(int sort) {
        switch (sort) {
            case 0:
                addTimeLayout.setSelected(true);
                updateTimeLayout.setSelected(false);
                addTimeFlag.setImageResource(R.drawable.checkbox_checked);
                updateTimeFlag.setImageDrawable(null);
                break;
            case 1:
                addTimeLayout.setSelected(false);
                updateTimeLayout.setSelected(true);
                updateTimeFlag.setImageResource(R.drawable.checkbox_checked);
                addTimeFlag.setImageDrawable(null);
                break;
        }
    }

    private void bindViews(View view) {
        addTimeLayout = view.findViewById(R.id.rl_show_add_time);
        addTimeFlag = view.findViewById(R.id.flag_add_time);
        updateTimeLayout = view.findViewById(R.id.rl_show_update_time);
        updateTimeFlag = view.findViewById(R.id.flag_update_time);
    }

    @Override
    public String getTitleText() {
        return "首页快递单时间显示";
    }

    @Override
    public void onDestroyView() {
        // Posted before super.onDestroyView, on every teardown of the view.
        EventBus.getDefault().post(new TimeShowRuleEvent());
        super.onDestroyView();
    }
}
