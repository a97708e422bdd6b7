/*
 * Returns true only when StringUtils.getPhoneNotMathCount, comparing the given number with
 * Account.getPhone(), yields 1 or 2; a count of 0 or above 2 gives false.
 */
package com.Dornemex.Express.util;

import com.Dornemex.Express.pojo.Account;
import com.eltara.utils.string.StringUtils;

public class PhoneCompare {

    /**
     * 电话和用户的电话仅差距两位内时返回 true
     */
    public static boolean isPhoneNotMatchAccountPhoneLessThen2(String phone) {
        int diffCount = StringUtils.getPhoneNotMathCount(phone, Account.getPhone());
        if (diffCount > 0 && diffCount <= 2) {
            return true;
        }
        return false;
    }

}
