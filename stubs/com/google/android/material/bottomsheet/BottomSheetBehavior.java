// Stands in for material's BottomSheetBehavior: its shape drawable field is obfuscated in the
// library. Only the shape animator the code reaches is here.
package com.google.android.material.bottomsheet;

import android.animation.ValueAnimator;

import unnamed.SheetBackground;
import unnamed.WidgetAnimatorUpdateListener;

public class BottomSheetBehavior {
    public SheetBackground materialShapeDrawable;
    public ValueAnimator interpolatorAnimator;

    /**
     * The library's constructors take a context and attributes, not a background.
     */
    public BottomSheetBehavior(SheetBackground background) {
        materialShapeDrawable = background;
        interpolatorAnimator = ValueAnimator.ofFloat(0f, 1f);
        interpolatorAnimator.addUpdateListener(new WidgetAnimatorUpdateListener(this, 1));
    }
}
