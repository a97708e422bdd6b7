package com.Dornemex.Express.module.address.base;

import com.Dornemex.Express.callback.Callback;
import com.eltara.common.database.table.IAddress;

/**
 * 泛型T表示地址对象
 */
public interface AddressPhoneFiller<T extends IAddress> {

    /**
     * 填充手机号、座机号
     */
    void fillPhone(T address, Callback<T> callback);
}
