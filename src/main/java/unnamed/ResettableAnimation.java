/*
 * Registers each new instance in a weak map, so the whole set can be found later without the map
 * keeping instances alive.
 */
package unnamed;

import java.util.WeakHashMap;

/**
 * GL-side state that a new GL context invalidates. Every instance is kept in registry, so the
 * root can zero its state and drop its cache when the GL object changes.
 */
public class ResettableAnimation {

    public static final WeakHashMap<ResettableAnimation, Object> registry = new WeakHashMap<>();

    public int state;
    public Object cache;

    public ResettableAnimation() {
        // WeakHashMap is not synchronized, so registration locks on the map; code that walks
        // registry must hold the same lock.
        synchronized (registry) {
            registry.put(this, null);
        }
    }
}
