/*
 * Starts a drag on the owning DragTarget when a long click lands inside its bounds and a drag
 * listener is set.
 */
package unnamed;

import android.view.View;

import java.util.Objects;

public class DragLongClickListener implements View.OnLongClickListener {

    public final DragTarget owner;

    public DragLongClickListener(DragTarget dragTarget) {
        this.owner = dragTarget;
    }

    @Override
    public boolean onLongClick(View view) {
        if (owner.dragListener == null) {
            return false;
        }
        // The last recorded down point, truncated to ints, must fall inside bounds; otherwise the
        // long click is left unconsumed.
        if (!owner.bounds.contains((int) owner.downX, (int) owner.downY)) {
            return false;
        }
        Objects.requireNonNull(owner.dragListener);
        owner.startDrag(true);
        return true;
    }
}
