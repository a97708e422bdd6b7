/*
 * Provides a static entry point whose body does nothing.
 */
package app.dbdemo;

public class PlaceholderDemo {

    public static void runPlaceholder() {
    }
}
