/*
 * Holds a TextPaint set to text size 10, plus a static per-thread slot for a paint.
 */
package unnamed;

import android.text.TextPaint;

public class TextPaintHolder implements TextChecker {
    public static final ThreadLocal localPaint = new ThreadLocal<>();
    public final TextPaint textPaint = new TextPaint();

    public TextPaintHolder() {
        textPaint.setTextSize(10);
    }
}
