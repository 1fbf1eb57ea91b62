/*
 * Adds an empty FrameLayout as the search container. hideSearchContainer fades the container's
 * alpha from 1 to 0, and a SearchBarAnimatorListener given this bar receives the animation's
 * events.
 */
package com.hippo.ehviewer.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.SearchBarAnimatorListener;

/**
 * The search bar; its search container fades out and is hidden when the search is closed.
 */
public class SearchBar extends FrameLayout {
    public final View searchContainer;
    public boolean animating;

    public SearchBar(Context context) {
        super(context);
        searchContainer = new FrameLayout(context);
        addView(searchContainer);
    }

    public ObjectAnimator hideSearchContainer() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(searchContainer, View.ALPHA, 1f, 0f);
        animator.addListener(new SearchBarAnimatorListener(this));
        // The started animator is returned so the caller can cancel it or add listeners to it.
        animator.start();
        return animator;
    }
}
