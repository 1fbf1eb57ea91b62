/*
 * Turns a canvas's Z ordering on with Canvas.enableZ or off with disableZ, depending on the flag.
 */
package unnamed;

import android.graphics.Canvas;

/**
 * Turns Z ordering (shadows, elevation) of a hardware canvas on and off.
 */
public class CanvasHelper {
    public static void setZEnabled(Canvas canvas, boolean enabled) {
        if (enabled) {
            canvas.enableZ();
        } else {
            canvas.disableZ();
        }
    }
}
