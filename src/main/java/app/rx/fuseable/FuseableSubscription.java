/*
 * Combines the fusion-capable queue contract with a Reactive Streams Subscription in one type.
 */
package app.rx.fuseable;

public interface FuseableSubscription<T> extends FuseableQueue<T>, org.reactivestreams.Subscription {
}
