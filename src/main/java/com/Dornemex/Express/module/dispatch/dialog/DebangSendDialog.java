/*
 * Shows a notice about sending with one courier, with wording that depends on the isFromDispatch
 * flag given to newInstance. From the dispatch page it colours a warning about volume-based
 * billing and adds a tappable rules link that opens a pricing page in WebPageActivity. Otherwise
 * it shows plain notes about a discount and about paying the courier directly. The close-tips text
 * reports 0 to the ResultCallback2 set through setCallback and then dismisses; the close icon
 * dismisses without calling back.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;

public class DebangSendDialog extends BaseDialogFragment {
    private ResultCallback2<Integer> callback;
    /**
     * Read from the arguments in initView, and stays false when there are no arguments.
     */
    private boolean isFromDispatch = false; // 是否来自于调度页面

    private ImageView closeIcon;
    private TextView titleText,tipsText,volumeRuleText,closeTipsText;
    private View dividerView;

    /**
     * The flag is stored under the key that initView reads, with false as the default there.
     */
    public static DebangSendDialog newInstance(boolean isfromDispatch) {
        final Bundle args = new Bundle();
        args.putBoolean("isFromDispatch", isfromDispatch);
        final DebangSendDialog fragment = new DebangSendDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.debang_send_tips_dialog_layout;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        if (getArguments() != null) {
            isFromDispatch = getArguments().getBoolean("isFromDispatch", false);
        }
        closeIcon = root.findViewById(R.id.iv_close_debang_dialog);
        titleText = root.findViewById(R.id.tv_debang_title);
        tipsText = root.findViewById(R.id.tv_debang_tips);
        volumeRuleText = root.findViewById(R.id.tv_debang_volume_rule);
        dividerView = root.findViewById(R.id.view_debang_line);
        closeTipsText = root.findViewById(R.id.tv_close_debang_tips);
        // 是否来自于调度页面
        if (isFromDispatch) {
            titleText.setText("德邦寄件须知");
            // Only the phrase about volume-based billing is coloured red. No click listener is
            // passed for it.
            SpannableString tipsStr = SpanUtils.createLinkText("德邦快递收件后可能按照体积重量计费，请当面与快递员确认计费方式，避免多收费。",
                    "按照体积重量计费", AppContext.getColor(R.color.red_ff0000),null);
            // Only the trailing rules label is given a click listener. A tap on it opens the
            // pricing rules page.
            SpannableString volumeRuleStr = SpanUtils.createLinkText("体积重量=(长X宽X高)/轻抛系数，体积重与重量取最大者计费。计费规则>",
                    "计费规则>", AppContext.getColor(R.color.blue_kuaidi100), new SingleClickListener() {
                        @Override
                        protected void onSingleClick(View v) {
                            WebPageActivity.open(activity, "https://m.express.example/app/templates/priceRule.jsp");
                        }
                    });
            tipsText.setText(tipsStr);
            volumeRuleText.setText(volumeRuleStr);
            // The link span receives taps only with LinkMovementMethod. tipsText gets no movement
            // method, so its coloured phrase does not react to taps.
            volumeRuleText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // This branch sets plain strings with no spans, so neither text view needs a movement
            // method.
            titleText.setText("德邦下单寄件须知");
            tipsText.setText("【温馨提示】：德邦八折活动，仅适用德邦直营网点，合伙人网点不参与折扣为原价。下单后请与快递小哥联络确认。感谢您的支持。");
            volumeRuleText.setText("快递费用请直接支付给快递员");
        }
        closeTipsText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (callback != null) {
                    // 0 is the only value this dialog ever reports. The close icon below dismisses
                    // without reporting anything.
                    callback.callBack(0);
                }
                dismissAllowingStateLoss();
            }
        });
        closeIcon.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Nothing in this class clears the reference, so it is held as long as the fragment instance
     * is.
     */
    public void setCallback(ResultCallback2<Integer> callback) {
        this.callback = callback;
    }
}
