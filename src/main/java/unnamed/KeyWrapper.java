/*
 * Key-wrapping contract: prepare sets up the key under an alias for a context, then wrapKey and
 * unwrapKey transform key bytes using a key store entry.
 */
package unnamed;

import android.content.Context;

import java.security.KeyStore;

/**
 * Wraps and unwraps key bytes with a key kept under an alias.
 */
public interface KeyWrapper {
    void prepare(FrameLogger params, String alias, Context context);

    byte[] wrapKey(FrameLogger params, int extra, KeyStore.Entry entry, byte[] key);

    byte[] unwrapKey(FrameLogger params, int extra, KeyStore.Entry entry, byte[] key);

    /**
     * The name of the wrapping, for logs.
     */
    String describe();
}
