/*
 * Fixed build flags for the upload package: debug off, release build type.
 */
package com.eltara.upload;

public final class BuildConstants {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "";
  public static final String BUILD_TYPE = "release";
}
