/*
 * Gives each thread its own Md5Hasher, created on that thread's first getHasher call, so no hasher
 * is shared between threads.
 */
package com.eltara.util.md5;

public class Md5HasherHolder {
    private static ThreadLocal<Md5Hasher> localHasher = new ThreadLocal<Md5Hasher>() {
        @Override
        protected Md5Hasher initialValue() {
            return createHasher();
        }

        protected Md5Hasher createHasher(){
            return new Md5Hasher();
        }
    };

    public static Md5Hasher getHasher(){
        return localHasher.get();
    }

}
