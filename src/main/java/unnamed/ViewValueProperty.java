/*
 * Subclasses supply getValue and FloatProperty's setter; get boxes the float that getValue returns
 * into a Float.
 */
package unnamed;

import android.util.FloatProperty;

/**
 * A float property of a view; get reads it through getValue.
 */
public abstract class ViewValueProperty extends FloatProperty<Object> {

    /**
     * The second argument takes no value; callers pass null.
     */
    public ViewValueProperty(String name, Void unused) {
        super(name);
    }

    public abstract float getValue(Object object);

    @Override
    public Float get(Object object) {
        return getValue(object);
    }
}
