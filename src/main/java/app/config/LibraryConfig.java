/*
 * Compile-time constants describing a release build with debugging off and a fixed library package
 * name.
 */
package app.config;

public final class LibraryConfig {
    public static final boolean debugEnabled = false;
    public static final String libraryPackage = "ezy.library.loadinglayout";
    public static final String buildVariant = "release";
}
