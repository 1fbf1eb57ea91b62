/*
 * Swaps two views with an animation. The outgoing view fades to transparent and shrinks to 70%
 * scale over 300 ms. Meanwhile the incoming view is made visible at alpha 0 and 70% scale, then
 * grows to full opacity and size over the same 300 ms. Both animators are kept in the superclass
 * fields hideAnimation and showAnimation, and each has an end listener that refers back to this
 * instance.
 */
package unnamed;

import android.view.View;

import com.hippo.ehviewer.widget.SearchLayout;
import com.hippo.widget.ContentLayout;

public class ViewSwapAnimator extends ViewTransition {

  public ViewSwapAnimator(ContentLayout content, SearchLayout search) {
    super(content, search);
  }

  @Override
  public void transition(View gone, View visible) {
    float startScale = 0.7f;

    hideAnimation = gone.animate().alpha(0.0f).scaleY(startScale).scaleX(startScale);
    hideAnimation.setDuration(300).setListener(new HideOnEndListener(this, gone)).start();
    // The start values are set before the view becomes visible, so it never appears at full size
    // first.
    visible.setAlpha(0.0f);
    visible.setScaleX(startScale);
    visible.setScaleY(startScale);
    visible.setVisibility(View.VISIBLE);
    showAnimation = visible.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f);
    showAnimation.setDuration(300).setListener(new AnimationEndListener(this, 3)).start();
  }
}
