package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.SnackbarContentLayout;

public class SnackbarHideListener extends AnimatorListenerAdapter {
  public final int dismissEvent;
  public final TransientBar bar;

  public SnackbarHideListener(TransientBar bar, int dismissEvent) {
    this.bar = bar;
    this.dismissEvent = dismissEvent;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    // Dismissal is dispatched only once the hide animation ends, using the event passed in.
    bar.dispatchDismiss(dismissEvent);
  }

  @Override
  public void onAnimationStart(Animator animator) {
    SnackbarContentLayout contentLayout = (SnackbarContentLayout) bar.contentView;
    contentLayout.messageView.setAlpha(1f);
    contentLayout.messageView.animate().alpha(0f).setDuration(180).setStartDelay(0).start();
    // The message always fades out over 180 ms. The action is faded only if visible, so a hidden
    // one is not made opaque by setAlpha(1f).
    if (contentLayout.actionView.getVisibility() == View.VISIBLE) {
      contentLayout.actionView.setAlpha(1f);
      contentLayout.actionView.animate().alpha(0f).setDuration(180).setStartDelay(0).start();
    }
  }
}
