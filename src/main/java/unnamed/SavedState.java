/*
 * Draws a light gray dot at the view's centre, with a radius of one sixteenth of the shorter side.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * A GL view that shows, by a dot in its middle, that the page list is still loading.
 */
public class SavedState extends BaseView {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SavedState() {
        paint.setColor(Color.LTGRAY);
    }

    @Override
    public void onDraw(GLCanvas canvas) {
        // Example: a view of 320 by 480 gives r = 20.
        float r = Math.min(getWidth(), getHeight()) / 16f;
        canvas.drawOval(getWidth() / 2f, getHeight() / 2f, r, r, paint);
    }
}
