/*
 * Keeps values behind WeakReferences in a HashMap keyed by K, guarded by one ReentrantLock that
 * most methods take around each map access. A value the garbage collector reclaims leaves its key
 * in the map, so get and peek then return null until the key is removed or overwritten. lock() and
 * unlock() expose the same mutex, letting a caller hold it across several calls.
 */
package app.cache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public class HashWeakCache<K, T> implements WeakRefCache<K, T> {

    private final HashMap<K, Reference<T>> refs = new HashMap<>();

    private final ReentrantLock mutex = new ReentrantLock();

    @Override
    public void removeAll(Iterable<K> keys) {
        mutex.lock();
        try {
            for (K key : keys) {
                refs.remove(key);
            }
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public void trimToSize(int maxSize) {
    }

    @Override
    public void putWeakRef(K key, T entity) {
        // Writes without taking the mutex, unlike put.
        refs.put(key, new WeakReference<>(entity));
    }

    @Override
    public T peek(K key) {
        // Reads without the mutex; null means either no entry or a reclaimed value.
        Reference<T> ref = refs.get(key);
        if (ref != null) {
            return ref.get();
        }
        return null;
    }

    @Override
    public void clear() {
        mutex.lock();
        try {
            refs.clear();
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public boolean removeIfSame(K key, T entity) {
        mutex.lock();
        try {
            // Compares by identity, and a null entity never matches; get and remove lock the mutex
            // already held here, which ReentrantLock allows.
            if (get(key) == entity && entity != null) {
                remove(key);
                return true;
            }
            return false;
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public T get(K key) {
        Reference<T> ref;
        mutex.lock();
        try {
            // Only the map lookup is guarded; dereferencing the weak reference needs no lock.
            ref = refs.get(key);
        } finally {
            mutex.unlock();
        }
        if (ref != null) {
            return ref.get();
        }
        return null;
    }

    @Override
    public void lock() {
        mutex.lock();
    }

    @Override
    public void put(K key, T entity) {
        mutex.lock();
        try {
            refs.put(key, new WeakReference<>(entity));
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public void remove(K key) {
        mutex.lock();
        try {
            refs.remove(key);
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public void unlock() {
        mutex.unlock();
    }
}
