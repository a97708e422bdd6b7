/*
 * Shows two selectable rows and, for rule 0 or 1, keeps just one of them checked to match the rule
 * stored in DataCacheManager. setupViews binds the views and draws the current rule. Each click
 * saves the new rule and redraws at once. A TimeShowRuleChangedEvent is posted only when the view
 * is destroyed, so listeners hear of the choice once on leaving rather than on every tap.
 */
package com.Dornemex.Express.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.event.TimeShowRuleChangedEvent;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.datacache.DataCacheManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Chooses whether home-page bills show their add time (rule 0) or update time (rule 1). The rule
 * is stored through DataCacheManager.
 */
public class ExpressTimeShowRuleFragment  extends TitleBaseFragment{

    private RelativeLayout addTimeLayout ;
    private ImageView  addTimeFlag    ;
    private RelativeLayout   updateTimeLayout   ;
    private ImageView  updateTimeFlag;

    private void findViews(View rootView) {
        addTimeLayout = rootView.findViewById(R.id.rl_show_add_time);
        addTimeFlag = rootView.findViewById(R.id.flag_add_time);
        updateTimeLayout = rootView.findViewById(R.id.rl_show_update_time);
        updateTimeFlag = rootView.findViewById(R.id.flag_update_time);
    }

    /**
     * Sets both the selected state and the check image of each row. A mode other than 0 or 1
     * changes nothing, so both rows keep their layout defaults.
     */
    private void updateCheckState(int mode){
        switch (mode){
            case 0: //按创建时间
                addTimeLayout.setSelected(true);
                updateTimeLayout.setSelected(false);
                addTimeFlag.setImageResource(R.drawable.checkbox_checked);
                updateTimeFlag.setImageDrawable(null);
                break;
            case 1: //按更新时间
                addTimeLayout.setSelected(false);
                updateTimeLayout.setSelected(true);
                updateTimeFlag.setImageResource(R.drawable.checkbox_checked);
                addTimeFlag.setImageDrawable(null);
                break;
        }
    }

    @Override
    protected void setupViews(View rootView) {
        findViews(rootView);
        // findViews must run first, because updateCheckState and the listeners below use the
        // fields it fills.
        updateCheckState(DataCacheManager.getInstance().getShowRule());
        addTimeLayout.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                DataCacheManager.getInstance().setShowRule(0);
                updateCheckState(0);
            }
        });
        updateTimeLayout.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                DataCacheManager.getInstance().setShowRule(1);
                updateCheckState(1);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Posted before super.onDestroyView on every exit, whether or not the rule changed, so
        // receivers must reread the rule themselves.
        EventBus.getDefault().post(new TimeShowRuleChangedEvent());
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_express_time_show_rule;
    }

    @Override
    @NonNull
    public String getTitleText() {
        return "首页快递单时间显示";
    }
}
