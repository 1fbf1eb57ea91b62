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
     * The node holding input focus (FOCUS_INPUT) or accessibility focus (FOCUS_ACCESSIBILITY)
     * within the host, or null when none does.
     */
    public AccessibilityNodeWrapper findFocus(int focus) {
        if (focus == AccessibilityNodeInfo.FOCUS_INPUT) {
            View focused = host.findFocus();
            return focused == null ? null : new AccessibilityNodeWrapper(focused.createAccessibilityNodeInfo());
        }
        AccessibilityNodeInfo info = host.createAccessibilityNodeInfo();
        return info.isAccessibilityFocused() ? new AccessibilityNodeWrapper(info) : null;
    }
}
