/*
 * Implements GLCanvas on top of an android.graphics.Canvas. Each tile is uploaded on first use and
 * its bitmap is drawn with drawBitmap. Transforms and save and restore go straight to the platform
 * canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A software canvas for GL views: it draws uploaded tiles onto an {@link android.graphics.Canvas}
 * where no GL surface is there.
 */
public class BitmapCanvas implements GLCanvas {
    public final Canvas canvas;
    /**
     * Reused by every drawTexture call, so rounding the source rect allocates nothing.
     */
    private final Rect srcRect = new Rect();

    public BitmapCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public void setSize(int width, int height) {
        // Only clips the drawing area; the underlying canvas keeps its size.
        canvas.clipRect(0, 0, width, height);
    }

    @Override
    public void drawTexture(Tile t, RectF src, RectF dst) {
        // The tile is uploaded through this canvas the first time it is used. If its bitmap is
        // still null afterwards, nothing is drawn.
        if (!t.isUploaded()) {
            t.upload(this);
        }
        if (t.bitmap != null) {
            // Rounded to whole pixels for the Rect form of drawBitmap. For example, 0.4..10.6
            // becomes 0..11.
            src.round(srcRect);
            canvas.drawBitmap(t.bitmap, srcRect, dst, null);
        }
    }

    @Override
    public void drawTextureRegion(Tile t, int x, int y, int w, int h) {
        // Scales the tile's whole content area into the w by h box at x, y.
        drawTexture(t, t.contentRect(), new RectF(x, y, x + w, y + h));
    }

    @Override
    public void save(int flags) {
        // The flags are ignored and the full canvas state is saved.
        canvas.save();
    }

    @Override
    public void restore() {
        canvas.restore();
    }

    @Override
    public void translate(float x, float y) {
        canvas.translate(x, y);
    }

    @Override
    public void scale(float sx, float sy, float sz) {
        // The z factor is dropped, since a 2D canvas has no depth.
        canvas.scale(sx, sy);
    }

    /** Concatenates the matrix's x, y and w rows and columns. */
    @Override
    public void multiplyMatrix(float[] m, int offset) {
        Matrix matrix = new Matrix();
        // m holds a column-major 4x4 matrix, so row r of column c sits at offset + 4c + r. Taking
        // rows and columns 0, 1 and 3 gives the 3x3 Matrix in row-major order; for example, the
        // first row m[0], m[4], m[12] is x scale, x skew and x translation. The z row and column
        // are dropped.
        matrix.setValues(new float[] {m[offset], m[offset + 4], m[offset + 12], m[offset + 1],
                m[offset + 5], m[offset + 13], m[offset + 3], m[offset + 7], m[offset + 15]});
        canvas.concat(matrix);
    }

    @Override
    public void drawOval(float cx, float cy, float rx, float ry, Paint paint) {
        // Converts the center and radii into a bounding box. For example, center 50,50 with radii
        // 20 and 10 gives 30,40 to 70,60.
        canvas.drawOval(cx - rx, cy - ry, cx + rx, cy + ry, paint);
    }
}
