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
            // Unanchored find, so this marker anywhere in the message counts as a scan-to-login
            // code.
            Pattern pattern = Pattern.compile("://sso.parcelhub.example/");
            Matcher matcher = pattern.matcher(srcMessage);
            //返回true：是扫描二维码登录 false：不是登录
            return matcher.find();
        } catch (Exception e) {
            return false;
        }
    }
}
