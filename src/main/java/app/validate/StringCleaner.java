package app.validate;

/**
 * Removes unwanted characters from a text.
 */
public interface StringCleaner {

    String clean(String text);
}
