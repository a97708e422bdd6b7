/*
 * Shows the tips dialog after an order is placed: tip lines with colored leading phrases, a
 * payment tips block shown only on request, and a prompt to enable notifications when they are
 * off. newInstance stores the flag in the arguments, initArguments reads it back, and initContent
 * binds the views before calling refreshTips, which touches every view field and so must run after
 * binding. The confirm button only dismisses; the notification button opens OpenNotificationDialog
 * and then dismisses this one.
 */
package com.Dornemex.Express.module.officeorder.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;
import com.eltara.util.screen.DensityUtils;
import com.Dornemex.Express.module.notifycation.NotificationUtil;

/**
 * 订单下单成功弹窗
 */
public class OfficeOrderTipsDialog extends BaseNewDialog {

    /**
     * Read from the arguments; decides whether the payment tips block is shown and which appeal
     * sentence is used.
     */
    private boolean showPayTips = false;

    private TextView sureView;
    private LinearLayout payTipsLayout;
    private TextView phoneTipsView;
    private TextView payTipsView;
    private TextView weightTipsView;
    private TextView pkgTipsView;
    private TextView appealTipsView;
    private TextView openNotificationView;
    public static OfficeOrderTipsDialog newInstance(boolean showPayTips) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showPayTips", showPayTips);
        OfficeOrderTipsDialog dialog = new OfficeOrderTipsDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams layoutParams = super.getContainerParams();
        // Fixed 444dp height with a 10dp top margin over the base container's values.
        layoutParams.height = DensityUtils.dp2px(444);
        layoutParams.topMargin = DensityUtils.dp2px(10);
        return layoutParams;
    }

    @Override
    protected View createContent(ViewGroup parentView) {
        return LayoutInflater.from(activity).inflate(R.layout.official_order_success_tips_dialog, parentView, true);
    }

    @Override
    protected void initArguments(@NonNull Bundle savedInstanceState) {
        showPayTips = savedInstanceState.getBoolean("showPayTips", false);
    }

    @Override
    protected void initContent(View contentView) {
        ConstraintLayout.LayoutParams closeButtonLayoutParams = (ConstraintLayout.LayoutParams) getCloseButton().getLayoutParams();
        // UNSET clears the left constraint and PARENT_ID pins the right edge to the parent,
        // which moves the close button to the top right.
        closeButtonLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
        closeButtonLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        closeButtonLayoutParams.rightMargin = DensityUtils.dp2px(10);
        sureView = contentView.findViewById(R.id.tv_official_order_sure);
        payTipsLayout = contentView.findViewById(R.id.ll_official_order_pay_tips);
        phoneTipsView = contentView.findViewById(R.id.tv_official_order_phone_tips);
        payTipsView = contentView.findViewById(R.id.tv_official_order_pay_tips);
        weightTipsView = contentView.findViewById(R.id.tv_official_order_weight_tips);
        pkgTipsView = contentView.findViewById(R.id.tv_official_order_pkg_tips);
        appealTipsView = contentView.findViewById(R.id.tv_official_order_appeal_tips);
        openNotificationView = contentView.findViewById(R.id.tv_open_notification);
        refreshTips();
        sureView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Rebuilds every tip text and checks the notification setting again on each call, so a later
     * call restyles the buttons to match the current setting.
     */
    public void refreshTips() {
        String appealTips = "如有费用问题，可以发起费用申诉。";
        // With pay tips the appeal line points to a fee appeal; without them it tells the user to
        // contact the courier, and GONE removes the pay tips block from the layout.
        if (showPayTips) {
            payTipsLayout.setVisibility(View.VISIBLE);
        } else {
            appealTips = "如有费用问题，及时与快递员联系。";
            payTipsLayout.setVisibility(View.GONE);
        }
        // Each tip passes its own leading phrase as the part to color with
        // official_order_tips_ff5c5d, so the phrase must appear verbatim in its sentence; no click
        // listener is given.
        SpannableString phoneTips = SpanUtils.createLinkText("提前与快递员电话沟通，约定好时间地点，避免快递员超时未上门；", "提前与快递员电话沟通", AppContext.getColor(R.color.official_order_tips_ff5c5d), null);
        SpannableString payTips = SpanUtils.createLinkText("切勿线下付款给快递员，避免重复支付；", "切勿线下付款给快递员", AppContext.getColor(R.color.official_order_tips_ff5c5d), null);
        SpannableString weightTips = SpanUtils.createLinkText("当面与快递员核实重量及计费方式，避免多收费；", "当面与快递员核实重量及计费方式", AppContext.getColor(R.color.official_order_tips_ff5c5d), null);
        SpannableString pkgTips = SpanUtils.createLinkText("请自行包装或提前联系快递员包装，快递员包装可能收取费用；", "请自行包装或提前联系快递员包装", AppContext.getColor(R.color.official_order_tips_ff5c5d), null);

        phoneTipsView.setText(phoneTips);
        payTipsView.setText(payTips);
        weightTipsView.setText(weightTips);
        pkgTipsView.setText(pkgTips);
        appealTipsView.setText(appealTips);
        //未开启通知权限
        if (!NotificationUtil.isNotificationEnabled()) {
            openNotificationView.setVisibility(View.VISIBLE);
            //修改按钮
            sureView.setBackgroundResource(R.drawable.dialog_button_2_left);
            //修改按钮字体颜色
            if (getContext() != null) {
                // getContext returns null while the fragment is detached, so the text color is
                // then skipped while the background still changes.
                sureView.setTextColor(ContextCompat.getColor(getContext(), R.color.black_ff333333));
            }

            // The listener is set only in this branch; when notifications are enabled the view is
            // GONE and needs none.
            openNotificationView.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // The follow-up dialog is shown through the activity's fragment manager before
                    // this dialog is dismissed.
                    showOpenNotificationDialog();
                    dismissAllowingStateLoss();
                }
            });

        } else {
            openNotificationView.setVisibility(View.GONE);
            // With notifications enabled the confirm button uses the orange rounded background and
            // white text instead of the left-half button style used beside the notification
            // button.
            sureView.setBackgroundResource(R.drawable.btn_orange_4_corners);
            //修改按钮字体颜色
            if (getContext() != null) {
                sureView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        }

    }
    /**
     * 显示开启通知弹窗
     */
    private void showOpenNotificationDialog() {
        OpenNotificationDialog dialog = new OpenNotificationDialog();
        dialog.show(activity.getSupportFragmentManager(), OpenNotificationDialog.class.getSimpleName());

    }
}
