/*
 * Compile-time constants for the library package name, the build type and a debug flag.
 */
package com.eltara.util;

public final class AppConfig {

    public static final String LIBRARY_PACKAGE = "com.eltara.utils";
    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

}
