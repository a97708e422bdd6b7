package com.eltara.utils.md5;

/**
 * Each thread gets its own Md5Encoder instance, created on first getMd5 call.
 */
public class Md5ThreadLocal {
    private static ThreadLocal<Md5Encoder> md5ThreadLocal = new ThreadLocal<Md5Encoder>(){

        @Override
        protected Md5Encoder initialValue() {
            return new Md5Encoder();
        }
    };

    public static Md5Encoder getMd5(){
        return md5ThreadLocal.get();
    }
}
