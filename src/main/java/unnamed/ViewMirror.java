/*
 * Draws a target view inside a separate hardware-layered group under a transform matrix, while
 * hiding the original through transition visibility. On attach it tags the target with itself,
 * registers a pre-draw listener, hides the target and redraws its parent; detach undoes each step.
 * Each onDraw briefly makes the target visible, invalidates it, hides it again, and draws it as a
 * child under the transform with Z enabled.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

@SuppressLint("ViewConstructor")
public class ViewMirror extends ViewGroup
        implements OverlayPort {
    public static final int MODE_NORMAL = 0;
    public final View view;
    public View movingView;
    public ViewGroup parentView;
    public int index;
    public Matrix transform;
    /**
     * Created once so that the same instance can be removed on detach.
     */
    public final ViewTreeObserver.OnPreDrawListener preDrawListener =
            new TransitionPreDrawListener(this);

    public ViewMirror(View view) {
        super(view.getContext());
        this.view = view;

        // Without this, onDraw would not be called for this ViewGroup.
        setWillNotDraw(false);
        setClipChildren(false);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

    }

    // Keeps the target's position and gives it the source's size.
    public static void syncBounds(View source, View target) {
        // Example: a target at (10, 20) with a 100x50 source gives the bounds (10, 20, 110, 70).
        int l = target.getLeft();
        int t = target.getTop();
        int r = target.getLeft() + source.getWidth();
        int b = target.getTop() + source.getHeight();

        ViewHelper.setLeftTopRightBottom(target, l, t, r, b);

    }

    public static ViewMirror getOverlay(View view) {
        return (ViewMirror) view.getTag(2131296506);
    }

    @Override
    public void setHostAndView(ViewGroup viewGroup, View view) {
        parentView = viewGroup;
        movingView = view;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        view.setTag(2131296506, this);
        view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        ViewHelper.impl.setTransitionVisibility(view, View.INVISIBLE);
        // The parent is redrawn so that the hidden target disappears from it.
        if (view.getParent() != null) {
            ((View) view.getParent()).invalidate();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        ViewHelper.impl.setTransitionVisibility(view, View.VISIBLE);
        view.setTag(2131296506, null);
        if (view.getParent() != null) {
            ((View) view.getParent()).invalidate();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        CanvasHelper.setZEnabled(canvas, true);
        canvas.setMatrix(transform);

        ViewHelper.impl.setTransitionVisibility(view, View.VISIBLE);

        view.invalidate();
        ViewHelper.impl.setTransitionVisibility(view, View.INVISIBLE);

        drawChild(canvas, view, this.getDrawingTime());
        CanvasHelper.setZEnabled(canvas, false);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only the mirror that the tag currently points to changes the target, and it keeps the
        // target's visibility opposite to its own.
        if (getOverlay(view) == this) {
            int invisibility = (visibility == VISIBLE) ? INVISIBLE : VISIBLE;
            ViewHelper.impl.setTransitionVisibility(view, invisibility);
        }
    }
}
