/*
 * Asks the user to confirm system dispatch, showing a price hint built from the priceStr argument
 * and a checkbox to stop further reminders. Agree and disagree each save the choice and the
 * checkbox state through MarketSpUtils, then report "Y" or "N" to the optional callback and
 * dismiss.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.eltara.util.screen.DensityUtils;

import java.text.MessageFormat;

/**
 * 功能：系统派单确认对话框
 */
public class SystemDispatchDialog extends BaseDialogFragment {

    /**
     * Optional. When it is null, both buttons still save the choice and close.
     */
    private Callback<String> callback;

    public void setCallback(Callback<String> callback){
        this.callback = callback;
    }

    public static SystemDispatchDialog newInstance(String priceStr) {
        Bundle bundle = new Bundle();
        bundle.putString("priceStr", priceStr);
        SystemDispatchDialog dialog = new SystemDispatchDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_system_dispatch;
    }

    @Override
    protected int getWindowHeight() {
        // Fixes the dialog window at 334dp tall.
        return DensityUtils.dp2px(334);
    }

    @Override
    public void setupViews(View v, Bundle savedInstanceState) {

        String priceStr = null;
        if( getArguments()!=null ){
            priceStr = getArguments().getString("priceStr");
        }

        CheckBox notTipsMore = v.findViewById(R.id.cb_not_tips_more);

        TextView descView = v.findViewById(R.id.tv_dialog_sub_tips);

        String desc = "温馨提示：其他快递公司可能价格不同（{0}）元";
        // MessageFormat fills {0} with priceStr. When no argument was passed, "null" is printed in
        // its place.
        descView.setText(MessageFormat.format(desc, priceStr));

        v.findViewById(R.id.tv_agree).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The first argument is the inverse of the do-not-remind box, so a checked box
                // passes false. The choice is saved before the callback runs.
                MarketSpUtils.getInstance().setSystemDispatchNotice(!notTipsMore.isChecked(),"Y");
                if( callback!=null ){
                    callback.callBack("Y");
                }
                dismissAllowingStateLoss();
            }
        });

        v.findViewById(R.id.tv_un_agree).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Mirrors the agree button with "N", so the stored choice and the reported result
                // always match.
                MarketSpUtils.getInstance().setSystemDispatchNotice(!notTipsMore.isChecked(),"N");
                if( callback!=null ){
                    callback.callBack("N");
                }
                dismissAllowingStateLoss();
            }
        });


    }


}
