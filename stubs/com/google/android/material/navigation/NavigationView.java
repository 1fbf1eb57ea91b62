// Stands in for com.google.android.material.navigation.NavigationView: a panel that lists its
// menu's items and reports a click on one as a pick of that item.
package com.google.android.material.navigation;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import unnamed.Frame;
import unnamed.GLRootViewDelegate;

public class NavigationView extends LinearLayout {

    /** The listener that picks are reported to. */
    public Object listener;
    public final Frame menu;

    public NavigationView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        menu = new Frame(new PopupMenu(context, this).getMenu());
        menu.listener = new GLRootViewDelegate(this);
    }

    /**
     * Only the top-level items get a row here; the library's menu view also lists submenu items
     * under their headers.
     */
    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, menu.menu);
        for (int i = 0; i < menu.menu.size(); i++) {
            MenuItem item = menu.menu.getItem(i);
            TextView view = new TextView(getContext());
            view.setId(item.getItemId());
            view.setText(item.getTitle());
            view.setOnClickListener(v -> menu.performItemAction(item));
            addView(view);
        }
    }

    public void setCheckedItem(int id) {
        menu.menu.findItem(id).setChecked(true);
    }
}
