/*
 * Computes the MD5 of a string as 32 uppercase hex characters. md5Hex encodes the text and feeds
 * it to the digest that getDigest creates on first use and keeps in the instance. It then turns
 * each of the 16 result bytes into two characters from HEX_DIGITS. main prints the hash of a
 * sample JSON text with a suffix appended.
 */
package com.eltara.utils.md5;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Encoder {

    /**
     * Created on the first getDigest call and reused afterwards; stays null if MD5 cannot be
     * obtained.
     */
    private MessageDigest digest = null;

    private char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F' };

    private MessageDigest getDigest() {
        if (digest == null) {
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return digest;
    }

    public static void main(String[] args) {
        Md5Encoder encoder = new Md5Encoder();
        System.out.println(encoder.md5Hex("{\"status\":\"polling\",\"billstatus\":\"change\",\"message\":\"变化\",\"lastResult\":{\"message\":\"ok\",\"nu\":\"220574270776\",\"ischeck\":\"0\",\"com\":\"shentong\",\"status\":\"200\",\"data\":[{\"time\":\"2015-12-0104:36:29\",\"context\":\"由【广东共和中转部】发往【广东恩平公司】\",\"ftime\":\"2015-12-0104:36:29\",\"areaCode\":\"440784106000\",\"areaName\":\"广东,江门市,鹤山市,共和镇\",\"status\":\"在途\"},{\"time\":\"2015-11-3020:39:07\",\"context\":\"由【广东广州公司】发往【广东共和中转部】\",\"ftime\":\"2015-11-3020:39:07\",\"areaCode\":\"440100000000\",\"areaName\":\"广东,广州市\",\"status\":\"在途\"},{\"time\":\"2015-11-2822:06:44\",\"context\":\"由【河北石家庄航空部】发往【广东广州公司】\",\"ftime\":\"2015-11-2822:06:44\",\"areaCode\":\"130100000000\",\"areaName\":\"河北,石家庄市\",\"status\":\"在途\"},{\"time\":\"2015-11-2819:26:52\",\"context\":\"由【河北深泽公司】发往【河北石家庄航空部】\",\"ftime\":\"2015-11-2819:26:52\",\"areaCode\":\"130128000000\",\"areaName\":\"河北,石家庄市,深泽县\",\"status\":\"在途\"},{\"time\":\"2015-11-2819:06:39\",\"context\":\"【河北深泽公司】正在进行【装袋】扫描\",\"ftime\":\"2015-11-2819:06:39\",\"areaCode\":null,\"areaName\":null,\"status\":\"在途\"},{\"time\":\"2015-11-2819:06:39\",\"context\":\"由【河北深泽公司】发往【河北石家庄中转部】\",\"ftime\":\"2015-11-2819:06:39\",\"areaCode\":\"130128000000\",\"areaName\":\"河北,石家庄市,深泽县\",\"status\":\"在途\"},{\"time\":\"2015-11-2816:40:25\",\"context\":\"【河北深泽公司】的收件员【王小明】已收件\",\"ftime\":\"2015-11-2816:40:25\",\"areaCode\":\"130128000000\",\"areaName\":\"河北,石家庄市,深泽县\",\"status\":\"在途\"}],\"state\":\"0\",\"condition\":\"00\"}}".concat("test1234")));
    }

    public String md5Hex(String source) {
        try {
            // getBytes without a charset uses the platform default, so the same text can hash
            // differently where that default differs.
            byte[] bytes = source.getBytes();
            getDigest().update(bytes);
            // digest() also resets the digest, so the next call starts empty; if getDigest
            // returned null, the NullPointerException is caught below and null is returned.
            byte[] result = getDigest().digest();
            int j = result.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = result[i];
                // The byte widens to a sign-extended int; shifting with >>> and masking with 0xf
                // keeps only the high nibble, e.g. 0xFF (-1) gives 15 for both digits, so the pair
                // is "FF".
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
