/*
 * Read-only coupon dialog: it lists the coupons from the activity's shared CouponViewModel with
 * selection turned off, and any tap on a coupon simply closes it.
 */
package com.Dornemex.Express.module.globalsents.dialog;

import androidx.lifecycle.ViewModelProvider;

import com.Dornemex.Express.module.globalsents.coupon.CouponViewModel;
import com.Dornemex.Express.module.pay.coupon.BaseZalvaLixCouponDialog;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collection;

public class GlobalCouponShowDialog extends BaseZalvaLixCouponDialog {

    @Override
    protected void loadCoupons() {
        // Scoped to the activity, so it reads the same coupon list that other screens of the
        // activity share; if that list has no value, nothing is shown.
        CouponViewModel couponViewModel = new ViewModelProvider(activity).get(CouponViewModel.class);
        if (couponViewModel.getCoupons().getValue() != null) {
            couponList.addAll((Collection) couponViewModel.getCoupons().getValue());
            findCheckedCoupon();
            refreshList();
        }
    }

    @Override
    public void onCouponClick(BaseQuickAdapter adapter, BillingDetailBean bean, int position) {
        // Taps never change selection; they only dismiss.
        dismissAllowingStateLoss();
    }

    @Override
    public String getSubTitle() {
        return "国际件优惠券使用说明：下单时可预览可用优惠券，下单成功后到支付运费时可重新选择并使用优惠券";
    }

    @Override
    public String getTitle() {
        return "优惠券";
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

}
