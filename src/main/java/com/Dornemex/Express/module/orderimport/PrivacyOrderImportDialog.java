/*
 * Consent dialog shown before importing from a platform. It displays the platform's popup message
 * and an agreement line whose linked title opens the privacy URL in WebPageActivity. Confirming
 * requires the checkbox; only then is the caller's callback invoked with true and the dialog
 * dismissed. Both strings travel in the fragment arguments, while the callback is set separately
 * through setCallback.
 */
package com.Dornemex.Express.module.orderimport;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.eltara.util.AppContext;
import com.eltara.utils.span.LinkClickMovement;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;

import com.eltara.text.StringUtils;

public class PrivacyOrderImportDialog extends BaseDialogFragment {
    /**
     * The strings go into the argument Bundle so that the framework can restore them when it
     * recreates the fragment. The callback is not included, so a recreated dialog has none.
     */
    public static PrivacyOrderImportDialog newInstance(
            String privacyUrl,
            String popMsg
    ) {
        Bundle args = new Bundle();
        args.putString("privacyUrl", privacyUrl);
        args.putString("popMsg", popMsg);
        PrivacyOrderImportDialog fragment = new PrivacyOrderImportDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null until setCallback is called.
     */
    private Callback<Boolean> callback;
    private String privacyUrl, popMsg;

    /**
     * Public no-argument constructor that the framework needs to recreate the fragment; data is
     * passed through newInstance.
     */
    public PrivacyOrderImportDialog() {
    }


    @Override
    public void initView(View dialogRootView, Bundle savedInstanceState) {
        // Without arguments both strings stay null, so the tips are empty and the link opens
        // nothing.
        if (getArguments() != null) {
            privacyUrl = getArguments().getString("privacyUrl");
            popMsg = getArguments().getString("popMsg");
        }
        CheckBox checkBox = dialogRootView.findViewById(R.id.cb_agree_proctol);
        TextView contentView = dialogRootView.findViewById(R.id.tv_privacy_content);
        TextView tips = dialogRootView.findViewById(R.id.tv_tips);
        tips.setText(popMsg);

        String content = "我已阅读并同意《包裹通信息授权协议》";
        // Only the bracketed title inside the sentence becomes a link, colored blue.
        CharSequence spannableStringBuilder = SpanUtils.createLinkTexts(
                content,
                new String[]{"《包裹通信息授权协议》"},
                new int[]{ AppContext.getColor(R.color.blue_kuaidi100)},
                new View.OnClickListener[]{
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //打开隐私协议
                                if (StringUtils.isNotBlank(privacyUrl)) {
                                    WebPageActivity.start(activity, privacyUrl);
                                }
                            }
                        }
                }
        );
        contentView.setText(spannableStringBuilder);
        // The movement method makes the link span clickable, and the transparent highlight hides
        // the press highlight.
        contentView.setMovementMethod(LinkClickMovement.getInstance());
        contentView.setHighlightColor(AppContext.getColor(R.color.transparent));
        dialogRootView.findViewById(R.id.tv_sure)
                .setOnClickListener(new SingleClickListener() {
                    @Override
                    protected void onSingleClick(View view) {
                        //校验是否已同意协议
                        if (!checkBox.isChecked()) {
                            ToastUtil.show("请同意《包裹通信息授权协议》");
                            return;
                        }
                        // With no callback set, confirming simply closes the dialog.
                        if (callback != null) {
                            callback.callBack(true);
                        }
                        // Allowing state loss lets the dismiss go through even after the host has
                        // saved its state.
                        dismissAllowingStateLoss();
                    }
                });
    }

    public void setCallback(Callback<Boolean> callback) {
        this.callback = callback;
    }
    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy_order_import;
    }
}
