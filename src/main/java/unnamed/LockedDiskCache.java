/*
 * Wraps a DiskCache with per-key read/write locks. Keys are MD5-hashed into hex names. contains
 * and remove get a KeyLock for the hashed key from acquireLock, hold its read or write side around
 * the DiskCache call, then hand it back through releaseLock. Locks are reference-counted in
 * lockMap and, once idle, parked in lockPool for reuse. lockState is shared monitor state:
 * acquireLock waits while it is 2 and sets it to 1, and releaseLock resets it to 0 and wakes
 * waiters once no key is held.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class LockedDiskCache {

    /**
     * Maps each hashed key to the KeyLock in use for it; an entry stays only while that lock's
     * holdCount is above zero.
     */
    public final Map lockMap = new HashMap<>();
    public final KeyLockPool lockPool = new KeyLockPool(this, null);
    public final File directory;
    public final int appVersion;
    /**
     * 0 when no key lock is held and 1 while any is; acquireLock blocks while it is 2.
     */
    public int lockState;
    /**
     * Stays null if opening fails in the constructor; contains and remove then return false.
     */
    public DiskCache diskCache;


    public LockedDiskCache(File directory, int appVersion) {
        this.directory = directory;
        this.appVersion = appVersion;

        // An IOException from opening is only printed, which leaves diskCache null.
        try {
            synchronized (this) {
                if (!isInitialized())
                    this.diskCache = DiskCache.open(directory, 1, 1, appVersion);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static String hashKey(String key) {
        String cacheKey;
        try {
            // Each digest byte becomes two lowercase hex digits, and the zero pad keeps 0x0a as
            // "0a" rather than "a". The MD5 name is therefore 32 characters long.
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(key.getBytes());
            byte[] bytes = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                String hex = Integer.toHexString(0xFF & bytes[i]);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            cacheKey = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Fallback is the decimal String.hashCode; for example, "a" gives "97".
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    public boolean contains(String key) {
        final String hashedKey = hashKey(key);

        // The lock is acquired before the null check, so both return paths must release it.
        final KeyLock lock = acquireLock(hashedKey);

        if (diskCache == null) {
            releaseLock(hashedKey, lock);
            return false;
        }

        boolean found = false;
        lock.readLock().lock();
        DiskCache diskCache = this.diskCache;
        // Synchronizing on the DiskCache guards lruEntries during the lookup; only an entry marked
        // readable counts as present.
        synchronized (diskCache) {
            diskCache.checkNotClosed();
            diskCache.validateKey(hashedKey);
            DiskCacheEntry snapshot = (DiskCacheEntry) diskCache.lruEntries.get(hashedKey);

            if (snapshot != null && snapshot.readable) {
                found = true;
            }
        }
        lock.readLock().unlock();

        releaseLock(hashedKey, lock);
        return found;
    }

    public CacheReader get(String key) {
        // contains hashes the key itself, and the reader is given the hashed form.
        return contains(key) ? new LockedCacheReader(this, hashKey(key), null) : null;
    }

    public CacheEditor edit(String key) {
        return new LockedCacheEditor(this, hashKey(key), null);
    }

    public synchronized boolean isInitialized() {
        return diskCache != null;
    }

    public final synchronized KeyLock acquireLock(String id) {
        // An InterruptedException is swallowed, and the wait repeats for as long as lockState is
        // 2.
        while (lockState == 2) {
            try {
                wait();
            } catch (InterruptedException e) {
            }
        }

        lockState = 1;

        KeyLock lock = (KeyLock) lockMap.get(id);
        if (lock == null) {
            // Reuse an idle lock from the pool when one is available
            int size = lockPool.size;
            if (size > 0) {
                size--;
                lockPool.size = size;
                lock = lockPool.locks[size];
                lockPool.locks[size] = null;
            } else {
                lock = new KeyLock(lockPool.cache, null);
            }
            lockMap.put(id, lock);
        }

        // Each acquire adds one hold, so releaseLock must be called exactly once per acquire.
        lock.holdCount++;
        return lock;
    }

    public final synchronized void releaseLock(String id, KeyLock lock) {
        // Releasing more times than acquired drops holdCount below zero and throws.
        lock.holdCount = lock.holdCount - 1;

        if (lock.holdCount < 0)
            throw new IllegalStateException("Release time is more than occupy time");
        else if (lock.holdCount == 0) {
            lockMap.remove(id);
            // Keep at most 10 idle locks for reuse
            int size = lockPool.size;
            // Idle locks beyond the tenth are not pooled and are left to the garbage collector.
            if (size < 10) {
                lockPool.size = size + 1;
                lockPool.locks[size] = lock;
            }
        }
        // This check runs on every release, so lockState returns to 0 only when no key holds a
        // lock. For example, with two keys held it resets only after the second one is released.
        if (lockMap.isEmpty()) {
            lockState = 0;
            notifyAll();
        }
    }

    public boolean remove(String key) {
        final String hashedKey = hashKey(key);

        final KeyLock lock = acquireLock(hashedKey);

        if (diskCache == null) {
            releaseLock(hashedKey, lock);
            return false;
        }

        boolean removeResult = false;
        lock.writeLock().lock();
        try {
            removeResult = diskCache.remove(hashedKey);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        lock.writeLock().unlock();
        releaseLock(hashedKey, lock);
        return removeResult;
    }
}
