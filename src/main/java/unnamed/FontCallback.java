/*
 * Stores the last loaded typeface or failure reason. Each call overwrites only its own field, so a
 * later failure leaves an earlier typeface in place.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * Receives the outcome of a font request: the loaded typeface, or the reason it failed.
 */
public class FontCallback {
    public Typeface typeface;
    public int failureReason;

    public void onFontLoaded(Typeface typeface) {
        this.typeface = typeface;
    }

    public void onFontFailed(int reason) {
        this.failureReason = reason;
    }
}
