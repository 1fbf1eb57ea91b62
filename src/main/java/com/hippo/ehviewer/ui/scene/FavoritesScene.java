/*
 * Shows two dialogs for the favorites list. The first asks for a page number, and its OK button is
 * handled by a FavoritesIndexClickListener given this scene and pageCount. The second chooses the
 * default favorite slot from the stored favorite names.
 */
package com.hippo.ehviewer.ui.scene;

import android.content.DialogInterface;

import unnamed.ChoiceDialog;
import unnamed.DefaultFavoriteListener;
import unnamed.DialogHolder;
import unnamed.FavoritesIndexClickListener;
import unnamed.GuidePrefs;
import unnamed.PageHelper;
import unnamed.R;
import unnamed.TextInputDialog;

/**
 * The favorites list, shown page by page.
 */
public class FavoritesScene extends BaseScene {

    public static int classInit;

    public PageHelper helper = new PageHelper();
    /** How many pages the list has. */
    public int pageCount;

    /** Asks for a page number (1 to pageCount) and moves the list there. */
    public TextInputDialog showGoToDialog() {
        TextInputDialog builder = new TextInputDialog(getActivity(), "",
                getString(R.string.go_to_hint));
        builder.setTitle(R.string.go_to);
        // The null listener only adds the OK button. The handler is put on the shown dialog's
        // button below and receives pageCount by value, so a later change to pageCount does not
        // reach a dialog that is already open.
        builder.setPositiveButton(android.R.string.ok, null);
        DialogHolder dialog = builder.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                new FavoritesIndexClickListener(this, dialog, builder, pageCount));
        return builder;
    }

    /** Lets the user pick the favorite slot new favorites go to by default. */
    public ChoiceDialog showDefaultFavoriteDialog() {
        String[] slots = GuidePrefs.getFavoriteNames();
        // Two fixed entries come first, and the favorite names are copied in starting at index 2.
        String[] items = new String[slots.length + 2];
        items[0] = getString(R.string.ask_every_time);
        items[1] = getString(R.string.local_favorites);
        System.arraycopy(slots, 0, items, 2, slots.length);
        // The stored value is shifted by 2 to get the item index. The default -2, used when
        // nothing is stored, selects 0 (ask every time). A stored -1 selects 1 (local favorites).
        // Slot n selects items[n + 2].
        ChoiceDialog dialog = new ChoiceDialog(getActivity(), items,
                GuidePrefs.getInt("default_favorite_2", -2) + 2, DefaultFavoriteListener.INSTANCE);
        dialog.setTitle(R.string.default_favorite);
        dialog.show();
        return dialog;
    }
}
