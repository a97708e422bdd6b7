package com.eltara.utils.regex;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SsoLinkChecker {

    /**
     * 是否登陆链接
     */
    public static boolean isSsoLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }

        try {
            // Dots are escaped, and the pattern is anchored so the host must directly
            // follow the scheme at the start of the link.
            String regex = "^[a-zA-Z][a-zA-Z0-9+.-]*://sso\\.parcel-tracker\\.example/";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(link);
            return matcher.find();
        } catch (Exception e) {
            return false;
        }
    }
}
