/*
 * Routes a view's accessibility callbacks through methods a subclass can override. The platform
 * delegate in bridge forwards each call here, wrapping the node info as it does. The default
 * methods pass each call to a plain View.AccessibilityDelegate, which gives the host view's
 * standard handling. A subclass overrides a method and calls super to keep that default.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * An accessibility delegate that sees node info through {@link AccessibilityNodeWrapper}. Set it
 * on a view through {@link #bridge}; what a subclass does not change goes to the view's own
 * handling.
 */
public class AccessibilityDelegateBase {
    /**
     * A plain platform delegate whose methods run the host view's built-in behaviour, exactly as
     * if the view had no delegate.
     */
    public final View.AccessibilityDelegate originalDelegate = new View.AccessibilityDelegate();
    public final View.AccessibilityDelegate bridge = new View.AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
            AccessibilityDelegateBase.this.onInitializeAccessibilityEvent(host, event);
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            // A new wrapper is made on each call around the same platform info, so changes made
            // through it land on the node the platform reads.
            AccessibilityDelegateBase.this.onInitializeAccessibilityNodeInfo(host,
                    new AccessibilityNodeWrapper(info));
        }

        @Override
        public boolean performAccessibilityAction(View host, int action, Bundle args) {
            // The returned boolean tells the platform whether the action was handled.
            return AccessibilityDelegateBase.this.performAccessibilityAction(host, action, args);
        }
    };

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        originalDelegate.onInitializeAccessibilityEvent(host, event);
    }

    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeWrapper info) {
        // Unwraps back to the platform node, so the default fills in the same object the subclass
        // sees.
        originalDelegate.onInitializeAccessibilityNodeInfo(host, info.platformInfo);
    }

    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return originalDelegate.performAccessibilityAction(host, action, args);
    }
}
