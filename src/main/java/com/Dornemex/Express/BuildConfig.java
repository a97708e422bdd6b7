package com.Dornemex.Express;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.Dornemex.Express";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "miui";
  public static final int VERSION_CODE = 802;
  public static final String VERSION_NAME = "8.21.1";
  public static final String channel = "default";
}
