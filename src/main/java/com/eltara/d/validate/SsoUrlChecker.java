package com.eltara.d.validate;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class SsoUrlChecker {
    public static boolean isSsoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            // Substring search, so any scheme and any path around the host match.
            return Pattern.compile("://sso.parcel-track.example/").matcher(url).find();
        } catch (Exception e) {
            return false;
        }
    }
}
