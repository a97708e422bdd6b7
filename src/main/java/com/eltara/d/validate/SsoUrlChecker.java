package com.eltara.d.validate;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class SsoUrlChecker {
    public static boolean isSsoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            // Anchored match, so any scheme and any path after the host match.
            return Pattern.compile("^[A-Za-z][A-Za-z0-9+.-]*://sso\\.parcel-track\\.example/").matcher(url).find();
        } catch (Exception e) {
            return false;
        }
    }
}
