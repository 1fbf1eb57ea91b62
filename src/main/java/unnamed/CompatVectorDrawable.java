/*
 * A Drawable that forwards drawing, bounds, alpha, colour filter, opacity and size to the
 * vectorDrawable held by its superclass, so it looks and measures the same as that drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;

/**
 * Draws through the wrapped VectorDrawable, which gets its bounds, alpha and colour filter.
 */
public class CompatVectorDrawable extends VectorDrawableWrapper {

    @Override
    public void draw(Canvas canvas) {
        vectorDrawable.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Forwarded on every change, so the wrapped drawable always draws inside this drawable's
        // bounds.
        vectorDrawable.setBounds(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        vectorDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        vectorDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return vectorDrawable.getOpacity();
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is the wrapped one, so views size this drawable as they would size
        // the vector itself.
        return vectorDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return vectorDrawable.getIntrinsicHeight();
    }
}
