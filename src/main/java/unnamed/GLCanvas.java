/*
 * Declares what a GL view draws with: a surface size, tile draws, a save and restore stack for the
 * transform, and oval fills.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The GL canvas that views draw on; the root sizes it to its surface.
 */
public interface GLCanvas {

    /**
     * Both shown implementations set the GL viewport here, so it must be called with the surface
     * size before any draw.
     */
    void setSize(int width, int height);

    /** Draws the src part of a tile (tile coordinates) into dst, uploading it first if needed. */
    void drawTexture(Tile t, RectF src, RectF dst);

    /** Draws a just uploaded tile's content at its size, at (x, y). */
    void drawTextureRegion(Tile t, int x, int y, int w, int h);

    /** Saves the transform (flags name what is saved); restore brings it back. */
    void save(int flags);

    /**
     * Passes -1, whose bits are all set, so every flag is saved.
     */
    default void save() {
        save(-1);
    }

    void restore();

    void translate(float x, float y);

    void scale(float sx, float sy, float sz);

    /** Multiplies the transform by the column-major 4x4 matrix at m[offset]. */
    void multiplyMatrix(float[] m, int offset);

    /** Fills the oval around (cx, cy) with the radii rx and ry. */
    void drawOval(float cx, float cy, float rx, float ry, Paint paint);
}
