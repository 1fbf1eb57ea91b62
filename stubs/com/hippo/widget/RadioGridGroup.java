// Stands in for the maker's widget library's RadioGridGroup (com.hippo.widget), which cannot be
// had: a grid of radio buttons of which one is checked.
package com.hippo.widget;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.RadioButton;

import unnamed.RadioGridHierarchyListener;

public class RadioGridGroup extends GridLayout {
    /** Keeps one button checked: a newly checked one unchecks the others. */
    public final CompoundButton.OnCheckedChangeListener childOnCheckedChangeListener = (button, isChecked) -> {
        if (isChecked) {
            check(button.getId());
        }
    };
    public final RadioGridHierarchyListener hierarchyListener;
    public int checkedId = View.NO_ID;

    public RadioGridGroup(Context context) {
        super(context);
        hierarchyListener = new RadioGridHierarchyListener(this, null);
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        hierarchyListener.delegateListener = listener;
    }

    public void check(int id) {
        checkedId = id;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton && child.getId() != id) {
                ((RadioButton) child).setChecked(false);
            }
        }
    }
}
