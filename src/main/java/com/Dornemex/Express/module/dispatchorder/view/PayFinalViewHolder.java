/*
 * Wraps the views of a final-payment row and sets them up through setters that return this for
 * chaining. The payFinal view has two looks. setPayFinalStyle gives it a background and white text
 * with no icon, while setPayFinalWithIcon gives it a leading icon and no background. Each call
 * resets what the other sets, so the last call wins. In the same way, setPayFinalTitle clears the
 * icon and listener that setPayFinalTitleWithAction adds.
 */
package com.Dornemex.Express.module.dispatchorder.view;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.Dornemex.Express.R;
import com.eltara.utils.ContextUtils;

import com.eltara.util.screen.DensityUtils;

/**
 * 支付尾款
 */
public class PayFinalViewHolder extends BaseHolder {
    private TextView payFinalTitle;
    private TextView payFinal;
    private TextView payFinalDetail;

    public PayFinalViewHolder(View itemView) {
        super(itemView);
        payFinalTitle = itemView.findViewById(R.id.tv_pay_final_title);
        payFinal = itemView.findViewById(R.id.tv_pay_final);
        payFinalDetail = itemView.findViewById(R.id.tv_pay_final_detail);
    }

    public TextView getPayFinal() {
        return payFinal;
    }

    public PayFinalViewHolder setPayFinalBackgroundRes(@DrawableRes int resId) {
        payFinal.setBackgroundResource(resId);
        return this;
    }

    public PayFinalViewHolder setPayFinalClickListener(View.OnClickListener onClickListener) {
        payFinal.setOnClickListener(onClickListener);
        return this;
    }

    public PayFinalViewHolder setPayFinalStyle(String name) {
        payFinal.setText(name);
        payFinal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        payFinal.setCompoundDrawablePadding(0);
        payFinal.setBackgroundResource(R.drawable.dialog_button_2_right);
        payFinal.setTextColor(ContextUtils.getColor(R.color.white));
        return this;
    }

    public PayFinalViewHolder setPayFinalTitleClickListener(View.OnClickListener onClickListener) {
        // The listener goes on the whole row's itemView, not on the title view, so a tap anywhere
        // in the row fires it.
        itemView.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * color is a color resource id resolved through ContextUtils. rightIcon is a drawable resource
     * id, where 0 removes the icon.
     */
    public PayFinalViewHolder setPayFinalDetail(String name, @ColorRes int color, int rightIcon) {
        payFinalDetail.setText(name);
        payFinalDetail.setTextColor(ContextUtils.getColor(color));
        payFinalDetail.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIcon, 0);
        return this;
    }

    public PayFinalViewHolder setPayFinalTitle(SpannableStringBuilder builder) {
        payFinalTitle.setText(builder);
        payFinalTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Clearing the listener keeps taps on the title from firing an action set by an earlier
        // setPayFinalTitleWithAction call.
        payFinalTitle.setOnClickListener(null);
        return this;
    }

    public PayFinalViewHolder setPayFinalTitleWithAction(SpannableStringBuilder builder, int resId, View.OnClickListener onClickListener) {
        payFinalTitle.setText(builder);
        payFinalTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        payFinalTitle.setCompoundDrawablePadding(DensityUtils.dp(10.0F));
        payFinalTitle.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Here color is an already resolved color int, not a resource id as in setPayFinalDetail; a
     * resource id passed here would be read as a color value.
     */
    public PayFinalViewHolder setPayFinalWithIcon(int resId, String label, int color) {
        payFinal.setText(label);
        payFinal.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        payFinal.setCompoundDrawablePadding(DensityUtils.dp(10.0F));
        payFinal.setBackground(null);
        payFinal.setTextColor(color);
        return this;
    }
}
