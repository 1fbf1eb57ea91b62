/*
 * Row holder that stores itself as its view's tag, so ItemAdapter can find it when the view is
 * reused.
 */
package unnamed;

import android.view.View;

/**
 * Holds a row view of an ItemAdapter; the view keeps its holder as its tag.
 */
public class ItemViewHolder {
    public final View itemView;

    public ItemViewHolder(View itemView) {
        this.itemView = itemView;
        itemView.setTag(this);
    }
}
