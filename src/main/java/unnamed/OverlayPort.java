package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * An overlay that stands for a view while it leaves its parent.
 */
public interface OverlayPort {
    /** The parent that keeps the view in a transition, and the view. */
    void setHostAndView(ViewGroup viewGroup, View view);
}
