/*
 * Abstract base for the page-layout strategies of a RecyclerHost. It keeps the host and gives
 * subclasses a helper that sizes a view to the host. It declares the gesture, animation, position,
 * fling and zoom hooks that a concrete layout must supply.
 */
package unnamed;

import android.view.View.MeasureSpec;

/**
 * Lays out the pages of its host and turns the host's gestures into page moves and animations.
 */
public abstract class DirectionalityHolder {
    /**
     * The view the pages are laid into; its current width and height size every page given to
     * showView.
     */
    public final RecyclerHost host;

    public DirectionalityHolder(RecyclerHost host) {
        this.host = host;
    }

    /** Lays the view over the whole host. */
    public void showView(BaseView view) {
        // Both specs are EXACTLY, so the view takes the host's size whatever it asks for. Android
        // requires measure before layout, hence this order.
        view.measure(MeasureSpec.makeMeasureSpec(host.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(host.getHeight(), MeasureSpec.EXACTLY));
        view.layout(0, 0, host.getWidth(), host.getHeight());
    }

    /** A drag by (dx, dy), with its total so far and the point (x, y) where it started. */
    public abstract void onScroll(float dx, float dy, float totalX, float totalY, float y, float x);

    /** The touch ended: settle what the drag left. */
    public abstract void startPendingAnimation();

    /** Steps the animations to the frame time; true while one of them moved something. */
    public abstract boolean advanceAnimations(long time);

    public abstract void setCurrentPosition(int index);

    public abstract PageAdapter detachAdapter();

    public abstract boolean isCurrentScrollable();

    public abstract PageHolder findViewByPosition(int index);

    public abstract int getCurrentPosition();

    public abstract int getPageIndexAt(float x, float y);

    public abstract int getCurrentIndex();

    public abstract boolean isSettled();

    public abstract void reset();

    public abstract void startZoomAt(float x, float y);

    public abstract void onInteractionStart();

    public abstract void layoutPages();

    public abstract void flingPages(float velocityX, float velocityY);

    public abstract void moveNext();

    public abstract void movePrevious();

    public abstract void scaleBy(float factor, float focusX, float focusY);
}
