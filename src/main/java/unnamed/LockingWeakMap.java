/*
 * Interface only: each method's locking and weak-reference behaviour depends on the implementing
 * class, as does what setMode's value selects.
 */
package unnamed;

/**
 * A map holding its values weakly, guarded by a lock that callers may also hold themselves.
 */
public interface LockingWeakMap {
    void putWeak(Object key, Object value);

    void removeEntry(Object key);

    boolean removeIfEquals(Object key, Object value);

    void clear();

    Object getWeak(Object key);

    void unlock();

    void removeAll(Iterable iterable);

    Object get(Object key);

    void lock();

    void putWithoutLock(Object key, Object value);

    void setMode(int value);
}
