/*
 * Provides a run entry point whose body does nothing.
 */
package com.eltara.common.database.demo;

public class PlaceholderDemo {
    public static void run() {
    }
}
