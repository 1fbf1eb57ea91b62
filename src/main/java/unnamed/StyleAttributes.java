/*
 * Reads styled attributes into public fields that start from default values, and sets applied as
 * soon as reading begins.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class StyleAttributes
{
    // Begin by default value
    public boolean applied = false;
    public int stylePreset = 0;
    public int columns = 0;
    public float scale = 1.0f;
    /**
     * Stays NaN unless the attribute set supplies a ratio.
     */
    public float ratio = Float.NaN;

    public void applyAttributes(final Context context, final AttributeSet attributeSet) {
        final TypedArray typedArray = context.obtainStyledAttributes(attributeSet, InterpolatorFactory.ATTRS);
        applied = true;
        final int indexCount = typedArray.getIndexCount();
        // Only attributes present in the set are visited, so absent ones keep their defaults, and
        // each read falls back to the field's current value.
        for (int i = 0; i < indexCount; i++) {
            final int index = typedArray.getIndex(i);
            if (index == R.styleable.StyleAttributes_scale) {
                scale = typedArray.getFloat(index, scale);
            }
            else if (index == R.styleable.StyleAttributes_stylePreset) {
                stylePreset = typedArray.getInt(index, stylePreset);
                // The raw int is used as an index into AttrValues.PRESETS, so a value outside that
                // array's range throws.
                stylePreset = AttrValues.PRESETS[stylePreset];
            }
            else if (index == R.styleable.StyleAttributes_columns) {
                columns = typedArray.getInt(index, columns);
            }
            else if (index == R.styleable.StyleAttributes_ratio) {
                ratio = typedArray.getFloat(index, ratio);
            }
        }
        // The TypedArray is recycled after every index has been read.
        typedArray.recycle();
    }
}
