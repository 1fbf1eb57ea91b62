/*
 * Pairs a typeface with a result code so a font request can hand back both in one immutable value.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * The outcome of a font request: result code 0 and a typeface, or a failure code.
 */
public class FontResult {
    public final Typeface typeface;
    public final int resultCode;

    public FontResult(Typeface typeface, int resultCode) {
        this.typeface = typeface;
        this.resultCode = resultCode;
    }
}
