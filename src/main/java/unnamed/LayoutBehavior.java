/*
 * Base class for the layout behaviour of one child of a coordinator layout.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A behaviour of a coordinator layout's child: the layout calls it back to lay the child out.
 */
public abstract class LayoutBehavior {

    public LayoutBehavior() {
    }

    /**
     * Both constructors keep nothing; context and attrs are ignored.
     */
    public LayoutBehavior(Context context, AttributeSet attrs) {
    }

    /** Lays the child out; false leaves it to the parent. */
    public abstract boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection);
}
