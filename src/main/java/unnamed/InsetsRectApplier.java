/*
 * Adds the chosen insets onto a shared Rect in place, as a five-argument function taking the
 * insets and four Boolean flags. A side grows only when its flag is true, and repeated calls
 * accumulate. A null flag throws NullPointerException when unboxed.
 */
package unnamed;

import android.graphics.Rect;

public final class InsetsRectApplier implements QuintFunction{

    public final Rect rect;
    public InsetsRectApplier(Rect rect){
        this.rect=rect;
    }
    
    
    @Override public Object apply(Object p1, Object p2, Object p3, Object p4, Object p5){
        InsetValues insets = (InsetValues) p1;
        boolean applyLeft = (Boolean) p2;
        boolean applyTop = (Boolean) p3;
        boolean applyRight = (Boolean) p4;
        boolean applyBottom = (Boolean) p5;

        Rect r=rect;
        r.left += applyLeft ? insets.left : 0;
        r.top += applyTop ? insets.top : 0;
        r.right += applyRight ? insets.right : 0;
        r.bottom += applyBottom ? insets.bottom : 0;
        return VoidResult.INSTANCE;
    }
    
}
