/*
 * Asks the user to authorize a pay-later scoring service and reports the decision through an
 * ImportCallback. The factory methods put a flag for the "open later" button and optional tips
 * text into arguments, and initView reads them, sets visibilities and wires the two buttons.
 * Neither button dismisses the dialog, so the owner of the callback decides when to close it.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseBottomDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.interfaces.ImportCallback;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;

import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

public class OpenWechatScoreDialog extends BaseBottomDialogFragment {

    ImportCallback<Object> callback;

    /**
     * Same as newInstanceWithTips with no tips, so the tips line stays hidden.
     */
    public static OpenWechatScoreDialog newInstance(boolean showOpenLaterBtn) {
        return newInstanceWithTips(showOpenLaterBtn, null);
    }

    public static OpenWechatScoreDialog newInstanceWithTips(boolean showOpenLaterBtn, String tipsText) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showOpenLaterBtn", showOpenLaterBtn);
        bundle.putString("tipsText", tipsText);
        OpenWechatScoreDialog openWechatScoreDialog = new OpenWechatScoreDialog();
        openWechatScoreDialog.setArguments(bundle);
        return openWechatScoreDialog;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        boolean showOpenLaterBtn = false;
        String tipsText = null;

        if (getArguments() != null) {
            showOpenLaterBtn = getArguments().getBoolean("showOpenLaterBtn");
            tipsText = getArguments().getString("tipsText");
        }

        TextView tvOpenLater = view.findViewById(R.id.tv_open_later);
        TextView tvSubTitle = view.findViewById(R.id.tv_sub_title);
        TextView tipsTv = view.findViewById(R.id.tv_tips_text);
        // The tips line is shown only for non-empty text; null or "" hides it.
        tipsTv.setVisibility(StringUtils.isNotEmpty(tipsText) ? View.VISIBLE : View.GONE);
        tipsTv.setText(tipsText);
        // The highlighted phrase gets the link color, and no click listener is supplied for it.
        tvSubTitle.setText(SpanUtils.createLinkText("授权微信支付分寄快递，享受「先寄后付」特权", "「先寄后付」", AppContext.getColor(R.color.blue_kuaidi100), null));
        tvOpenLater.setVisibility(showOpenLaterBtn ? View.VISIBLE : View.GONE);

        // Opening now is reported as callBack(null) and postponing as onFailure(""), so the
        // callback tells the two apart by which method is called, not by the payload. With no
        // callback set, both taps do nothing.
        view.findViewById(R.id.tv_open_now).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (callback != null)
                    callback.callBack(null);
            }
        });

        view.findViewById(R.id.tv_open_later).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (callback != null)
                    callback.onFailure("");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_open_wechat_score;
    }

    @Override
    protected int getWindowHeight() {
        // The window height is fixed at 425 dp rather than following the content.
        return DensityUtils.dp2px(425.0F);
    }

    public void setCallback(@NonNull ImportCallback<Object> callback) {
        this.callback = callback;
    }
}
