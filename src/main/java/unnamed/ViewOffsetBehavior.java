/*
 * CoordinatorLayout behavior that lets a child be shifted vertically after layout. onLayoutChild
 * lays the child out, then records its laid-out top and left in a ChildOffsetHelper created on the
 * first layout. It then reapplies the stored offset. An offset set before the first layout waits
 * in pendingOffset and is applied then.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewOffsetBehavior extends LayoutBehavior {



    public ChildOffsetHelper offsetHelper;

    /**
     * Offset requested before offsetHelper exists. 0 means none, so a request for 0 is
     * indistinguishable from no request.
     */
    public int pendingOffset = 0;

    public ViewOffsetBehavior() {
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {


        layoutChild(parent, child, layoutDirection);
        if (offsetHelper == null) {
            offsetHelper = new ChildOffsetHelper(child);
        }
        // Remember the laid-out position before reapplying the offset
        offsetHelper.layoutTop = offsetHelper.view.getTop();
        offsetHelper.layoutLeft = offsetHelper.view.getLeft();
        // Layout puts the view back at its laid-out position, so the current offset must be
        // reapplied afterwards.
        offsetHelper.applyOffsets();


        if (pendingOffset != 0) {
            if (offsetHelper.offsetTop != pendingOffset) {
                offsetHelper.offsetTop = pendingOffset;
                offsetHelper.applyOffsets();
            }
            // Cleared once applied, so a later layout does not override an offset set through the
            // helper afterwards.
            pendingOffset = 0;
        }
        return true;
    }


    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Let the parent lay it out by default
        parent.onLayoutChild(child, layoutDirection);
    }

    /**
     * Returns true only when an existing helper's offset actually changed; storing a pending
     * offset returns false.
     */
    public boolean setOffset(int offset) {

        if (offsetHelper != null) {
            if (offsetHelper.offsetTop != offset) {
                offsetHelper.offsetTop = offset;
                offsetHelper.applyOffsets();
                return true;
            }
            return false;
        } else {
            pendingOffset = offset;
        }
        return false;
    }


    public int getOffset() {
        return offsetHelper != null ? offsetHelper.offsetTop : 0;
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
