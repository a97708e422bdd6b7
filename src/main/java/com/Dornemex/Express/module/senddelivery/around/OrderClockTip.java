package com.Dornemex.Express.module.senddelivery.around;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

/**
 * 用Activity来弹出订单提醒，"alert" 为提醒内容，关闭对话框即关闭页面
 */
public class OrderClockTip extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String alert = getIntent() != null ? getIntent().getStringExtra("alert") : null;
        new AlertDialog.Builder(this)
                .setTitle("订单提醒")
                .setMessage(alert)
                .setPositiveButton("知道了", null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
