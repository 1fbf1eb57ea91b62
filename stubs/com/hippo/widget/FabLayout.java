// Stands in for the maker's widget library's FabLayout (com.hippo.widget), which cannot be had:
// a column of floating action buttons whose first one is the primary; expanding shows the others.
// Its listener hears each button that is added and each state change (1 shown, 0 hidden).
package com.hippo.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import unnamed.FabLayoutListener;
import unnamed.FabVisibilityListener;

public class FabLayout extends LinearLayout {
    public FabLayoutListener listener = new FabVisibilityListener();
    public boolean expanded;

    public FabLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof FloatingActionButton) {
            listener.onFabAttached(this, (FloatingActionButton) child);
        }
    }

    public boolean isPrimary(View fab) {
        return indexOfChild(fab) == 0;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for (int i = 1; i < getChildCount(); i++) {
            listener.onFabStateChanged(this, (FloatingActionButton) getChildAt(i), expanded ? 1 : 0);
        }
    }
}
