package com.Dornemex.Express.module.address.base;

import com.Dornemex.Express.interfaces.SuccessCallback;
import com.eltara.common.database.table.IAddress;

/**
 * 地址手机号获取器接口
 * 用于处理脱敏地址的手机号异步获取
 */
public interface AddressPhoneFetcher<T extends IAddress> {
    /**
     * 检查并异步获取脱敏地址的真实手机号
     *
     * @param address 需要获取手机号的地址对象
     * @param callback 获取完成后的回调
     */
    void fetchPhone(T address, SuccessCallback<T> callback);
}
