/*
 * Same weak-value cache as the HashMap version, but keyed by primitive long in greenDAO's
 * LongHashMap, with each Long-typed interface method forwarding to a long-keyed counterpart. Most
 * writes and getByKey take the ReentrantLock, while peekByKey and putWeakByKey touch the map
 * without it; lock() and unlock() expose that mutex so callers can hold it across several calls. A
 * reclaimed value leaves its entry in place, and reads then return null.
 */
package app.cache;

import org.greenrobot.greendao.internal.LongHashMap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

public class LongKeyWeakCache<T> implements WeakRefCache<Long, T> {

    private final LongHashMap<Reference<T>> refs = new LongHashMap<>();

    private final ReentrantLock mutex = new ReentrantLock();

    @Override
    public void removeAll(Iterable<Long> keys) {
        mutex.lock();
        try {
            for (Long key : keys) {
                // Each Long is unboxed here, so a null element throws NullPointerException.
                refs.remove(key);
            }
        } finally {
            mutex.unlock();
        }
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
    public void trimToSize(int maxSize) {
        mutex.lock();
        try {
            // Forwards maxSize to the map's setCapacity while holding the mutex.
            refs.setCapacity(maxSize);
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public boolean removeIfSame(Long key, T entity) {
        mutex.lock();
        try {
            // Identity comparison; getByKey and remove lock the mutex again while it is held,
            // which ReentrantLock allows, so this does not deadlock.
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
    public T get(Long key) {
        // Unboxes key, so a null Long throws NullPointerException before any lookup.
        return getByKey(key);
    }

    public T getByKey(long key) {
        Reference<T> ref;
        mutex.lock();
        try {
            ref = refs.get(key);
        } finally {
            mutex.unlock();
        }
        if (ref != null) {
            return ref.get();
        }
        return null;
    }

    public T peekByKey(long key) {
        // Reads without taking the mutex.
        Reference<T> ref = refs.get(key);
        if (ref != null) {
            return ref.get();
        }
        return null;
    }

    @Override
    public T peek(Long key) {
        return peekByKey(key);
    }

    @Override
    public void put(Long key, T entity) {
        putByKey(key, entity);
    }

    public void putByKey(long key, T entity) {
        mutex.lock();
        try {
            refs.put(key, new WeakReference<>(entity));
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public void lock() {
        mutex.lock();
    }

    public void putWeakByKey(long key, T entity) {
        // Writes without the mutex, unlike putByKey.
        refs.put(key, new WeakReference<>(entity));
    }

    @Override
    public void putWeakRef(Long key, T entity) {
        putWeakByKey(key, entity);
    }

    @Override
    public void remove(Long key) {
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
