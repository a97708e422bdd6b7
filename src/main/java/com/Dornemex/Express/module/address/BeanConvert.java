/*
 * Converts between local address book records and recognition result beans in both directions,
 * mapping name, id and guid, phone, region full name and detail address.
 */
package com.Dornemex.Express.module.address;

import android.os.SystemClock;

import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.order.dispatch.RecognizeBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BeanConvert {

    /**
     * 地址簿转识别结果bean
     */
    public static void address2ResultBean(RecognizeBean.ResultBean resultBean,AddressBook address){
        resultBean.setName(address.getName());
        resultBean.setId(address.getGuid());
        // At most one number goes into the mobile list: the mobile if set, else the fixed phone,
        // else the list stays empty.
        List<String> phones = new ArrayList<>();
        if(StringUtils.isNotEmpty(address.getPhone())){
            phones.add(address.getPhone());
        }else if(StringUtils.isNotEmpty(address.getFixedPhone())){
            phones.add(address.getFixedPhone());
        }
        resultBean.setMobile(phones);
        // Writes into the bean's existing xzq object, so it must already be non-null.
        RecognizeBean.ResultXzq xzq = resultBean.getXzq();
        xzq.setFullName(address.getXzqName());
        xzq.setSubarea(address.getAddress());
        resultBean.setXzq(xzq);
    }


    /**
     * Builds a new record marked modified and owned by the current user; a missing id gets a fresh
     * random UUID as its guid.
     */
    public static AddressBook resultBean2Address(RecognizeBean.ResultBean resultBean){
        AddressBook address = new AddressBook();
        if(StringUtils.isNotEmpty(resultBean.getId())){
            address.setGuid(resultBean.getId());
        }else{
            address.setGuid(UUID.randomUUID().toString());
        }
        address.setName(resultBean.getName());
        address.setXzqName(resultBean.getXzq().getFullName());
        address.setAddress(resultBean.getXzq().getSubarea());
        // Only the first entry of the mobile list is used; an empty list means no phone. A number
        // matching neither pattern is dropped.
        String phone = resultBean.getMobile().isEmpty() ? "" : resultBean.getMobile().get(0);
        // The cell-phone format is tested first, so a number matching both formats goes to the
        // phone field.
        if(PhoneRegex.isCellPhone(phone)){
            address.setPhone(phone);
        }else if(PhoneRegex.isFixedPhone(phone)){
            address.setFixedPhone(phone);
        }
        address.setIsModified(1);
        // Wall-clock timestamp in milliseconds.
        address.setLastModify(System.currentTimeMillis());
        address.setUserId(Account.getUserId());
        return address;
    }
}
