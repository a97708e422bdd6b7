package com.Dornemex.Express.module.jalviBex.view;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * 顺丰冷运的时效说明：选中顺丰时不展示预计送达时间，点问号图标时用此弹窗说明原因
 */
public class FreshSendTipDialog extends AlertDialog {

    public FreshSendTipDialog(Context context) {
        super(context);
        setTitle("顺丰时效说明");
        setMessage("顺丰冷运的送达时间以快递员揽收后顺丰给出的时效为准，下单时不展示预计送达时间。");
        setButton(BUTTON_POSITIVE, "我知道了", (dialog, which) -> dismiss());
    }
}
