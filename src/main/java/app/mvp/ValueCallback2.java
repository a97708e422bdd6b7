/*
 * Single-method callback that hands over one value of type T.
 */
package app.mvp;

public interface ValueCallback2<T> {
    void onResult(T value);
}
