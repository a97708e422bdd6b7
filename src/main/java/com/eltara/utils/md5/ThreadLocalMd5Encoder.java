/*
 * Gives each thread its own lazily created Md5Encoder, so an encoder's cached digest is used by
 * one thread.
 */
package com.eltara.utils.md5;

public class ThreadLocalMd5Encoder {

    private  static ThreadLocal<Md5Encoder> LOCAL = new ThreadLocal<Md5Encoder>(){
        @Override
        protected Md5Encoder initialValue() {
            return new Md5Encoder();
        }
    };

    public static Md5Encoder getEncoder(){
        return LOCAL.get();
    }
}
