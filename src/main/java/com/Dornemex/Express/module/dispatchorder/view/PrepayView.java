/*
 * Holds the four prepayment widgets under a root view and lets the caller fill in the state text,
 * tip and detail and set the action listener. The setters return nothing, so calls cannot be
 * chained. The constructor also fills one further TextView a single time and keeps no reference to
 * it.
 */
package com.Dornemex.Express.module.dispatchorder.view;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;

import java.text.MessageFormat;

/**
 * 预付款相关 布局
 *
 */
public class PrepayView {


    /**
     * Exposes the root so the caller can change the whole section, such as its visibility, because
     * this class has no show or hide methods.
     */
    public View getRootView() {
        return rootView;
    }

    private View rootView;

    // 预付款 状态文案
    private TextView prepayState;
    // 预付款 状态提醒
    private TextView prepayTips;
    // 预付款 对应明细
    private TextView prepayDetail;
    // 预付款 对应按钮操作
    private TextView prepayNow;


    public PrepayView(View rootView) {
        this.rootView = rootView;
        prepayState = rootView.findViewById(R.id.tv_prepay_state);
        prepayTips = rootView.findViewById(R.id.tv_prepay_tips);
        prepayDetail = rootView.findViewById(R.id.tv_prepay_detail);
        prepayNow = rootView.findViewById(R.id.tv_prepay_now);

        TextView feedDetailRule = rootView.findViewById(R.id.tv_feed_detail_rule);
        // Clearing first makes the appended pieces the whole text instead of extending whatever
        // text the layout defined.
        feedDetailRule.setText(null);
        feedDetailRule.append(HighlightUtils.highlightText("", "", AppContext.getColor(R.color.color_bebebe)));
        feedDetailRule.append(HighlightUtils.highlightText("", "", AppContext.getColor(R.color.color_bebebe)));
        feedDetailRule.append("");

    }


    public void setPrepayState(SpannableStringBuilder text) {
        // 预付款 状态文案
        prepayState.setText(text);
    }


    public void setPrepayTips(String tips) {
        // 预付款 状态提醒
        prepayTips.setText(MessageFormat.format("", tips));
        // Visibility follows the raw tips argument, not the formatted text, so tips that
        // StringUtils.isNotEmpty rejects hide the row.
        prepayTips.setVisibility(StringUtils.isNotEmpty(tips)?View.VISIBLE:View.GONE);
    }


    public void setPrepayDetail(String detail) {
        // 预付款 对应明细
        prepayDetail.setText(detail);
    }


    /**
     * Only the action button gets a listener; the other three views only display text.
     */
    public void setPrepayNowListener(View.OnClickListener listener){
        // 预付款 对应按钮操作
        prepayNow.setOnClickListener(listener);
    }


}
