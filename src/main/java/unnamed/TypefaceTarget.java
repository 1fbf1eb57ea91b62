/*
 * Keeps one text view and passes each typeface it receives straight to setTypeface.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Applies a typeface to its text view.
 */
public class TypefaceTarget {
    public final TextView textView;

    public TypefaceTarget(TextView textView) {
        this.textView = textView;
    }

    public void applyTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }
}
