/*
 * Reapplies a view's clip bounds and its left, top, right and bottom when an animator ends, unless
 * that animator was canceled first.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.view.View;

public class ViewRestoreListener extends AnimatorListenerAdapter{

    public final View view;

    public final Rect clipRect;

    public final int left;

    public final int top;

    public final int right;

    public final int bottom;

    /**
     * Set by onAnimationCancel and never reset. Because a canceled animator still calls
     * onAnimationEnd, this flag keeps that end from restoring the view.
     */
    public boolean canceled;

  public ViewRestoreListener(BoundsAnimator owner, View view, Rect clipRect, int left, int top, int right, int bottom){
    this.view = view;
    this.clipRect = clipRect;

    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }


  @Override public void onAnimationCancel(Animator animation) {
    canceled = true;
  }

  @Override public void onAnimationEnd(Animator animation) {
    if (!canceled) {
      ClipBoundsHelper.setClipBounds(view, clipRect);
      ViewHelper.setLeftTopRightBottom(view, left, top, right, bottom);
    }
  }

}
