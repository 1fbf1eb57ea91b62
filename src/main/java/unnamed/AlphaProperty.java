/*
 * Reads and writes a View's alpha for the property framework; the target object must be a View, or
 * the casts throw ClassCastException.
 */
package unnamed;

import android.view.View;

/**
 * 透明度属性.
 */
public final class AlphaProperty extends ViewValueProperty {

    public AlphaProperty(final String name) {
        super(name, null);
    }

    @Override
    public void setValue(final Object object, final float value) {
        ((View) object).setAlpha(value);
    }

    @Override
    public float getValue(final Object object) {
        return ((View) object).getAlpha();
    }

}
