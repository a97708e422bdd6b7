/*
 * Shows a 425dp authorization prompt with a highlighted subtitle, an optional tips line and two
 * buttons whose taps are reported to a StringResultCallback. The boolean argument decides whether
 * the open-later button is visible. The tip text is shown only when it is non-empty. Open-now
 * reports callBack(null), and open-later reports onError with an empty string.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.callback.StringResultCallback;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;

public class WechatScoreDialog extends BaseDialogFragment{

    /**
     * Package-private and optional; set through setCallback.
     */
    StringResultCallback callback;

    /**
     * Same as the two-argument form with no tip text, so the tips line stays hidden.
     */
    public static WechatScoreDialog newInstance(boolean showOpenNowBtn){
        return WechatScoreDialog.newInstance(showOpenNowBtn,null);
    }

    public static WechatScoreDialog newInstance(boolean showOpenNowBtn,String tipText){
        Bundle bundle = new Bundle();
        // Stored under "showOpenLaterBtn", the key setupViews reads to decide whether the
        // open-later button is visible.
        bundle.putBoolean("showOpenLaterBtn",showOpenNowBtn);
        bundle.putString("tipsText",tipText);
        WechatScoreDialog dialog = new WechatScoreDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setCallback(StringResultCallback stringResultCallback){
        this.callback = stringResultCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_open_wechat_score;
    }

    @Override
    protected int getWindowHeight() {
        return DensityUtils.dp2px(425);
    }


    @Override
    public void setupViews(View v, Bundle savedInstanceState) {
        boolean showOpenLaterBtn = false;
        String tipsText = null;
        if( getArguments()!=null ){
            showOpenLaterBtn = getArguments().getBoolean("showOpenLaterBtn");
            tipsText = getArguments().getString("tipsText");
        }
        TextView openLaterButton = v.findViewById(R.id.tv_open_later);
        TextView subTitleView = v.findViewById(R.id.tv_sub_title);
        TextView tipsView = v.findViewById(R.id.tv_tips_text);
        // Null or empty tip text hides the line entirely.
        tipsView.setVisibility(StringUtils.isNotEmpty(tipsText)?View.VISIBLE:View.GONE);
        tipsView.setText(tipsText);

        // Only the second string, where it occurs inside the subtitle, is colored and made bold.
        subTitleView.setText(HighlightUtils.highlightTextWithBold("授权微信支付分寄快递，享受「先寄后付」特权",
                "「先寄后付」",
                AppContext.getColor(R.color.blue_kuaidi100),true));

        // Hidden unless the flag is true, so passing false leaves open-now as the only visible
        // choice.
        openLaterButton.setVisibility(showOpenLaterBtn? View.VISIBLE: View.GONE);

        // Taps do nothing when no callback has been set. Neither
        // button dismisses the dialog here.
        v.findViewById(R.id.tv_open_now).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                //confirm
                if (callback != null) {
                    // A null result is the confirm signal.
                    callback.callBack(null);
                }
            }
        });

        v.findViewById(R.id.tv_open_later).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                //cancel
                if (callback != null) {
                    // An empty message through onError marks the user putting the choice off, kept
                    // apart from the confirm path.
                    callback.onError("");
                }
            }
        });

    }


}
