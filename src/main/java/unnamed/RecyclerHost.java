/*
 * Keeps child views in a list whose order is the drawing order, and reuses page holders through a
 * last-in, first-out pool. Layout managers cycle pages with obtainPage and releasePage, change
 * what is shown with addChild and removeChild, and get the loading view from obtainSavedState.
 * Each change to the children asks for a redraw.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The GL view whose pages a layout manager lays out: it holds them, the message and loading views
 * shown where there is no page, and the overscroll glow drawn over them all. Views that leave it
 * are kept for reuse.
 */
public abstract class RecyclerHost extends BaseView implements LayoutContainer {
    public final List<BaseView> children = new ArrayList<>();
    public final List<PageHolder> recycledPages = new ArrayList<>();
    public final OverscrollEdgeEffect overscrollEdgeEffect = new OverscrollEdgeEffect(0x8033B5E5);
    /** Set when a touch starts; the layout manager reads and clears it on the first drag. */
    public boolean firstScroll;
    public PlaceholderState recycledPlaceholder;
    public SavedState savedState;
    /** The message when there are no pages, and when the pages failed without a message. */
    public String emptyText, defaultText;

    public RecyclerHost() {
        // Links the glow back to this host before any layout or drawing uses it.
        overscrollEdgeEffect.parent = this;
    }

    public void requestRelayout() {
        requestLayout();
    }

    public void requestRender() {
        invalidate();
    }

    public PageHolder obtainPage() {
        // Takes the most recently released holder, so removing from the end shifts nothing; an
        // empty pool makes a new holder.
        return recycledPages.isEmpty() ? new PageHolder() : recycledPages.remove(recycledPages.size() - 1);
    }

    public void releasePage(PageHolder page) {
        recycledPages.add(page);
    }

    public SavedState obtainSavedState() {
        SavedState state = savedState != null ? savedState : new SavedState();
        // The stored view is handed out only once; a second call, made before another view is
        // stored, makes a fresh one.
        savedState = null;
        return state;
    }

    public void setPlaceholderText(PlaceholderState placeholder, String text) {
        placeholder.setText(text);
    }

    public void addChild(BaseView child) {
        insertChild(child, -1, null);
    }

    /** Adds the child at index, or last for -1; params is unused. */
    public void insertChild(BaseView child, int index, Object params) {
        child.setParent(this);
        // Any negative index appends, not just -1.
        children.add(index < 0 ? children.size() : index, child);
        invalidate();
    }

    public void removeChild(BaseView child) {
        children.remove(child);
        invalidate();
    }

    @Override
    public void onLayout(int left, int top, int right, int bottom) {
        // The glow spans the host's own area from its origin, wherever the host sits in its
        // parent.
        overscrollEdgeEffect.layout(0, 0, right - left, bottom - top);
    }

    /** Draws each child at its place, then the glow. */
    @Override
    public void onDraw(GLCanvas canvas) {
        for (BaseView child : children) {
            canvas.save();
            // Each child draws in its own coordinates; save and restore undo the shift before the
            // next child.
            canvas.translate(child.bounds.left, child.bounds.top);
            child.render(canvas);
            canvas.restore();
        }
        // Drawn last and without a shift, so it covers every child.
        overscrollEdgeEffect.render(canvas);
    }
}
