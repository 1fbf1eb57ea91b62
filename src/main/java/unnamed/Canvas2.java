package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The GL canvas that views draw on. Plain stand-in for the GL renderer: it draws uploaded tiles
 * onto an {@link android.graphics.Canvas}.
 */
public class Canvas2 {
    public final Canvas canvas;
    private final Rect srcRect = new Rect();

    public Canvas2(Canvas canvas) {
        this.canvas = canvas;
    }

    /** Draws the src part of a tile (tile coordinates) into dst, uploading it first if needed. */
    public void drawTexture(Tile t, RectF src, RectF dst) {
        if (!t.isUploaded()) {
            t.upload(this);
        }
        if (t.bitmap != null) {
            src.round(srcRect);
            canvas.drawBitmap(t.bitmap, srcRect, dst, null);
        }
    }

    /** Draws a just uploaded tile's content at its size, at (x, y). */
    public void drawTextureRegion(Tile t, int x, int y, int w, int h) {
        if (t.bitmap != null) {
            srcRect.set(t.border, t.border, t.border + t.contentWidth, t.border + t.contentHeight);
            canvas.drawBitmap(t.bitmap, srcRect, new RectF(x, y, x + w, y + h), null);
        }
    }
}
