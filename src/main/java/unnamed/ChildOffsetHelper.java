/*
 * Moves the view so that its top sits at layoutTop plus offsetTop and its left at layoutLeft.
 */
package unnamed;

import android.view.View;

/**
 * Keeps a view offsetTop pixels below the top it was laid out at (layoutTop), at its laid-out left.
 */
public class ChildOffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;

    public ChildOffsetHelper(View view) {
        this.view = view;
    }

    public void applyOffsets() {
        // Subtracts the offset already applied: with layoutTop 100, a current top of 110 and
        // offsetTop 30, the view moves by 20 to 130; the left goes back to layoutLeft.
        view.offsetTopAndBottom(offsetTop - (view.getTop() - layoutTop));
        view.offsetLeftAndRight(layoutLeft - view.getLeft());
    }
}
