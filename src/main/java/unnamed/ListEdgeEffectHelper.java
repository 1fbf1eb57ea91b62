/*
 * Edge effect helper that reads its offsets from the list's own scroll position.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The edge effects of a list that scrolls by its own scroll position.
 */
public class ListEdgeEffectHelper extends EdgeEffectHelper {

    public ListEdgeEffectHelper(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /** The list's scroll offset on the axis: 0 horizontal, else vertical. */
    @Override
    public int computeOffset(int axis) {
        // Any axis value other than 0 is taken as vertical.
        return axis == 0 ? recyclerView.getScrollX() : recyclerView.getScrollY();
    }
}
