/*
 * Declares a keyed value cache with explicit lock() and unlock(), implemented by the HashMap and
 * long-keyed weak-reference caches.
 */
package app.cache;

public interface WeakRefCache<K, T> {
    void clear();

    T get(K key);

    void put(K key, T value);

    void putWeakRef(K key, T value);

    void remove(K key);

    void removeAll(Iterable<K> keys);

    T peek(K key);

    void trimToSize(int maxSize);

    boolean removeIfSame(K key, T entity);

    void lock();

    void unlock();
}
