package unnamed;

import android.graphics.RectF;

/**
 * The GL canvas that views draw on; the root sizes it to its surface.
 */
public interface Canvas2 {

    void setSize(int width, int height);

    /** Draws the src part of a tile (tile coordinates) into dst, uploading it first if needed. */
    void drawTexture(Tile t, RectF src, RectF dst);

    /** Draws a just uploaded tile's content at its size, at (x, y). */
    void drawTextureRegion(Tile t, int x, int y, int w, int h);
}
