package com.calritix.component.view.composesmartrefresh;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.calritix.component.view.composesmartrefresh";
  public static final String BUILD_TYPE = "release";
}
