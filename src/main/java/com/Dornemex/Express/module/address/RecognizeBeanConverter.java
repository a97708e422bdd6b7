/*
 * Converts between local address book records and the result type of the recognition service, in
 * both directions. fillRecognizeBean writes name, id, one phone and the region fields into an
 * existing result whose region object must already be present. toAddressBook builds a new record
 * marked as modified, stamped with the current time and the current account's user id. Each
 * direction carries at most one phone number.
 */
package com.Dornemex.Express.module.address;

import android.os.SystemClock;

import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.order.dispatch.RecognizeBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 地址簿与智能识别的数据类型转换类
 */
public class RecognizeBeanConverter {

    /**
     * 用地址簿信息填充识别结果
     *
     * @param resultBean 智能识别服务的值对象
     * @param addressBook 地址簿信息的值对象
     */
    public static void fillRecognizeBean(RecognizeBean.ResultBean resultBean, AddressBook addressBook) {
        // Neither argument is null-checked, and the region object taken from resultBean is changed
        // in place before being set back.
        resultBean.setName(addressBook.getName());
        resultBean.setId(addressBook.getGuid());
        // At most one number goes into the list: mobile if present, else fixed phone, else the
        // list stays empty.
        List<String> mobiles = new ArrayList<>();
        if (StringUtils.isNotEmpty(addressBook.getPhone())) {
            mobiles.add(addressBook.getPhone());
        } else if (StringUtils.isNotEmpty(addressBook.getFixedPhone())) {
            mobiles.add(addressBook.getFixedPhone());
        }
        resultBean.setMobile(mobiles);
        RecognizeBean.ResultXzq xzq = resultBean.getXzq();
        xzq.setFullName(addressBook.getXzqName());
        xzq.setSubarea(addressBook.getAddress());
        resultBean.setXzq(xzq);
    }

    /**
     * 把识别到的地址信息转换为是地址簿格式
     *
     * @param resultBean 智能识别服务的值对象
     * @return 地址簿信息的值对象
     */
    public static AddressBook toAddressBook(RecognizeBean.ResultBean resultBean) {
        AddressBook addressBook = new AddressBook();
        // A non-empty id is reused as the guid; otherwise a random UUID string is used.
        if (StringUtils.isNotEmpty(resultBean.getId())) {
            addressBook.setGuid(resultBean.getId());
        } else {
            addressBook.setGuid(UUID.randomUUID().toString());
        }
        addressBook.setName(resultBean.getName());
        addressBook.setXzqName(resultBean.getXzq().getFullName());
        addressBook.setAddress(resultBean.getXzq().getSubarea());
        // 手机号存入手机字段，座机号存入座机字段
        String phone = resultBean.getMobile().isEmpty() ? "" : resultBean.getMobile().get(0);
        if (PhoneUtils.isMobileNumber(phone)) {
            addressBook.setPhone(phone);
        } else if (PhoneUtils.isPhoneLike(phone)) {
            addressBook.setFixedPhone(phone);
        }
        addressBook.setIsModified(1);
        // Wall-clock timestamp in milliseconds.
        addressBook.setLastModify(System.currentTimeMillis());
        // The user id is taken from Account at conversion time, not from the recognition result.
        addressBook.setUserId(Account.getUserId());
        return addressBook;
    }
}
