package unnamed;

import java.util.WeakHashMap;

/**
 * Per-view properties kept for views without holding them.
 */
public class ViewPropertyStore {
    public static final WeakHashMap viewMap = new WeakHashMap();
    public static final WeakHashMap propertyMap = new WeakHashMap();
}
