/*
 * Shows the activity's billing coupon list from BillingViewModel for viewing only: selection is
 * disabled and any tap closes the dialog.
 */
package com.Dornemex.Express.module.globalsents.dialog;

import androidx.lifecycle.ViewModelProvider;

import com.Dornemex.Express.module.globalsents.billing.BillingViewModel;
import com.Dornemex.Express.module.pay.coupon.CouponDialog;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 跨国件优惠券列表
 */
public class GlobalCouponViewDialog extends CouponDialog {


    @Override
    protected void loadData() {

        BillingViewModel model = new ViewModelProvider(activity).get(BillingViewModel.class);

        // If the view model's value is null, the list stays empty.
        if (model.getBillingList().getValue()!=null) {
            billingList.addAll(model.getBillingList().getValue());
            findCheckedItem();
            refreshList();
        }

    }

    @Override
    public void onItemSelected(BaseQuickAdapter adapter, BillingDetailBean billingDetailBean, int position) {
        // A tap reports nothing back; it only closes the dialog.
        dismissAllowingStateLoss();
    }

    @Override
    public boolean isSingleSelect() {
        return false;
    }

    @Override
    public String getTitle() {
        return "优惠券";
    }

    @Override
    public String getSubTitle() {
        return "国际件优惠券使用说明：下单时可预览可用优惠券，下单成功后到支付运费时可重新选择并使用优惠券";
    }

}
