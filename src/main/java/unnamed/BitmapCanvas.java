package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A software canvas for GL views: it draws uploaded tiles onto an {@link android.graphics.Canvas}
 * where no GL surface is there.
 */
public class BitmapCanvas implements Canvas2 {
    public final Canvas canvas;
    private final Rect srcRect = new Rect();

    public BitmapCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public void setSize(int width, int height) {
        canvas.clipRect(0, 0, width, height);
    }

    @Override
    public void drawTexture(Tile t, RectF src, RectF dst) {
        if (!t.isUploaded()) {
            t.upload(this);
        }
        if (t.bitmap != null) {
            src.round(srcRect);
            canvas.drawBitmap(t.bitmap, srcRect, dst, null);
        }
    }

    @Override
    public void drawTextureRegion(Tile t, int x, int y, int w, int h) {
        drawTexture(t, t.contentRect(), new RectF(x, y, x + w, y + h));
    }
}
