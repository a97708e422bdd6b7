/*
 * Returns true when StringUtils.countDiffChars reports one or two differing characters between the
 * given number and the logged-in user's phone. Identical numbers (0) or more distant ones give
 * false.
 */
package com.Dornemex.Express.util;

import com.Dornemex.Express.pojo.Account;

import app.util.StringUtils;

public class PhoneNumberCheck {

    /**
     * 根据两个字符串之间相差的字符个数 做为判断条件，
     * 与用户手机号相差1到2个字符时返回true
     */
    public static boolean isSimilarToUserPhone(String phone1) {
        //判断用户手机号码是否和号码之间相近
        String phoneOfApp = Account.getPhone(); // APP用户的手机号码

        int diffCount = StringUtils.countDiffChars(phone1, phoneOfApp);

        if (diffCount > 0 && diffCount <= 2) {
            return true;
        }
        return false;
    }
}
