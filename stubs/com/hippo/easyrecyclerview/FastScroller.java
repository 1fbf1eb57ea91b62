// Stands in for the maker's list library's fast scroller (com.hippo.easyrecyclerview), which
// cannot be had: a plain view that fades itself out and hides when the fade ends.
package com.hippo.easyrecyclerview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import unnamed.FastScrollerHideListener;

public class FastScroller extends View {
    public final ObjectAnimator hideAnimator;

    public FastScroller(Context context) {
        super(context);
        hideAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f);
        hideAnimator.addListener(new FastScrollerHideListener(this));
    }

    public void hide() {
        hideAnimator.start();
    }

    public void show() {
        hideAnimator.cancel();
        setAlpha(1f);
        setVisibility(View.VISIBLE);
    }
}
