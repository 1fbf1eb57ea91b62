package unnamed;

import android.graphics.Rect;
import android.view.View.MeasureSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * A view drawn on the GL root view's canvas: bounds, measure and layout, children, an animation,
 * and invalidation that reaches the root.
 */
public class BaseView {
    public BaseView parent;
    public final List<BaseView> children = new ArrayList<>();
    public final Rect bounds = new Rect();
    public ValueAnimator2 animation;
    /** Called when this tree needs drawing or layout again. */
    public Runnable rootInvalidator;
    public boolean layoutRequested = true;
    private int measuredWidth, measuredHeight;

    public void addComponent(BaseView child) {
        child.parent = this;
        children.add(child);
        requestLayout();
    }

    public void removeComponent(BaseView child) {
        if (children.remove(child)) {
            child.parent = null;
            requestLayout();
        }
    }

    public int getWidth() {
        return bounds.width();
    }

    public int getHeight() {
        return bounds.height();
    }

    public void measure(int widthSpec, int heightSpec) {
        onMeasure(widthSpec, heightSpec);
    }

    public void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), MeasureSpec.getSize(widthSpec)),
                Math.max(getSuggestedMinimumHeight(), MeasureSpec.getSize(heightSpec)));
    }

    public void setMeasuredDimension(int width, int height) {
        measuredWidth = width;
        measuredHeight = height;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public int getSuggestedMinimumWidth() {
        return 0;
    }

    public int getSuggestedMinimumHeight() {
        return 0;
    }

    public void layout(int left, int top, int right, int bottom) {
        int ow = getWidth(), oh = getHeight();
        bounds.set(left, top, right, bottom);
        layoutRequested = false;
        if (ow != getWidth() || oh != getHeight()) {
            onSizeChanged(getWidth(), getHeight(), ow, oh);
        }
        onLayout(left, top, right, bottom);
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    /** Lays the children out over the whole view. */
    public void onLayout(int left, int top, int right, int bottom) {
        for (BaseView child : children) {
            child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            child.layout(0, 0, getWidth(), getHeight());
        }
    }

    /** The part of this view that its ancestors show, in this view's coordinates. */
    public void getVisibleRect(Rect out) {
        out.set(0, 0, getWidth(), getHeight());
        int dx = 0, dy = 0;
        for (BaseView v = this; v.parent != null; v = v.parent) {
            dx += v.bounds.left;
            dy += v.bounds.top;
            Rect p = v.parent.bounds;
            if (!out.intersect(-dx, -dy, p.width() - dx, p.height() - dy)) {
                out.setEmpty();
                return;
            }
        }
    }

    public void invalidate() {
        BaseView root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        if (root.rootInvalidator != null) {
            root.rootInvalidator.run();
        }
    }

    public void requestLayout() {
        layoutRequested = true;
        if (parent != null) {
            parent.requestLayout();
        } else {
            invalidate();
        }
    }

    /** Steps the animation, then draws this view and its children. */
    public void render(Canvas2 canvas) {
        if (animation != null && animation.calculate()) {
            invalidate();
        }
        onDraw(canvas);
        for (BaseView child : children) {
            canvas.canvas.save();
            canvas.canvas.translate(child.bounds.left, child.bounds.top);
            child.render(canvas);
            canvas.canvas.restore();
        }
    }

    public void onDraw(Canvas2 canvas) {
    }
}
