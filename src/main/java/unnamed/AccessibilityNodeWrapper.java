/*
 * Wraps a platform node so callers add actions through AccessibilityActionWrapper, whose platform
 * action is passed straight to the node.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps a platform accessibility node.
 */
public class AccessibilityNodeWrapper {
    public final AccessibilityNodeInfo platformInfo;

    public AccessibilityNodeWrapper(AccessibilityNodeInfo platformInfo) {
        this.platformInfo = platformInfo;
    }

    public void addAction(AccessibilityActionWrapper action) {
        platformInfo.addAction(action.action);
    }
}
