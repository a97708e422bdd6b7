/*
 * Fixed build flags for the common package: debug off, release build type.
 */
package com.eltara.common;

public final class CommonConstants {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.eltara.common";
  public static final String BUILD_TYPE = "release";
}
