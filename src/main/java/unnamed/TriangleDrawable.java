/*
 * Drawable that fills a right triangle in a single colour; its path is rebuilt on every bounds
 * change.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class TriangleDrawable extends Drawable {


    public final Paint paint;

    public final Path path;

    public TriangleDrawable(int color) {
        // Anti-aliasing smooths the triangle's diagonal edge.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.paint.setColor(color);

        path = new Path();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        path.reset();
        // The corners are top-left, top-right and bottom-right, so the fill lies above the
        // diagonal. For example, bounds 0,0,10,10 give (0,0), (10,0) and (10,10).
        path.moveTo(bounds.left, bounds.top);
        path.lineTo(bounds.right, bounds.top);
        path.lineTo(bounds.right, bounds.bottom);
        path.close();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the area outside the triangle is not painted.
        return PixelFormat.TRANSLUCENT;
    }
}
