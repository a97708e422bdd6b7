/*
 * Compile-time constants describing a release build of this library: debug is off, there is no
 * flavor, and it carries a version code and name.
 */
package config;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "razerdp.library";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 63;
    public static final String VERSION_NAME = "2.2.1";
}
