/*
 * Float Property that animates a view's start padding. get reads the relative start padding, and
 * set truncates the value to an int and writes it back, keeping the top, end and bottom padding.
 */
package unnamed;

import android.util.Property;
import android.view.View;

public final class ViewOffsetYProperty extends Property {
    public ViewOffsetYProperty(Class type, String name) {
        super(type, name);
    }

    @Override
    public Object get(Object object) {
        View view = (View) object;

        return (float) ViewPaddingCompat.getPaddingStart(view);
    }

    @Override
    public void set(Object object, Object value) {
        View view = (View) object;
        // intValue truncates toward zero; for example, 12.9f sets a padding of 12.
        int start = ((Float) value).intValue();
        ViewPaddingCompat.setPaddingRelative(view, start, view.getPaddingTop(), ViewPaddingCompat.getPaddingEnd(view), view.getPaddingBottom());
    }
}
