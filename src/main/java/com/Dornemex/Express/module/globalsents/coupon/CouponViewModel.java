/*
 * Holds the international-shipment coupon list as LiveData so observers get updates and the list
 * survives configuration changes; setCoupons uses setValue, so it must be called on the main
 * thread.
 */
package com.Dornemex.Express.module.globalsents.coupon;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.Dornemex.Express.pojo.resp.BillingDetailBean;

import java.util.List;

/**
 * 国际件优惠券数据
 */
public class CouponViewModel extends ViewModel {
    private final MutableLiveData<List<BillingDetailBean>> coupons = new MutableLiveData<>();

    public LiveData<List<BillingDetailBean>> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<BillingDetailBean> options) {
        coupons.setValue(options);
    }
}
