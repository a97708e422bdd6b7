/*
 * Shows three warnings about sending through a post station, each with its first clause
 * highlighted, and a confirm text that closes the dialog. It overrides the base dialog's hooks to
 * set a 360 dp container height, inflate the tips layout, move the close button to the right edge
 * and fill the three tip views, which initContent looks up before it binds their text.
 */
package com.Dornemex.Express.module.poststation;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;

import com.eltara.util.screen.DensityUtils;

public class PostStationOrderDetailTipsDialog extends BaseNewDialog {

    private TextView sureText;
    private TextView phoneTipsText;
    private TextView payTipsText;
    private TextView weightTipsText;

    /**
     * Takes no arguments; initArguments is empty, so no bundle content is read.
     */
    public static PostStationOrderDetailTipsDialog newInstance() {
        return new PostStationOrderDetailTipsDialog();
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams layoutParams = super.getContainerParams();

        // Fixed 360 dp height with a 10 dp top margin on the params the base class provides.
        layoutParams.height = DensityUtils.dp2px(360);
        layoutParams.topMargin = DensityUtils.dp2px(10);
        return layoutParams;
    }

    @Override
    protected void initArguments(@NonNull Bundle bundle) {

    }

    @Override
    protected View createContent(ViewGroup parent) {
        // With attachToRoot true, inflate returns the parent, so initContent looks up the tip
        // views inside it.
        return LayoutInflater.from(context).inflate(R.layout.post_station_order_detail_success_tips_dialog, parent, true);
    }

    @Override
    protected void initContent(View content) {
        // Moves the close button to the right edge: leftToLeft is set to UNSET and
        // rightToRight to PARENT_ID.
        ConstraintLayout.LayoutParams closeParams = (ConstraintLayout.LayoutParams) getCloseButton().getLayoutParams();
        closeParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
        closeParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        // Keeps the close button 10 dp from the right edge.
        closeParams.rightMargin = DensityUtils.dp2px(10);

        sureText = content.findViewById(R.id.tv_official_order_sure);
        phoneTipsText = content.findViewById(R.id.tv_official_order_phone_tips);
        payTipsText = content.findViewById(R.id.tv_official_order_pay_tips);
        weightTipsText = content.findViewById(R.id.tv_official_order_weight_tips);

        // Must run after the four findViewById calls, since bindTipsText writes into those fields.
        bindTipsText();

        sureText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Dismisses even if the state was already saved, where a plain dismiss would
                // throw.
                dismissAllowingStateLoss();
            }
        });
    }

    public void bindTipsText() {
        // The tips are: go to the assigned station, do not pay the station offline, and check the
        // weight in person; each highlights its first clause in the tips color with a null click
        // listener, so nothing is clickable.
        SpannableString firstSpan = SpanUtils.createLinkText(
                "请前往指定驿站寄件，确认驿站地址；",
                "请前往指定驿站寄件", AppContext.getColor(R.color.official_order_tips_ff5c5d)
                , null
        );

        SpannableString secondSpan = SpanUtils.createLinkText(
                "切勿线下付款给驿站，请在线支付；",
                "切勿线下付款给驿站", AppContext.getColor(R.color.official_order_tips_ff5c5d)
                , null
        );

        SpannableString thirdSpan = SpanUtils.createLinkText(
                "当面与驿站核实重量，避免多收费；",
                "当面与驿站核实重量", AppContext.getColor(R.color.official_order_tips_ff5c5d)
                , null
        );

        phoneTipsText.setText(firstSpan);
        payTipsText.setText(secondSpan);
        weightTipsText.setText(thirdSpan);

    }
}
