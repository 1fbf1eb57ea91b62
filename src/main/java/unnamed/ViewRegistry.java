package unnamed;

import java.util.WeakHashMap;

/**
 * Per-view state kept for views without holding them.
 */
public class ViewRegistry {
    public static final WeakHashMap weakViewMap = new WeakHashMap();
}
