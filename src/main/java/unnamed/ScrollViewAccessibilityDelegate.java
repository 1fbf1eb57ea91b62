/*
 * Presents a NestedScrollView to accessibility services as a ScrollView, reports its vertical
 * scroll position, and offers and performs page-sized vertical scroll actions. Events and node
 * info first go through originalDelegate and then have their scroll fields overwritten here.
 * Actions are first offered to the superclass and are handled here only when it declines.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public class ScrollViewAccessibilityDelegate extends AccessibilityDelegateBase {
  @Override
  public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {

    originalDelegate.onInitializeAccessibilityEvent(host, event);
    NestedScrollView nsvHost = (NestedScrollView) host;
    // Reporting ScrollView's class name lets services treat the view as a standard scroll view.
    event.setClassName(ScrollView.class.getName());
    boolean scrollable = nsvHost.getScrollRange() > 0;
    event.setScrollable(scrollable);
    event.setScrollX(nsvHost.getScrollX());
    event.setScrollY(nsvHost.getScrollY());
    event.setMaxScrollX(nsvHost.getScrollX());
    event.setMaxScrollY(nsvHost.getScrollRange());
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeWrapper info) {
    originalDelegate.onInitializeAccessibilityNodeInfo(host, info.platformInfo);
    NestedScrollView nsvHost = (NestedScrollView) host;
    info.platformInfo.setClassName(ScrollView.class.getName());
    // A disabled view keeps the class name but is not marked scrollable and gets no scroll
    // actions.
    if (nsvHost.isEnabled()) {
      int scrollRange = nsvHost.getScrollRange();
      if (scrollRange > 0) {
        info.platformInfo.setScrollable(true);
        // Backward and up are offered only when the view is below the top, and forward and down
        // only when it has not reached the scroll range.
        if (nsvHost.getScrollY() > 0) {
          info.addAction(AccessibilityActionWrapper.ACTION_SCROLL_BACKWARD);
          info.addAction(AccessibilityActionWrapper.ACTION_SCROLL_UP);
        }
        if (nsvHost.getScrollY() < scrollRange) {
          info.addAction(AccessibilityActionWrapper.ACTION_SCROLL_FORWARD);
          info.addAction(AccessibilityActionWrapper.ACTION_SCROLL_DOWN);
        }
      }
    }
  }

  @Override
  public boolean performAccessibilityAction(View host, int action, Bundle args) {
    if (super.performAccessibilityAction(host, action, args)) {
      return true;
    }

    NestedScrollView nsvHost = (NestedScrollView) host;
    if (!nsvHost.isEnabled()) {
      return false;
    }

    switch (action) {
      case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
      case android.R.id.accessibilityActionScrollDown:
        {
          // One page is the height minus the vertical padding. Example: height 1000 with 50 top
          // and 50 bottom gives 900. At scrollY 2000 with range 2500, the target is min(2900,
          // 2500) = 2500, a scroll of 500.
          final int viewportHeight = nsvHost.getHeight() - nsvHost.getPaddingBottom()
              - nsvHost.getPaddingTop();
          final int targetScrollY = Math.min(nsvHost.getScrollY() + viewportHeight,
              nsvHost.getScrollRange());
          // Returns false when the view is already at the end, so the caller knows no scroll
          // happened.
          if (targetScrollY != nsvHost.getScrollY()) {
            // The x delta of minus scrollX also brings the horizontal offset back to 0, and the
            // scroll is animated over 250 ms.
            nsvHost.smoothScrollBy(0 - nsvHost.getScrollX(), targetScrollY - nsvHost.getScrollY(), 250, true);
            return true;
          }
        }
        return false;
      case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
      case android.R.id.accessibilityActionScrollUp:
        {
          final int viewportHeight = nsvHost.getHeight() - nsvHost.getPaddingBottom()
              - nsvHost.getPaddingTop();
          // The target is clamped at 0. Example: at scrollY 300 with a 900 page, the target is 0,
          // a scroll of -300.
          final int targetScrollY = Math.max(nsvHost.getScrollY() - viewportHeight, 0);
          if (targetScrollY != nsvHost.getScrollY()) {
            nsvHost.smoothScrollBy(0 - nsvHost.getScrollX(), targetScrollY - nsvHost.getScrollY(), 250, true);
            return true;
          }
        }
        return false;
    }

    // Any other action is reported as not handled.
    return false;
  }
}
