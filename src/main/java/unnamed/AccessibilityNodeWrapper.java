package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps the platform's accessibility node info.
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
