// Stands in for androidx's LinearLayoutManager for a horizontal list of full-width pages: the
// visible pages follow from the list's horizontal scroll.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public final RecyclerView recyclerView;

    public LinearLayoutManager(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public int findFirstVisibleItemPosition() {
        int width = recyclerView.getWidth();
        // Derived from the scroll offset over the width, not from laid-out children.
        return width == 0 ? -1 : recyclerView.getScrollX() / width;
    }

    public int findLastVisibleItemPosition() {
        int width = recyclerView.getWidth();
        return width == 0 ? -1 : (recyclerView.getScrollX() + width - 1) / width;
    }
}
