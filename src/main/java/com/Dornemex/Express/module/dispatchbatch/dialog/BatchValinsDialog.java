/*
 * Insured-value dialog for batch dispatch, built on the single-order goods info dialog.
 * newInstance stores the goods data and the insurance fee, rate, range and switch flags under
 * argument keys the parent reads. After the parent builds the content, initContent sets a fixed
 * tip text, hides the goods photo row, and shows the pay-mode group and the batch-set row. The
 * batch-set switch is backed by a persisted MarketSpUtils flag, which it reads on open and writes
 * on each toggle.
 */
package com.Dornemex.Express.module.dispatchbatch.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.dialog.DispatchGoodsInfoDialog;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 批量下单使用的保价弹窗，基于DispatchGoodsInfoDialog实现
 */
public class BatchValinsDialog extends DispatchGoodsInfoDialog {


    private TextView valinsTipView;
    private RelativeLayout goodsPhotoLayout;
    private RelativeLayout batchSetLayout;

    /**
     * 获得实例
     */
    public static BatchValinsDialog newInstance(DispatchGoodBean data, double valinsFee, double valinsRate, int valinsMin,
                                                int valinsMax, boolean isSupportValins, boolean isOpenInsureSwitch) {
        // Only the parent's parseArguments reads these keys, so they must match its names exactly.
        Bundle args = new Bundle();
        args.putParcelable("data", data); // 货物数据
        args.putDouble("valinsFee", valinsFee); // 保价费
        args.putDouble("valinsRate", valinsRate); // 保价费率
        args.putInt("valinsMin", valinsMin);
        args.putInt("valinsMax", valinsMax);
        args.putBoolean("isSupportValins", isSupportValins);
        args.putBoolean("isOpenInsureSwitch", isOpenInsureSwitch);
        BatchValinsDialog fragment = new BatchValinsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void parseArguments(Bundle args) {
        // Delegates unchanged, so argument parsing stays entirely in the parent.
        super.parseArguments(args);
    }

    @Override
    protected void initContent(View root) {
        // The parent must inflate its content first, because the views looked up below and
        // payModeGroup belong to its layout.
        super.initContent(root);

        valinsTipView = root.findViewById(R.id.tv_valins_label_tips);
        valinsTipView.setText("贵重物品建议保价，没有优选标签的快递公司暂不支持保价，如需服务取件时请与快递员联系并索取保价费用");
        goodsPhotoLayout = root.findViewById(R.id.rl_goods_photo);
        batchSetLayout = root.findViewById(R.id.rl_batch_set);
        // 批量下单的配置
        goodsPhotoLayout.setVisibility(View.GONE);
        batchSetLayout.setVisibility(View.VISIBLE);
        payModeGroup.setVisibility(View.VISIBLE);
        SwitchButton batchBtn = root.findViewById(R.id.switch_view_batch_set);
        // The saved state is applied before the listener is attached, so restoring the switch does
        // not write the same value back to storage.
        batchBtn.setChecked(MarketSpUtils.getInstance()
                .isGoodsInfoBatchSet());
        batchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MarketSpUtils.getInstance()
                        .setGoodsInfoBatchSet(isChecked);
            }
        });
    }

}
