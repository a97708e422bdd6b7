/*
 * Maps between the stored AddressBook record and the RecognizeBean.ResultBean used by address
 * recognition, in both directions. fillRecognizeResult copies a stored record onto an existing
 * result. toAddressBook builds a new record from a result, flags it as modified now and binds it
 * to the current account's user id.
 */
package com.Dornemex.Express.module.address;

import android.os.SystemClock;

import app.util.StringUtils;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.order.dispatch.RecognizeBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.regex.PhoneUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 地址转换类
 */
public class AddressBookConverter {
    /**
     * Writes into the result's existing xzq object, so getXzq() must already be non-null. The
     * mobile list gets at most one number: the mobile phone if not blank, otherwise the fixed
     * phone, otherwise it stays empty.
     */
    public static void fillRecognizeResult(RecognizeBean.ResultBean resultBean, AddressBook addressBook) {
        resultBean.setName(addressBook.getName());
        resultBean.setId(addressBook.getGuid());
        List<String> mobiles = new ArrayList<>();
        if (StringUtils.notBlank(addressBook.getPhone())) {
            mobiles.add(addressBook.getPhone());
        } else if (StringUtils.notBlank(addressBook.getFixedPhone())) {
            mobiles.add(addressBook.getFixedPhone());
        }
        resultBean.setMobile(mobiles);

        RecognizeBean.ResultXzq xzq = resultBean.getXzq();
        xzq.setFullName(addressBook.getXzqName());
        xzq.setSubarea(addressBook.getAddress());
        resultBean.setXzq(xzq);
    }

    /**
     * A blank id gets a fresh random UUID as guid, so each call on an id-less result yields a
     * distinct record. getXzq() and getMobile() must be non-null.
     */
    public static AddressBook toAddressBook(RecognizeBean.ResultBean resultBean) {
        AddressBook addressBook = new AddressBook();
        if (StringUtils.notBlank(resultBean.getId())) {
            addressBook.setGuid(resultBean.getId());
        } else {
            addressBook.setGuid(UUID.randomUUID().toString());
        }
        addressBook.setName(resultBean.getName());
        addressBook.setXzqName(resultBean.getXzq().getFullName());
        addressBook.setAddress(resultBean.getXzq().getSubarea());

        // Only the first entry of getMobile() is used; an empty list means no phone. A number
        // matching neither pattern is dropped, leaving both phone fields unset.
        String mobile = resultBean.getMobile().isEmpty() ? "" : resultBean.getMobile().get(0);
        if (PhoneUtils.isMobile(mobile)) {
            addressBook.setPhone(mobile);
        } else if (PhoneUtils.isLooseLandline(mobile)) {
            addressBook.setFixedPhone(mobile);
        }
        // Sets the modified flag and the modification time, then stamps the record with the
        // current account's user id.
        addressBook.setIsModified(1);
        // currentTimeMillis counts wall-clock milliseconds since the epoch.
        addressBook.setLastModify(System.currentTimeMillis());
        addressBook.setUserId(Account.getUserId());
        return addressBook;
    }

}
