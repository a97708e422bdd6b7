/*
 * Drives the final-payment row inside a reusable holder. The row has a title, which may carry a
 * trailing arrow and a tap handler, and an action text. The action text is styled either as a
 * button with white text or as plain coloured text with a leading icon. Each styling method resets
 * what the other style set, so the look stays consistent whichever was called before.
 * setPayFinalBackground must come after setPayFinalText, which overwrites the background.
 */
package com.Dornemex.Express.module.dispatchorder.view;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;

/**
 * 尾款支付相关控件
 */
public class PayFinalView  extends BaseHolder {


    private TextView payFinalTitle;
    private TextView payFinal;
    private TextView payFinalDetail;


    public PayFinalView(View itemView) {
        super(itemView);
        payFinalTitle = itemView.findViewById(R.id.tv_pay_final_title);
        payFinal = itemView.findViewById(R.id.tv_pay_final);
        payFinalDetail = itemView.findViewById(R.id.tv_pay_final_detail);
    }

    /**
     * 尾款标题
     */
    public PayFinalView setPayFinalTitle(SpannableStringBuilder sb) {

        payFinalTitle.setText(sb);
        // Clearing the drawable and the listener undoes setPayFinalTitleWithIcon when the holder
        // is reused for a plain title.
        payFinalTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        payFinalTitle.setOnClickListener(null);

        return this;
    }

    /**
     * 尾款标题带右侧图标及点击事件
     */
    public PayFinalView setPayFinalTitleWithIcon(SpannableStringBuilder sb,int arrow,View.OnClickListener listener){
        payFinalTitle.setText(sb);
        // arrow is a drawable resource id placed at the end of the text; the 10dp padding
        // separates it from the text.
        payFinalTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow, 0);
        payFinalTitle.setCompoundDrawablePadding(DensityUtils.dp2px(10));
        payFinalTitle.setOnClickListener(listener);
        return this;
    }

    /**
     * 尾款按钮点击事件
     */
    public PayFinalView setPayFinalDetailListener(View.OnClickListener listener) {
        // Only the action text reacts to this listener; setPayFinalListener covers the whole row.
        payFinal.setOnClickListener(listener);
        return this;
    }


    /**
     * 尾款文案
     */
    public PayFinalView setPayFinalText(String text) {

        payFinal.setText(text);
        // Drawables and padding are zeroed so that an icon left by setPayFinalWithIcon does not
        // stay next to the button text.
        payFinal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        payFinal.setCompoundDrawablePadding(0);
        payFinal.setBackgroundResource(R.drawable.dialog_button_2_right);
        payFinal.setTextColor(AppContext.getColor(R.color.white));

        return this;
    }

    /**
     * 尾款文案带左侧图标
     */
    public PayFinalView setPayFinalWithIcon(int arrow,String text,int color){
        payFinal.setText(text);
        payFinal.setCompoundDrawablesWithIntrinsicBounds(arrow, 0, 0, 0 );
        payFinal.setCompoundDrawablePadding(DensityUtils.dp2px(10));
        payFinal.setBackground(null);
        // color is a resolved colour value, not a resource id, because it goes straight to
        // setTextColor.
        payFinal.setTextColor(color);
        return this;
    }


    /**
     * 设置尾款背景
     */
    public PayFinalView setPayFinalBackground(int resId) {

        payFinal.setBackgroundResource(resId);

        return this;

    }


    /**
     * 整个尾款布局点击
     */
    public PayFinalView setPayFinalListener(View.OnClickListener listener){
        // itemView comes from the superclass constructor. Taps anywhere on the row that a
        // clickable child does not consume reach this listener.
        itemView.setOnClickListener(listener);
        return this;

    }

}
