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
            // Dots are regex wildcards, so any character matches in those positions. find()
            // accepts this text anywhere in the link.
            String regex = "://sso.parcel-tracker.example/";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(link);
            return matcher.find();
        } catch (Exception e) {
            return false;
        }
    }
}
