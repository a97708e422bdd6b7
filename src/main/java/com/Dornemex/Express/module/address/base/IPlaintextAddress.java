package com.Dornemex.Express.module.address.base;

import com.Dornemex.Express.interfaces.RequestCallBack;
import com.eltara.common.database.table.IAddress;

/**
 * Description:
 *
 * 解密接口
 *
 */
public interface IPlaintextAddress<T extends IAddress> {

    /**
     * 从接口获取明文地址
     *
     * @param requestCallBack 解密后回调
     */
    void getPlaintext(T address, RequestCallBack<T> requestCallBack);
}
