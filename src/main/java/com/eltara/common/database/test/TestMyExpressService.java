/*
 * Empty test entry point; calling test does nothing.
 */
package com.eltara.common.database.test;

public class TestMyExpressService {
    public static void test(){
    }
}
