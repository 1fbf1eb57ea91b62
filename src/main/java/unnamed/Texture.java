/*
 * Tile implements this, and its reported size includes its border.
 */
package unnamed;

import android.graphics.RectF;

/**
 * Something the GL canvas can draw: a size and a draw of a source rect into a target rect.
 */
public interface Texture {
    int getWidth();

    int getHeight();

    void draw(GLCanvas canvas, RectF src, RectF dst);
}
