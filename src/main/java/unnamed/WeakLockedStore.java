/*
 * Reuses two untyped fields for unrelated roles set up by the constructors: a weak-valued HashMap
 * guarded by a ReentrantLock, a ValueAnimator with an optional callback, a Cipher, or a preference
 * group expanded on click through its adapter. Each method casts the fields to the type its role
 * needs, so calling a method of another role throws ClassCastException. The map methods lock
 * around each change, while lock, unlock, getWeak and putWithoutLock let a caller hold the lock
 * across several steps.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.security.InvalidKeyException;
import java.security.Key;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.Cipher;

public class WeakLockedStore implements PreferenceClickHandler, LockingWeakMap {
    public Object target;
    public Object guard;

    public WeakLockedStore(Object guard, Object target) {
        this.guard = guard;
        this.target = target;
    }

    /**
     * The value is wrapped weakly, so the map does not keep it alive and a later get may return
     * null once it is collected.
     */
    @Override
    public void putWeak(Object key, Object value) {
        ((ReentrantLock) this.guard).lock();
        try {
            ((HashMap) this.target).put(key, new WeakReference(value));
        } finally {
            ((ReentrantLock) this.guard).unlock();
        }
    }

    @Override
    public void removeEntry(Object key) {
        ((ReentrantLock) this.guard).lock();
        try {
            ((HashMap) this.target).remove(key);
        } finally {
            ((ReentrantLock) this.guard).unlock();
        }
    }

    @Override
    public boolean removeIfEquals(Object key, Object value) {
        ((ReentrantLock) this.guard).lock();
        try {
            // Compares the current referent by identity; a null value, or one already collected,
            // returns false without removing. The nested get and removeEntry lock again, which
            // ReentrantLock allows because this thread already holds it.
            if (get(key) != value || value == null) {
                return false;
            }
            removeEntry(key);
            return true;
        } finally {
            ((ReentrantLock) this.guard).unlock();
        }
    }

    @Override
    public void clear() {
        ((ReentrantLock) this.guard).lock();
        try {
            ((HashMap) this.target).clear();
        } finally {
            ((ReentrantLock) this.guard).unlock();
        }
    }

    @Override
    public Object getWeak(Object key) {
        // No locking here; callers should hold the lock via lock() and release it with unlock().
        Reference reference = (Reference) ((HashMap) this.target).get(key);
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    @Override
    public void unlock() {
        ((ReentrantLock) this.guard).unlock();
    }

    @Override
    public void removeAll(Iterable iterable) {
        ((ReentrantLock) this.guard).lock();
        try {
            // Keys not in the map are skipped; every removal happens under a single lock hold.
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                ((HashMap) this.target).remove(it.next());
            }
        } finally {
            ((ReentrantLock) this.guard).unlock();
        }
    }

    public WeakLockedStore setDuration(long duration) {
        ((ValueAnimator) this.target).setDuration(duration);
        return this;
    }

    public void initCipher(int opmode, Key key) throws InvalidKeyException {
        ((Cipher) this.target).init(opmode, key);
    }

    @Override
    public Object get(Object key) {
        ((ReentrantLock) this.guard).lock();
        Reference reference;
        try {
            // Only the lookup is locked; the referent is read after unlocking and may be null if
            // collected.
            reference = (Reference) ((HashMap) this.target).get(key);
        } finally {
            ((ReentrantLock) this.guard).unlock();
        }
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    @Override
    public void lock() {
        ((ReentrantLock) this.guard).lock();
    }

    /**
     * The caller must already hold the lock from lock(), as with getWeak.
     */
    @Override
    public void putWithoutLock(Object key, Object value) {
        ((HashMap) this.target).put(key, new WeakReference(value));
    }

    public ValueAnimator buildAnimator() {
        // The boolean and int constructors leave guard null, so for them no listener is attached
        // unless guard is assigned afterwards.
        if (((AnimatorCallback) this.guard) != null) {
            ((ValueAnimator) this.target).addListener(new AnimatorCallbackListener(this));
        }
        return (ValueAnimator) this.target;
    }

    public WeakLockedStore(boolean reverse) {
        // reverse gives an animator running from 1 to 0, otherwise from 0 to 1.
        if (reverse) {
            this.target = ValueAnimator.ofFloat(1.0f, 0.0f);
        } else {
            this.target = ValueAnimator.ofFloat(0.0f, 1.0f);
        }
    }

    // Kind 2 builds a locked weak map; any other kind builds a forward animator.
    public WeakLockedStore(int kind) {
        if (kind != 2) {
            this.target = ValueAnimator.ofFloat(0.0f, 1.0f);
            return;
        }
        this.target = new HashMap();
        this.guard = new ReentrantLock();
    }

    @Override
    public void setMode(int value) {
    }

    public WeakLockedStore() {
    }

    /**
     * Raising the initial expanded count to Integer.MAX_VALUE shows every child, and
     * updatePreferences has the adapter rebuild its list; returning true marks the click as
     * handled.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        ((PreferenceGroup) this.target).setInitialExpandedChildrenCount(Integer.MAX_VALUE);
        ((androidx.preference.PreferenceGroupAdapter) this.guard).updatePreferences();
        Objects.requireNonNull((PreferenceGroup) this.target);
        return true;
    }
}
