/*
 * Property that exposes a Drawable's alpha as an Integer, so property animators can fade any
 * drawable. DRAWABLE_ALPHA is the shared instance.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property {

    public static final Property DRAWABLE_ALPHA = new DrawableAlphaProperty();



    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
        new WeakHashMap<>();
    }

    @Override
    public Object get(Object object) {
        // Values follow Drawable alpha, from 0 (transparent) to 255 (opaque).
        return ((Drawable) object).getAlpha();
    }

    @Override
    public void set(Object object, Object value) {
        ((Drawable) object).setAlpha((Integer) value);
    }


}
