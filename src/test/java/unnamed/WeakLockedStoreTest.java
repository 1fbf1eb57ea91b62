/*
 * Exercises WeakLockedStore in three roles, each built through its own constructor: a string-keyed
 * map with its own lock, a builder of a ValueAnimator that calls the AnimatorCallback in guard
 * when it ends, and a helper that initialises a Cipher it is given.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class WeakLockedStoreTest {

    @Test
    public void weakMapMatchesByIdentityUnderItsLock() {
        WeakLockedStore map = new WeakLockedStore(2);
        Object value = new Object();
        map.putWeak("k", value);
        // A different object under the same key removes nothing.
        assertFalse(map.removeIfEquals("k", new Object()));
        // An absent key gives false even when the value passed is null.
        assertFalse(map.removeIfEquals("absent", null));
        assertTrue(map.removeIfEquals("k", value));
        assertNull(map.get("k"));
        // A caller holding the lock puts and reads without taking it again.
        map.lock();
        map.putWithoutLock("a", value);
        assertSame(value, map.getWeak("a"));
        map.unlock();
        map.putWeak("b", value);
        map.removeAll(Arrays.asList("a"));
        assertNull(map.get("a"));
        assertSame(value, map.get("b"));
        map.clear();
        assertNull(map.get("b"));
    }

    @Test
    public void animatorTellsCallbackAtEndAndCipherIsInitialised() throws Exception {
        WeakLockedStore store = new WeakLockedStore(true);
        int[] ended = {0};
        store.guard = (AnimatorCallback) () -> ended[0]++;
        ValueAnimator animator = store.setDuration(10).buildAnimator();
        animator.start();
        // Ending the animator must reach the callback exactly once.
        animator.end();
        assertEquals(1, ended[0]);

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        new WeakLockedStore(null, cipher).initCipher(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(new byte[16], "AES"));
        // PKCS5 pads one byte to a single 16-byte AES block, and doFinal returns it only after the
        // cipher was initialised.
        assertEquals(16, cipher.doFinal(new byte[1]).length);
    }
}
