/*
 * Declares two signing functions implemented in native code, from a shared library loaded once
 * when the class first initializes.
 */
package com.Dornemex.Express.module.security;

public class MD5 {
    static {
        System.loadLibrary("kd100-security");
    }


    /**
     * 签名函数
     */
    public static native String getParamsSign(String paramSrc);
    
    
    /**
     * MD5签名
     */
    public static native String getMD5Sign(String param,String key);
    
    
}
