/*
 * Keeps up to two EdgeEffects for a RecyclerView and paints them each frame, requesting another
 * frame while either is still animating. Each effect is drawn in its own coordinate frame, rotated
 * and shifted onto its side, and setEdgeSize sizes it to the view's measured content area. Padding
 * is honoured only when the layout's RecyclerView clips to padding. release lets both effects
 * begin to fade.
 */
package unnamed;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a RecyclerView's start and end EdgeEffects as a decoration, each on the side given by
 * startDirection or endDirection.
 */
public abstract class EdgeEffectHelper extends RecyclerDecoration {

    public RecyclerView recyclerView;

    public EdgeEffectHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Either edge may be null, and onDraw and release then skip it. Directions are 0 left, 1 top,
     * 2 right and 3 bottom, matching drawEdge and setEdgeSize.
     */
    public EdgeEffect startEdge, endEdge;
    public int startDirection, endDirection;

    public abstract int computeOffset(int axis);

    public boolean pending;

    // Draws both edge effects and invalidates the view while either one is still animating.
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerState state) {
        boolean needsInvalidate = false;
        if (startEdge != null) {
            needsInvalidate = drawEdge(c, parent, startDirection, startEdge);
        }
        if (endEdge != null) {
            needsInvalidate |= drawEdge(c, parent, endDirection, endEdge);
        }
        if (needsInvalidate) {
            ViewUtils.invalidate(parent);
        }
    }

    /**
     * Returns false at once for a finished effect. Otherwise it draws the effect and returns
     * edge.draw's result, which is true while more frames are needed. The canvas is saved first
     * and restored to that count, so the rotation and translation never affect later drawing.
     */
    public static boolean drawEdge(Canvas canvas, RecyclerView recyclerView, int direction, EdgeEffect edge) {
        if (edge.isFinished()) {
            return false;
        }
        int restoreCount = canvas.save();
        RecyclerView parent = recyclerView.mLayout.mRecyclerView;
        // The padding flag is read from the layout's RecyclerView, not from recyclerView. When no
        // view is attached there, no padding is applied.
        boolean clipToPadding = parent != null && parent.mClipToPadding;
        switch (direction) {
            case 0:
                // Left
                canvas.rotate(-90.0F);
                // After the -90 rotation, translating by minus the height puts the origin at the
                // bottom-left corner, so the effect's width runs up the left side and it glows
                // rightward into the view.
                if (clipToPadding) {
                        canvas.translate(-recyclerView.getHeight() + recyclerView.getPaddingBottom(), recyclerView.getPaddingLeft());
                    }
                    else {
                        canvas.translate(-recyclerView.getHeight(), 0.0F);
                    }
                break;
            case 1:
                // Top
                if (clipToPadding) {
                        canvas.translate(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop());
                    }
                break;
            case 2:
                // Right
                canvas.rotate(90.0F);
                // After the +90 rotation, shifting by minus the width puts the origin at the
                // top-right corner, with the width running down the right side.
                if (clipToPadding) {
                        canvas.translate(recyclerView.getPaddingTop(), -recyclerView.getWidth() + recyclerView.getPaddingRight());
                    }
                    else {
                        canvas.translate(0.0F, -recyclerView.getWidth());
                    }
                break;
            case 3:
                // Bottom
                canvas.rotate(180.0F);
                if (clipToPadding) {
                        canvas.translate(-recyclerView.getWidth() + recyclerView.getPaddingRight(), -recyclerView.getHeight() + recyclerView.getPaddingBottom());
                    }
                    else {
                        canvas.translate(-recyclerView.getWidth(), -recyclerView.getHeight());
                    }
                break;
        }
        boolean needsInvalidate = edge.draw(canvas);
        canvas.restoreToCount(restoreCount);
        return needsInvalidate;

    }

    /**
     * Calls onRelease on each edge that is present, then invalidates the view if either one
     * reports finished afterwards.
     */
    public void release() {
        boolean needsInvalidate = false;
        if (startEdge != null) {
            startEdge.onRelease();
            needsInvalidate = startEdge.isFinished();
        }
        if (endEdge != null) {
            endEdge.onRelease();
            needsInvalidate |= endEdge.isFinished();
        }
        if (needsInvalidate) {
            ViewUtils.invalidate(recyclerView);
        }
    }

    public static void setEdgeSize(RecyclerView recyclerView, EdgeEffect edge, int direction) {
        int containerWidth = recyclerView.getMeasuredWidth();
        int containerHeight = recyclerView.getMeasuredHeight();
        int width, height;
        RecyclerView parent = recyclerView.mLayout.mRecyclerView;
        if (parent != null && parent.mClipToPadding) {
            width = containerWidth - recyclerView.getPaddingLeft()
                    - recyclerView.getPaddingRight();
            height = containerHeight - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
        }
        else {
            width = containerWidth;
            height = containerHeight;
        }
        // Clamps to zero when padding exceeds the measured size. Example: 1080 by 1920 with 20
        // padding on each side and clipping gives 1040 by 1880, which is swapped to 1880 by 1040
        // for direction 0 or 2.
        width = Math.max(0, width);
        height = Math.max(0, height);
        // Left and right edges are drawn rotated, so their size is swapped.
        if (direction == 0 || direction == 2) {
            int temp = width;
            width = height;
            height = temp;
        }
        edge.setSize(width, height);
    }


}
