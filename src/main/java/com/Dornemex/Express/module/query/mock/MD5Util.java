/*
 * Turns strings into lowercase hex digests, MD5 or SHA-1, each byte as two hex digits.
 */
package com.Dornemex.Express.module.query.mock;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @desc 摘要计算的工具类
 */


public class MD5Util {
    /**
     * Returns 32 hex characters. The input is encoded with the platform default charset, unlike
     * sha1 which uses UTF-8, so non-ASCII input can hash differently across the two methods. It
     * returns null if MD5 is unavailable.
     */
    public static String md5(String str) {
        try {
            // 生成一个MD5加密计算摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            //计算md5函数
            byte[] bytes = md.digest(str.getBytes());

            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // "%02x" pads each byte to two digits; a byte of 0x0A becomes "0a".
                builder.append(String.format("%02x", b));
            }

            return builder.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns 40 hex characters. Unlike md5, it lets NoSuchAlgorithmException reach the caller.
     */
    public static String sha1(String data) throws NoSuchAlgorithmException {
        // 生成一个提供指定算法摘要的 MessageDigest 对象。
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        // 生成摘要
        byte[] bytes = sha1.digest(data.getBytes(StandardCharsets.UTF_8));
        StringBuilder builder = new StringBuilder();
        String temp;
        for (byte aByte : bytes) {
            // 返回整数参数的字符串表示形式，基数为16
            temp = Integer.toHexString(aByte & 0XFF);
            if (temp.length() == 1) {
                //得到一位的进行补0操作
                builder.append("0");
            }
            builder.append(temp);
        }
        return builder.toString();
    }
}
