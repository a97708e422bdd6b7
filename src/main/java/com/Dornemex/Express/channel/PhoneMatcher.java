/*
 * Returns true when StringUtils.countDiffChars finds one or two differences from the account
 * phone; an exact match returns false.
 */
package com.Dornemex.Express.channel;

import com.Dornemex.Express.pojo.Account;
import com.eltara.text.StringUtils;

public class PhoneMatcher {
    public static boolean isSimilarToPhone(String phone) {
        int notEqualCount = StringUtils.countDiffChars(phone, Account.getPhone());
        return notEqualCount > 0 && notEqualCount <= 2;
    }
}
