/*
 * Exercises the separate roles that UserIdContext takes on depending on its constructor: checking
 * and broadcasting a user id, a weak cache, back-press dispatch, a saved-state registry,
 * font-result delivery and a per-class model store. Each test builds the object for one role and
 * reaches that role's collaborators through the untyped secondary field, casting it to the
 * collection that role keeps. Log output is read back from Robolectric's ShadowLog, and
 * main-looper work is driven by hand with ShadowLooper.
 */
package com.microsoft.appcenter.utils.context;

import static org.junit.Assert.*;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class UserIdContextTest {

    @Test
    public void checkUserIdValidLogsEachRejection() {
        assertTrue(UserIdContext.checkUserIdValid("alice"));
        assertTrue(UserIdContext.checkUserIdValid("c:a:b"));
        // Three rejections give three log lines. The empty id and "c:" with nothing after the
        // prefix report the same empty message, and the x: prefix reports its own message. The
        // accepted ids log nothing.
        assertFalse(UserIdContext.checkUserIdValid(""));
        assertFalse(UserIdContext.checkUserIdValid("x:alice"));
        assertFalse(UserIdContext.checkUserIdValid("c:"));
        List<String> messages = new ArrayList<>();
        // Every AppCenter-tagged entry must be at ERROR level, and the messages are collected in
        // call order so they can be compared as a list.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppCenter")) {
            assertEquals(Log.ERROR, item.type);
            messages.add(item.msg);
        }
        assertEquals(Arrays.asList("userId must not be empty.",
                "userId prefix must be 'c:', 'x:' is not supported.", "userId must not be empty."), messages);
    }

    @Test
    public void setUserIdTellsListenersOnlyOnChange() {
        UserIdContext context = UserIdContext.getInstance();
        // getInstance hands back the same object on both calls.
        assertSame(context, UserIdContext.getInstance());
        UserIdListener listener = new UserIdListener();
        ((Set<Object>) context.secondary).add(listener);
        context.setUserId("c:bob");
        assertEquals("c:bob", listener.userId);
        // The field is overwritten and the same id is set again; the listener still reads
        // "untouched", so an unchanged id sends no notification.
        listener.userId = "untouched";
        context.setUserId("c:bob");
        assertEquals("untouched", listener.userId);
    }

    @Test
    public void weakCache() {
        UserIdContext cache = new UserIdContext(25);
        Object a = new Object();
        Object b = new Object();
        // One entry goes in through putWeak and the other through putRaw between lock and unlock;
        // both are then readable, through get and peekWeak.
        cache.putWeak("a", a);
        cache.lock();
        cache.putRaw("b", b);
        cache.unlock();
        assertSame(a, cache.get("a"));
        assertSame(b, cache.peekWeak("b"));
        // removeIfSame removes only when the stored value is the very same object. A different
        // object or null leaves "a" in place and returns false.
        assertFalse(cache.removeIfSame("a", b));
        assertFalse(cache.removeIfSame("a", null));
        assertTrue(cache.removeIfSame("a", a));
        assertNull(cache.get("a"));
        cache.putWeak("a", a);
        // removeWeak, removeAll with a key list, and clear each drop the entries they cover, so
        // get returns null afterwards.
        cache.removeWeak("b");
        assertNull(cache.get("b"));
        cache.removeAll(Arrays.asList("a"));
        assertNull(cache.get("a"));
        cache.putWeak("a", a);
        cache.clear();
        assertNull(cache.get("a"));
    }

    @Test
    public void onBackPressedRunsLastEnabledCallbackElseFallback() {
        List<String> ran = new ArrayList<>();
        // The Runnable given here is the fallback that runs when no enabled callback takes the
        // press.
        UserIdContext back = new UserIdContext(() -> ran.add("fallback"));
        // In this role secondary is the callback deque.
        ArrayDeque<BackCallback> callbacks = (ArrayDeque<BackCallback>) back.secondary;
        callbacks.add(new BackCallback(true, () -> ran.add("first")));
        BackCallback last = new BackCallback(false, () -> ran.add("last"));
        callbacks.add(last);
        // The first press passes over the disabled newest callback and runs "first". After last is
        // enabled it wins as the newest enabled entry. With the deque empty the fallback runs. The
        // result is first, last, fallback.
        back.onBackPressed();
        last.enabled = true;
        back.onBackPressed();
        callbacks.clear();
        back.onBackPressed();
        assertEquals(Arrays.asList("first", "last", "fallback"), ran);
    }

    @Test
    public void savedStateRestoresOnceAndSavesProviders() {
        SavedStateOwner owner = new SavedStateOwner();
        UserIdContext registry = new UserIdContext(owner);
        Bundle old = new Bundle();
        old.putString("k", "old");
        Bundle components = new Bundle();
        // The same bundle is stored under two component keys, only one of which gets a provider
        // later.
        components.putBundle("gone", old);
        components.putBundle("live", old);
        Bundle saved = new Bundle();
        saved.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
        // Restoring registers two observers on the owner's lifecycle.
        registry.performRestore(saved);
        assertEquals(2, owner.getLifecycle().observers.size());
        // A second restore on the same registry throws, so restore is allowed only once.
        assertThrows(IllegalStateException.class, () -> registry.performRestore(null));

        Bundle live = new Bundle();
        live.putString("k", "new");
        ((SavedStateStore) registry.secondary).providers.put("live", new StateProvider(live));
        Bundle out = new Bundle();
        // Saving writes the provider's current bundle for "live" and carries the restored bundle
        // for "gone" through unchanged, so unclaimed state survives a save.
        registry.performSave(out);
        Bundle written = out.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        assertEquals("old", written.getBundle("gone").getString("k"));
        assertEquals("new", written.getBundle("live").getString("k"));

        SavedStateOwner created = new SavedStateOwner();
        // An owner whose lifecycle is already CREATED makes even a first restore with null state
        // throw.
        created.getLifecycle().state = Lifecycle.State.CREATED;
        assertThrows(IllegalStateException.class, () -> new UserIdContext(created).performRestore(null));
    }

    @Test
    public void fontResultsArePostedToTheCallback() {
        FontCallback callback = new FontCallback();
        // The callback-and-Handler constructor hands results to the callback through that
        // handler's looper.
        UserIdContext fonts = new UserIdContext(callback, new Handler(Looper.getMainLooper()));
        // With the main looper paused, deliverResult only queues the result, so the callback stays
        // empty until the looper idles.
        ShadowLooper.pauseMainLooper();
        fonts.deliverResult(new FontResult(Typeface.MONOSPACE, 0));
        assertNull(callback.typeface);
        ShadowLooper.idleMainLooper();
        assertSame(Typeface.MONOSPACE, callback.typeface);
        // A null typeface with reason 3 is delivered as a failure that carries that reason.
        fonts.deliverResult(new FontResult(null, 3));
        ShadowLooper.idleMainLooper();
        assertEquals(3, callback.failureReason);
    }

    public static class Plain extends StoredModel {
    }

    /**
     * The key reaches the model through its constructor, supplied by the factory.
     */
    public static class Keyed extends StoredModel {
        public final String key;

        public Keyed(String key) {
            this.key = key;
        }
    }

    @Test
    public void getViewModelKeepsOneModelPerClass() {
        ModelStore store = new ModelStore();
        RequeryModelFactory factory = new RequeryModelFactory();
        // The host wraps the store and a factory that records the model it was asked to requery.
        UserIdContext models = new UserIdContext(new ModelHost(store, factory));
        StoredModel first = models.getViewModel(Plain.class);
        // A second request for Plain returns the stored instance, and the factory's requeried
        // field points at that same object.
        assertSame(first, models.getViewModel(Plain.class));
        assertSame(first, factory.requeried);
        String prefix = "androidx.lifecycle.ViewModelProvider.DefaultKey:";
        // A keyed factory receives the default key, which is the fixed prefix followed by the
        // class's canonical name.
        Keyed keyed = (Keyed) new UserIdContext(store, new KeyedModelFactory()).getViewModel(Keyed.class);
        assertEquals(prefix + Keyed.class.getCanonicalName(), keyed.key);
        // A model of another class is placed under Plain's key. The next request builds a new
        // Plain instead, and the displaced model is marked cleared.
        store.map.put(prefix + Plain.class.getCanonicalName(), keyed);
        assertTrue(models.getViewModel(Plain.class) instanceof Plain);
        assertTrue(keyed.cleared);
        // An anonymous class has no canonical name, so no key can be built and getViewModel throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> models.getViewModel(new StoredModel() { }.getClass()));
    }
}
