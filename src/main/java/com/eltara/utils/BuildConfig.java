package com.eltara.utils;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.eltara.utils";
  public static final String BUILD_TYPE = "release";
}
