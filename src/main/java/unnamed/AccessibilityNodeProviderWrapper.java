/*
 * Answers focus lookups for one host view by building fresh node info from the platform views.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Resolves the nodes of a host view's tree.
 */
public class AccessibilityNodeProviderWrapper {
    public final View host;

    public AccessibilityNodeProviderWrapper(View host) {
        this.host = host;
    }

    /**
     * For FOCUS_INPUT the node of the view in the host's tree that holds input focus; otherwise
     * the host's node when the host holds accessibility focus. Null when there is none.
     */
    public AccessibilityNodeWrapper findFocus(int focus) {
        if (focus == AccessibilityNodeInfo.FOCUS_INPUT) {
            // View.findFocus searches the host and its descendants, so the result may be a child
            // view's node.
            View focused = host.findFocus();
            return focused == null ? null : new AccessibilityNodeWrapper(focused.createAccessibilityNodeInfo());
        }
        // Any other focus type looks only at the host itself, never at its descendants, and builds
        // a new node on each call.
        AccessibilityNodeInfo info = host.createAccessibilityNodeInfo();
        return info.isAccessibilityFocused() ? new AccessibilityNodeWrapper(info) : null;
    }
}
