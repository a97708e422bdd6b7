package com.eltara.utils.md5;

/**
 * Each thread gets its own MD5 instance, created on first getMd5 call.
 */
public class Md5ThreadLocal {
    private static ThreadLocal<MD5> md5ThreadLocal = new ThreadLocal<MD5>(){

        @Override
        protected MD5 initialValue() {
            return new MD5();
        }
    };

    public static MD5 getMd5(){
        return md5ThreadLocal.get();
    }
}
