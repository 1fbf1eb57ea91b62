/*
 * Static pass-throughs to View's relative-layout calls, plus one raw WeakHashMap shared under
 * three names, so an entry put in through any name is seen through all of them.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/**
 * View helpers: layout direction and relative padding, and a weak map keyed by view.
 */
public class ViewRegistry {
    /**
     * Keys are held weakly, so an entry goes away once its key is no longer strongly reachable.
     */
    public static final WeakHashMap viewMap = new WeakHashMap();
    /** Other names of the same map. */
    public static final WeakHashMap weakViewMap = viewMap;
    public static final WeakHashMap propertyMap = viewMap;

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }

    public static int getPaddingStart(View view) {
        return view.getPaddingStart();
    }

    public static int getPaddingEnd(View view) {
        return view.getPaddingEnd();
    }

    public static void setPaddingRelative(View view, int start, int top, int end, int bottom) {
        view.setPaddingRelative(start, top, end, bottom);
    }
}
