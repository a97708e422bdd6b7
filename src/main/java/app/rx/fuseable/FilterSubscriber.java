/*
 * Declares a Flowable subscriber that can also test an item and return a boolean verdict.
 */
package app.rx.fuseable;

import io.reactivex.FlowableSubscriber;

public interface FilterSubscriber<T> extends FlowableSubscriber<T> {

    boolean test(T item);
}
