/*
 * Margin layout params with a size constructor and a constructor that copies another set's size
 * and margins.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Layout params with margins; the copy constructor keeps size and margins.
 */
public class LayoutParamsBase extends ViewGroup.MarginLayoutParams {
    public LayoutParamsBase(int width, int height) {
        super(width, height);
    }

    public LayoutParamsBase(LayoutParamsBase source) {
        super(source);
    }
}
