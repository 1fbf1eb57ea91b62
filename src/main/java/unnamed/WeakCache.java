/*
 * peekWeak and putRaw skip the lock, so putRaw is called between the caller's own lock and unlock
 * calls.
 */
package unnamed;

/**
 * A map whose values are held weakly, guarded by a lock that callers can also hold themselves.
 */
public interface WeakCache {
    void putWeak(Object key, Object value);

    void clear();

    void removeWeak(Object key);

    boolean removeIfSame(Object key, Object value);

    Object get(Object key);

    /** Reads without taking the lock. */
    Object peekWeak(Object key);

    void lock();

    void unlock();

    void removeAll(Iterable keys);

    /** Stores without taking the lock; the caller holds it. */
    void putRaw(Object key, Object value);
}
