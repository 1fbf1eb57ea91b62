/*
 * Holds one platform AccessibilityAction and shares ready-made wrappers for the four scroll
 * actions. AccessibilityNodeWrapper.addAction unwraps them onto a node.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

/**
 * Wraps a platform accessibility action.
 */
public class AccessibilityActionWrapper {
    /**
     * Built once when the class loads and shared by every caller. Each one wraps the platform
     * constant of the same name.
     */
    public static final AccessibilityActionWrapper ACTION_SCROLL_FORWARD =
            new AccessibilityActionWrapper(AccessibilityAction.ACTION_SCROLL_FORWARD);
    public static final AccessibilityActionWrapper ACTION_SCROLL_BACKWARD =
            new AccessibilityActionWrapper(AccessibilityAction.ACTION_SCROLL_BACKWARD);
    public static final AccessibilityActionWrapper ACTION_SCROLL_UP =
            new AccessibilityActionWrapper(AccessibilityAction.ACTION_SCROLL_UP);
    public static final AccessibilityActionWrapper ACTION_SCROLL_DOWN =
            new AccessibilityActionWrapper(AccessibilityAction.ACTION_SCROLL_DOWN);

    public final AccessibilityAction action;

    public AccessibilityActionWrapper(AccessibilityAction action) {
        this.action = action;
    }
}
