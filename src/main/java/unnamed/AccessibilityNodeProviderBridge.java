/*
 * A platform AccessibilityNodeProvider subclass that holds the AccessibilityNodeProviderWrapper it
 * is built with.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeProvider;

/**
 * A platform node provider that answers through its provider.
 */
public class AccessibilityNodeProviderBridge extends AccessibilityNodeProvider {
    public final AccessibilityNodeProviderWrapper provider;

    public AccessibilityNodeProviderBridge(AccessibilityNodeProviderWrapper provider) {
        this.provider = provider;
    }
}
