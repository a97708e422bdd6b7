/*
 * Info dialog describing the same-city urgent delivery service. initView binds the views and fills
 * three description lines with orange highlights. It wires both the order-now text and the close
 * button to simply dismiss the dialog, and it takes no arguments or callbacks.
 */
package com.Dornemex.Express.module.citysend.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;

/**
 * Description :同城急送说明的弹窗
 */
public class CitySendDialog extends BaseDialogFragment {

    private ImageView titleIcon;
    private TextView titleText;
    private ImageView firstLineIcon;

    private TextView firstLineText;
    private ImageView secondLineIcon;

    private TextView secondLineText;
    private ImageView thirdLineIcon;
    private TextView thirdLineText;
    private TextView orderNowText;
    private View dividerView;
    private ImageButton closeButton;

    /**
     * Looks up every view in dialog_city_send. This must run before setLineTexts and
     * setClickListeners, which use these fields.
     */
    private void bindViews(View contentView) {
        titleIcon = contentView.findViewById(R.id.imageView5);
        titleText = contentView.findViewById(R.id.tv_dialog_title);

        firstLineText = contentView.findViewById(R.id.tv_line_0);
        firstLineIcon = contentView.findViewById(R.id.iv_line_01);

        secondLineText = contentView.findViewById(R.id.tv_line_1);
        secondLineIcon = contentView.findViewById(R.id.iv_line_2);

        thirdLineText = contentView.findViewById(R.id.tv_line_2);
        thirdLineIcon = contentView.findViewById(R.id.iv_line_02);

        orderNowText = contentView.findViewById(R.id.tv_order_now);
        dividerView = contentView.findViewById(R.id.view_line);

        closeButton = contentView.findViewById(R.id.iv_close_dialog);
    }


    /**
     * Each line is built by SpanUtils.createColoredText with the phrase to color orange: 紧急递送 in
     * the first line and 1小时送达 in the second. The third line passes no phrase.
     */
    private void setLineTexts() {
        CharSequence line0 = SpanUtils.createColoredText("解决紧急递送需求，非普通快递", "紧急递送", AppContext.getColor(R.color.orange_ff7f02));
        firstLineText.setText(line0);

        CharSequence line1 = SpanUtils.createColoredText("专人即取即送，平均1小时送达", "1小时送达", AppContext.getColor(R.color.orange_ff7f02));
        secondLineText.setText(line1);

        CharSequence line2 = SpanUtils.createColoredText("按距离收费", null, AppContext.getColor(R.color.orange_ff7f02));
        thirdLineText.setText(line2);
    }

    /**
     * Order-now starts nothing here; like the close button, it only dismisses the dialog.
     */
    private void setClickListeners() {
        orderNowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CitySendDialog.this.dismissAllowingStateLoss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CitySendDialog.this.dismissAllowingStateLoss();
            }
        });
    }



    /**
     * Runs binding first, then texts, then listeners.
     */
    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        bindViews(contentView);
        setLineTexts();
        setClickListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_city_send;
    }

}
