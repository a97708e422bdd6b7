/*
 * Holds the coupon list as LiveData so observers receive each list passed to setBillingList;
 * setValue requires the main thread, so the setter must be called there.
 */
package com.Dornemex.Express.module.globalsents.billing;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.Dornemex.Express.pojo.resp.BillingDetailBean;

import java.util.List;

public class BillingViewModel extends ViewModel {
    /**
     * 卡券数据
     */
    private final MutableLiveData<List<BillingDetailBean>> billingList = new MutableLiveData<>();

    public void setBillingList(List<BillingDetailBean> couponList) {
        this.billingList.setValue(couponList);
    }

    public LiveData<List<BillingDetailBean>> getBillingList() {
        return billingList;
    }

}
