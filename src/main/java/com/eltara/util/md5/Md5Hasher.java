/*
 * Computes an uppercase hex MD5 of a string. The MessageDigest is created on first use and cached
 * in the instance. md5Hex runs update then digest on it, and digest also resets it for the next
 * call. Md5HasherHolder gives each thread its own instance, so the cached digest is not shared
 * between threads. main hashes a fixed sample text plus a suffix and prints the result.
 */
package com.eltara.util.md5;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {
    private MessageDigest digest = null;
    private char[] HEX_DIGITS = { '0', '1', '2', '3','4', '5', '6', '7','8', '9' , 'A', 'B','C', 'D', 'E', 'F' };

    /**
     * Lazily created; if MD5 is unavailable the trace is printed and null returned, which md5Hex's
     * catch turns into a null result.
     */
    private MessageDigest getDigest(){
        if ( digest == null ) {
            try {
                digest = MessageDigest.getInstance( "MD5" );
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return digest;
    }

    public String md5Hex(String msg){
        try {
            // getBytes() uses the platform default charset, so non-ASCII text hashes according to
            // it.
            byte[] bs = msg.getBytes();
            getDigest().update( bs );
            byte[] m = getDigest().digest();

            char[] str = new char[m.length * 2];
            int k = 0;
            for (int i = 0; i < m.length; ++i){
                byte byte0 = m[i];
                // byte0 is sign-extended to int; >>> 4 then & 0xf isolates the high nibble, so
                // byte 0xA7 gives A then 7.
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            return new String( str );
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void main(String[] args) {
        Md5Hasher hasher = new Md5Hasher();
        String content = "{\"status\":\"polling\",\"billstatus\":\"change\",\"message\":\"变化\",\"lastResult\":{\"message\":\"ok\",\"nu\":\"220574270776\",\"ischeck\":\"0\",\"com\":\"shentong\",\"status\":\"200\",\"data\":[{\"time\":\"2015-12-0104:36:29\",\"context\":\"由【广东共和中转部】发往【广东恩平公司】\",\"ftime\":\"2015-12-0104:36:29\",\"areaCode\":\"440784106000\",\"areaName\":\"广东,江门市,鹤山市,共和镇\",\"status\":\"在途\"},{\"time\":\"2015-11-3020:39:07\",\"context\":\"由【广东广州公司】发往【广东共和中转部】\",\"ftime\":\"2015-11-3020:39:07\",\"areaCode\":\"440100000000\",\"areaName\":\"广东,广州市\",\"status\":\"在途\"},{\"time\":\"2015-11-2822:06:44\",\"context\":\"由【河北石家庄航空部】发往【广东广州公司】\",\"ftime\":\"2015-11-2822:06:44\",\"areaCode\":\"130100000000\",\"areaName\":\"河北,石家庄市\",\"status\":\"在途\"},{\"time\":\"2015-11-2819:26:52\",\"context\":\"由【河北深泽公司】发往【河北石家庄航空部】\",\"ftime\":\"2015-11-2819:26:52\",\"areaCode\":\"130128000000\",\"areaName\":\"河北,石家庄市,深泽县\",\"status\":\"在途\"},{\"time\":\"2015-11-2819:06:39\",\"context\":\"【河北深泽公司】正在进行【装袋】扫描\",\"ftime\":\"2015-11-2819:06:39\",\"areaCode\":null,\"areaName\":null,\"status\":\"在途\"},{\"time\":\"2015-11-2819:06:39\",\"context\":\"由【河北深泽公司】发往【河北石家庄中转部】\",\"ftime\":\"2015-11-2819:06:39\",\"areaCode\":\"130128000000\",\"areaName\":\"河北,石家庄市,深泽县\",\"status\":\"在途\"},{\"time\":\"2015-11-2816:40:25\",\"context\":\"【河北深泽公司】的收件员【王小明】已收件\",\"ftime\":\"2015-11-2816:40:25\",\"areaCode\":\"130128000000\",\"areaName\":\"河北,石家庄市,深泽县\",\"status\":\"在途\"}],\"state\":\"0\",\"condition\":\"00\"}}";
        String s = content + "test1234";

        System.out.println(hasher.md5Hex(s));
    }
}
