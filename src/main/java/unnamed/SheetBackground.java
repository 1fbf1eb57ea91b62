/*
 * A GradientDrawable whose corner radius is cornerSize times interpolation; it starts at full
 * radius because interpolation begins at 1.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

/**
 * A sheet's background whose corners round in as the interpolation goes from 0 to 1.
 */
public class SheetBackground extends GradientDrawable {
    public final float cornerSize;
    public float interpolation = 1f;

    public SheetBackground(float cornerSize) {
        this.cornerSize = cornerSize;
        setCornerRadius(cornerSize);
    }

    public void setInterpolation(float interpolation) {
        this.interpolation = interpolation;
        // With cornerSize 16 and interpolation 0.5 the radius becomes 8.
        setCornerRadius(cornerSize * interpolation);
    }
}
