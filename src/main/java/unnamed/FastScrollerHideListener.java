/*
 * Hides a fast scroller once its hide animation finishes normally. A cancelled animation leaves
 * the scroller's visibility as it is.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.hippo.easyrecyclerview.FastScroller;

public class FastScrollerHideListener extends AnimatorListenerAdapter {
    public final FastScroller scroller;
    public boolean cancelled;

    public FastScrollerHideListener(FastScroller scroller) {
        super();
        this.scroller = scroller;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel, so the flag is cleared here and
        // the next animation run starts fresh.
        if (this.cancelled) {
            this.cancelled = false;
        } else {
            this.scroller.setVisibility(View.INVISIBLE);
        }
    }
}
