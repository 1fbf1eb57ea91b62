// Stands in for androidx's NestedScrollView, whose getScrollRange is hidden in the library: a
// vertical scroll view with one child. The stand-in scrolls at once instead of animating.
package androidx.core.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.ScrollViewAccessibilityDelegate;

public class NestedScrollView extends FrameLayout {
    static final ScrollViewAccessibilityDelegate ACCESSIBILITY_DELEGATE =
            new ScrollViewAccessibilityDelegate();

    public NestedScrollView(Context context) {
        super(context);
        setAccessibilityDelegate(ACCESSIBILITY_DELEGATE.bridge);
    }

    /** How far the content can scroll: its height beyond the viewport, at least 0. */
    public int getScrollRange() {
        if (getChildCount() == 0) {
            return 0;
        }
        View child = getChildAt(0);
        // Leaves out the child's margins, which the library adds.
        return Math.max(0, child.getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    public void smoothScrollBy(int dx, int dy, int scrollDurationMs, boolean withNestedScrolling) {
        // The duration and the nesting flag are ignored.
        scrollBy(dx, dy);
    }
}
