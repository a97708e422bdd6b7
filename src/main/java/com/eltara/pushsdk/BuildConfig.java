package com.eltara.pushsdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.eltara.pushsdk";
  public static final String BUILD_TYPE = "release";
}
