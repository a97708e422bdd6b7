package com.eltara.utils.regex;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 匹配链接相关
 */
public class UrlRegex {
    public static boolean isScan2Login(String srcMessage) {
        if (TextUtils.isEmpty(srcMessage)) return false;
        try {
            // Only a message that starts with a scheme followed by this exact host counts as a
            // scan-to-login code.
            Pattern pattern = Pattern.compile("^[A-Za-z][A-Za-z0-9+.-]*://sso\\.parcelhub\\.example/");
            Matcher matcher = pattern.matcher(srcMessage);
            //返回true：是扫描二维码登录 false：不是登录
            return matcher.find();
        } catch (Exception e) {
            return false;
        }
    }
}
