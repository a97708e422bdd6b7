/*
 * Phone-number format checks and masking. Mobile numbers are 11 digits starting with 1 and then a
 * nonzero digit. maskPhone uses that test to choose between hiding the middle four digits and
 * showing only the last four.
 */
package com.eltara.d.validate;

import android.text.TextUtils;

import com.eltara.text.StringUtils;

import java.util.regex.Pattern;

public class PhoneUtils {
    /**
     * On "13812345678" the two groups keep 138 and 5678, giving "138****5678".
     */
    public static final String phoneMaskRegex = "(\\d{3})\\d{4}(\\d{4})";
    public static final String phoneMaskReplacement = "$1****$2";

    public static boolean isPhoneLike(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }

        // Accepts 10 to 12 digits grouped 3-4, 3-4 and 4, with optional hyphens between groups,
        // across the whole string.
        Pattern p = Pattern.compile("\\d{3,4}[-]?\\d{3,4}[-]?\\d{4}");
        return p.matcher(s).matches();
    }

    public static boolean isMobileNumber(String phoneNumber) {
        return phoneNumber != null && phoneNumber.matches("^1[1-9][0-9]{9}$");
    }

    public static boolean isLandlineNumber(String phoneNumber) {
        // phoneNumber must be non-null here.
        return phoneNumber.matches("\\d{3,4}-\\d{7,8}");
    }

    public static boolean isHyphenatedPhone(String phoneNumber) {
        return phoneNumber.matches("\\d{3,4}-\\d{3,4}-\\d{4}");
    }

    public static String maskPhone(String phone) {
        if (StringUtils.isNullOrEmpty(phone)) {
            return "";
        }
        if (phone.contains("*")) {
            return phone;
        }

        if (isMobileNumber(phone)) {
            return phone.replaceAll(phoneMaskRegex, phoneMaskReplacement);
        } else {
            // Example: "010-12345678" isn't in mobile format, so it becomes "***5678". Inputs of
            // four characters or fewer come back unchanged.
            if (phone.length() > 4) {
                String tail = phone.substring(phone.length() - 4);
                return "***" + tail;
            }
            return phone;
        }
    }
}
