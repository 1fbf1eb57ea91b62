package unnamed;

import android.util.Property;
import android.view.View;

import java.util.WeakHashMap;

/**
 * get returns the view's start padding as a float. set writes start padding, keeping top, end and
 * bottom.
 */
public final class ViewOffsetYProperty extends Property {
    public ViewOffsetYProperty(Class type, String name) {
        super(type, name);
    }

    @Override
    public Object get(Object object) {
        View view = (View) object;

        WeakHashMap weakHashMap = ViewPropertyStore.viewMap;
        return (float) ViewPaddingCompat.getPaddingStart(view);
    }

    @Override
    public void set(Object object, Object value) {
        View view = (View) object;
        // The float is truncated, so 3.7 becomes 3.
        int intValue = ((Float) value).intValue();
        int paddingTop = view.getPaddingTop();
        WeakHashMap weakHashMap = ViewPropertyStore.viewMap;
        ViewPaddingCompat.setPaddingRelative(view, intValue, paddingTop, ViewPaddingCompat.getPaddingEnd(view), view.getPaddingBottom());
    }
}
