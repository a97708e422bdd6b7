package app.rx.fuseable;

import io.reactivex.q_2;

/**
 * Extends the inherited type with a single per-item boolean test.
 */
public interface FilterSubscriber<T> extends q_2<T> {

    boolean test(T item);
}
