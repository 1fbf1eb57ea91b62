/*
 * Runs a measure, layout and draw cycle for views in a GLRootView tree, separate from Android's
 * own view system. measure calls onMeasure. layout stores the bounds, reports size changes, clears
 * layoutRequested and calls onLayout, which by default makes contentView fill this view. render
 * steps the animation, draws this view and then the content view. invalidate finds the root
 * through the parents and asks it for a frame, while requestLayout marks each ancestor and the top
 * view asks its root. update runs a requested layout at the root's full size.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View.MeasureSpec;

import com.hippo.glview.view.GLRootView;

/**
 * A view drawn by the GL root: it is measured, laid out within its parent and drawn on a GLCanvas.
 */
public abstract class BaseView implements ContainerNode {

    /**
     * May be null on a child view; getRoot walks up the parents to the first view that has a root
     * set.
     */
    public GLRootView root;
    public BaseView parent;
    /** The view that fills this one, laid out over its whole area. */
    public BaseView contentView;

    /**
     * Position and size in the parent's coordinates, set by layout.
     */
    public final Rect bounds = new Rect();
    public int measuredWidth;
    public int measuredHeight;
    /**
     * Returned as the suggested minimum size, and used as the measured size when a spec is
     * UNSPECIFIED.
     */
    public int minWidth;
    public int minHeight;
    /**
     * Starts true so the first update lays the view out. requestLayout sets it again and layout
     * clears it.
     */
    public boolean layoutRequested = true;
    /** The animation run on this view's frames. */
    public FloatAnimator animation;

    /**
     * Final so that every measure goes through onMeasure. An override of onMeasure has to call
     * setMeasuredDimension, or the old measured size remains.
     */
    public final void measure(int widthSpec, int heightSpec) {
        onMeasure(widthSpec, heightSpec);
    }

    public void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(defaultSize(getSuggestedMinimumWidth(), widthSpec),
                defaultSize(getSuggestedMinimumHeight(), heightSpec));
    }

    /**
     * EXACTLY and AT_MOST both give the spec's size, and only UNSPECIFIED gives the minimum. For
     * example, a minimum of 40 with AT_MOST 300 gives 300.
     */
    public static int defaultSize(int size, int spec) {
        int mode = MeasureSpec.getMode(spec);
        return mode == MeasureSpec.UNSPECIFIED ? size : MeasureSpec.getSize(spec);
    }

    public final void setMeasuredDimension(int width, int height) {
        measuredWidth = width;
        measuredHeight = height;
    }

    public int getSuggestedMinimumWidth() {
        return minWidth;
    }

    public int getSuggestedMinimumHeight() {
        return minHeight;
    }

    public final void layout(int left, int top, int right, int bottom) {
        // The old size is read before the bounds change so the comparison sees the previous
        // layout. A move without a resize does not call onSizeChanged.
        int oldW = bounds.width();
        int oldH = bounds.height();
        bounds.set(left, top, right, bottom);
        if (oldW != right - left || oldH != bottom - top) {
            onSizeChanged(right - left, bottom - top, oldW, oldH);
        }
        // Cleared before onLayout, so a requestLayout made while the children are laid out sets
        // the flag again and is not lost.
        layoutRequested = false;
        onLayout(oldW != right - left || oldH != bottom - top, left, top, right, bottom);
    }

    /** Lays out what this view holds; changed tells whether its size changed. */
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The default ignores changed and calls the four-argument form, which subclasses can
        // override instead.
        onLayout(left, top, right, bottom);
    }

    /** Lays the content view over the whole area. */
    public void onLayout(int left, int top, int right, int bottom) {
        if (contentView != null) {
            // The content is measured with EXACTLY specs of this view's size, so it always fills
            // this view. It is laid out at 0,0 because its coordinates are relative to this view.
            contentView.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
            contentView.layout(0, 0, right - left, bottom - top);
        }
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A resize only asks for a redraw; the children are laid out again in onLayout.
        invalidate();
    }

    public int getWidth() {
        return bounds.width();
    }

    public int getHeight() {
        return bounds.height();
    }

    public int getViewWidth() {
        return getWidth();
    }

    public int getViewHeight() {
        return getHeight();
    }

    public void setParent(BaseView parent) {
        this.parent = parent;
    }

    /**
     * The part of this view that lies inside its root's surface, in this view's coordinates; empty
     * when the view is not attached or lies outside.
     */
    public void getVisibleRect(Rect out) {
        // Adds up the left and top of this view and of every ancestor to find its position on the
        // root surface. For example, left 10 inside a parent at 30 gives x = 40.
        int x = bounds.left;
        int y = bounds.top;
        for (BaseView p = parent; p != null; p = p.parent) {
            x += p.bounds.left;
            y += p.bounds.top;
        }
        out.set(x, y, x + getWidth(), y + getHeight());
        GLRootView root = getRoot();
        // intersect both tests the overlap and clips out to the surface. When there is no overlap
        // intersect leaves out unchanged, so it is emptied here.
        if (root == null || !out.intersect(0, 0, root.getWidth(), root.getHeight())) {
            out.setEmpty();
            return;
        }
        // Moves the rect back to this view's own coordinates. For example, a view at x = -20 with
        // width 100 is clipped to 0..80 on the surface, which becomes 20..100 here.
        out.offset(-x, -y);
    }

    /** The root this view or its top ancestor is attached to, or null. */
    public GLRootView getRoot() {
        // The first view up the chain with a root set wins. The result is null when the top
        // ancestor has none.
        BaseView v = this;
        while (v.root == null && v.parent != null) {
            v = v.parent;
        }
        return v.root;
    }

    public void invalidate() {
        GLRootView root = getRoot();
        if (root != null) {
            root.requestRender();
        }
    }

    public void requestLayout() {
        // Each ancestor is marked in turn, and the top view asks its root for a frame, so the next
        // update on the top view runs a layout.
        layoutRequested = true;
        if (parent != null) {
            parent.requestLayout();
        } else if (root != null) {
            root.requestRender();
        }
    }

    /** Runs a pending layout of the content pane over its root's whole surface. */
    public void update() {
        // Does nothing unless a layout was requested and this view holds a root in its own field.
        // A child that reaches its root only through its parent skips this.
        if (layoutRequested && root != null) {
            int w = root.getWidth();
            int h = root.getHeight();
            measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            layout(0, 0, w, h);
        }
    }

    /** Steps the animation, then draws this view and its content view. */
    public void render(GLCanvas canvas) {
        // While calculate returns true another frame is requested, so the view keeps redrawing as
        // the animation runs.
        if (animation != null && animation.calculate()) {
            invalidate();
        }
        // This view draws before its content view, so the content ends up on top.
        onDraw(canvas);
        if (contentView != null) {
            contentView.render(canvas);
        }
    }

    public abstract void onDraw(GLCanvas canvas);
}
