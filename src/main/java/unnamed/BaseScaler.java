/*
 * Multiplies values by the current display density and rounds to whole pixels.
 */
package unnamed;

import android.content.Context;

/**
 * Scales pixel values by the display density of its context.
 */
public class BaseScaler {
    public final Context context;

    public BaseScaler(Context context) {
        this.context = context;
    }

    public int scaleValue(int value) {
        // Example: 10 at density 2.75 gives 27.5, which Math.round makes 28.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
