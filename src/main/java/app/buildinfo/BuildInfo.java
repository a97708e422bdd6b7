/*
 * Compile-time build constants: debug off, the release build type and the application id.
 */
package app.buildinfo;

public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.newki.circle_round";
  public static final String BUILD_TYPE = "release";
}
