/*
 * Post-cancel feedback dialog whose message and confirm label are chosen by the showtype argument.
 * The close icon and the confirm button both dismiss it. Confirm also opens the nearby-courier
 * link for TYPE_BAD_SERVICE and TYPE_NO_COURIER. The values 0 to 3 match what
 * CancelReasonPageFragment.getReasonType returns.
 */
package com.Dornemex.Express.module.senddelivery.cancelorder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;

import com.Dornemex.Express.module.applink.AppLinkHelper;

/**
 * Describe: 取消反馈弹框
 */
public class CancelTipsDialog extends BaseDialogFragment {
    public static final int TYPE_HINT = 0;//提示从通讯录选择收寄件人
    public static final int TYPE_BAD_SERVICE = 1;//服务不好致歉
    public static final int TYPE_NO_COURIER = 2;//快递员无法满足需求
    public static final int TYPE_THANKS = 3;//欢迎再次下单

    public static final String SHOW_TYPE_KEY = "showtype";

    /**
     * Kept in a field because the confirm listener checks it again after the switch.
     */
    private int showType;
    private String sign;
    private String optor;

    /**
     * 获取实例
     *
     * @param showType 提示类型
     */
    public static CancelTipsDialog newInstance(int showType, String sign, String optor) {
        CancelTipsDialog cancelTipsDialog = new CancelTipsDialog();
        Bundle args = new Bundle();
        args.putInt(SHOW_TYPE_KEY, showType);
        args.putString("sign", sign);
        args.putString("optor", optor);
        cancelTipsDialog.setArguments(args);
        return cancelTipsDialog;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ImageView ivClose = view.findViewById(R.id.iv_cancel_order_dialog);
        TextView tvBody = view.findViewById(R.id.tv_cancel_order_dialog_body);
        TextView tvConfirm = view.findViewById(R.id.tv_cancel_order_confirm);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss does not throw when the activity state has already been
                // saved.
                dismissAllowingStateLoss();
            }
        });
        // Without arguments the dialog falls back to TYPE_HINT; getInt also returns 0, which is
        // TYPE_HINT, for a missing key.
        showType = TYPE_HINT;
        if (getArguments() != null) {
            showType = getArguments().getInt(SHOW_TYPE_KEY);
            sign = getArguments().getString("sign");
            optor = getArguments().getString("optor");
        }
        switch (showType) {
            case TYPE_BAD_SERVICE:
                tvBody.setText("很抱歉，给您带来不好的体验，我们会严肃处理服务不好的快递员");
                tvConfirm.setText("查看附近快递员");
                break;
            case TYPE_HINT:
                tvBody.setText("再次下单可以从通讯录中选择收寄件人信息");
                tvConfirm.setText("知道了");
                break;
            case TYPE_NO_COURIER:
                tvBody.setText("很抱歉该快递员无法满足你的需求，附近还有其他快递员呢");
                tvConfirm.setText("查看附近快递员");
                break;
            case TYPE_THANKS:
                tvBody.setText("欢迎再次下单");
                tvConfirm.setText("知道了");
                break;
            // An unknown type leaves the body and confirm text as they are in the layout.
            default:
                break;
        }

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and the link is then opened with the host
                // activity.
                dismissAllowingStateLoss();
                //查看附近快递员
                if (showType == TYPE_BAD_SERVICE || showType == TYPE_NO_COURIER) {
                    AppLinkHelper.openNearbyCourier(activity);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cancel_order;
    }
}
