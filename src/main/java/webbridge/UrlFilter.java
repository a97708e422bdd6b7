/*
 * Lets callers decide, for each scheme string, whether to intercept it.
 */
package webbridge;

public interface UrlFilter {
    boolean shouldIntercept(String scheme);
}
