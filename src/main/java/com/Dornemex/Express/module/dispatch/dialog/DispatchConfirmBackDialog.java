package com.Dornemex.Express.module.dispatch.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.util.AppUtils;

import com.eltara.text.StringUtils;

/**
 * Confirmation dialog when the user backs out of a dispatch order, without a coupon. The back key
 * and outside touches do not close it.
 */
public class DispatchConfirmBackDialog extends BaseDialogFragment {

    private ResultCallback2<Integer> callback;

    private ImageView continueOrderIcon;
    private TextView refuseSendView;
    private TextView feedbackView;


    @Override
    public void initView(View view, Bundle savedInstanceState) {

        setCancelable(false);
        continueOrderIcon = view.findViewById(R.id.iv_continue_order);
        refuseSendView = view.findViewById(R.id.tv_refuse_send);
        feedbackView = view.findViewById(R.id.tv_dispatch_feed_back);
        bindClickListeners();
    }


    /**
     * Continue only closes the dialog. Refuse reports 1 to the callback, then closes. Feedback
     * needs login and opens a web page, leaving the dialog open.
     */
    public void bindClickListeners() {

        continueOrderIcon.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        refuseSendView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (callback != null) {
                    callback.callBack(1);
                }
                dismissAllowingStateLoss();
            }
        });

        feedbackView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

                // No user id means not logged in, so login starts instead and the dialog stays up.
                if (StringUtils.isEmpty(Account.getUserId())) {
                    QuickLoginHelper.startLogin(activity);
                    return;
                }

                StringBuilder url = new StringBuilder();
                url.append("https://m.feedback-center.example/common/feedback/index.jsp?");
                // Spaces are stripped from the OS name because values go into the query string as
                // they are.
                url.append("platform=ANDROID&source=dispatch&os_version=" + AppUtils.getOsVersion() + "&versionCode=" + AppUtils.getVersionCode(ExpressApplication.getAppContext()) + "&os_name=" + AppUtils.getOsName().replace(" ", ""));
                url.append("&token=" + Account.getToken());

                WebPageActivity.open(activity, url.toString());
            }
        });

    }


    public void setCallback(ResultCallback2<Integer> callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dispatch_confirm_back_dialog_layout;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected float getWidthRatio() {
        return 1f;
    }
}
