package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public class FocusNodeProvider extends AccessibilityNodeProviderBridge {

  /**
   * Creates a new instance.
   *
   * @param host The provider that resolves the focused node.
   */
  public FocusNodeProvider(AccessibilityNodeProviderWrapper host) {
    super(host);
  }

  @Override
  public AccessibilityNodeInfo findFocus(int focus) {
    // Unwraps the provider's result to the platform node; a null lookup stays null.
    AccessibilityNodeWrapper node = provider.findFocus(focus);
    return node == null ? null : node.platformInfo;
  }
}
