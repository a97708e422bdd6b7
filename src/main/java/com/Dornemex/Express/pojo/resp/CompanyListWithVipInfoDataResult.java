/*
 * Generic result that extends BaseData with a payload of type T and a
 * PreVipDiscountsPriceInfoBean, both plain fields with accessors. Serializing an instance also
 * needs the payload and the info object to be serializable, because T is not bounded.
 */
package com.Dornemex.Express.pojo.resp;

import com.jalravex.httplib.bean.BaseData;

import java.io.Serializable;

public class CompanyListWithVipInfoDataResult<T> extends BaseData implements Serializable {
    private PreVipDiscountsPriceInfoBean preVipDiscountsPriceInfo;
    private T data;

    public T getData() {
        return data;
    }

    public PreVipDiscountsPriceInfoBean getPreVipDiscountsPriceInfo() {
        return preVipDiscountsPriceInfo;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setPreVipDiscountsPriceInfo(PreVipDiscountsPriceInfoBean preVipDiscountsPriceInfo) {
        this.preVipDiscountsPriceInfo = preVipDiscountsPriceInfo;
    }
}
