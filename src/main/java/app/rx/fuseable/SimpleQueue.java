/*
 * Declares a minimal queue: offer one or two values, poll (which may throw or return null), check
 * whether it is empty, and clear it.
 */
package app.rx.fuseable;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

public interface SimpleQueue<T> {

    boolean offer(@NonNull T value);

    boolean offer(@NonNull T value1, @NonNull T value2);

    /**
     * 可能抛出异常的 poll 函数
     */
    @Nullable
    T poll() throws Exception;

    /**
     * 如果这个队列是空的，则返回{@code true}
     */
    boolean isEmpty();

    void clear();
}
