/*
 * Abstract, so drawing is left to subclasses; vectorDrawable stays null until something assigns
 * it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

/**
 * A drawable that stands for a platform VectorDrawable it holds.
 */
public abstract class VectorDrawableWrapper extends Drawable {
    public VectorDrawable vectorDrawable;
}
