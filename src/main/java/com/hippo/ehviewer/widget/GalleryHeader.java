/*
 * Sets the header's top padding on every measure from two fields, topInset and displayCutout. A
 * GalleryHeaderInsetsListener, given this view at construction, is registered for the window
 * insets. A changed inset therefore takes effect on the next measure pass.
 */
package com.hippo.ehviewer.widget;

import android.content.Context;
import android.view.DisplayCutout;
import android.widget.FrameLayout;

import unnamed.CutoutInfo;
import unnamed.GalleryHeaderInsetsListener;
import unnamed.WindowInsetsWrapper;

/**
 * The reader's header bar. It keeps clear of the status bar, or of the display cutout, and
 * follows the window insets through its {@link GalleryHeaderInsetsListener}.
 */
public class GalleryHeader extends FrameLayout {
    public int topInset;
    public CutoutInfo displayCutout;

    public GalleryHeader(Context context) {
        super(context);
        WindowInsetsWrapper.setListener(this, new GalleryHeaderInsetsListener(this));
    }

    /** Pads the top by the cutout's safe inset when one is kept, else by the top inset. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A CutoutInfo that holds a null cutout counts as no cutout, so topInset is used.
        DisplayCutout cutout = displayCutout == null ? null : displayCutout.cutout;
        int offset = cutout != null ? cutout.getSafeInsetTop() : topInset;
        // Left, right and bottom padding are kept. The padding is set before super.onMeasure so
        // that the measured height includes it.
        setPadding(getPaddingLeft(), offset, getPaddingRight(), getPaddingBottom());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
