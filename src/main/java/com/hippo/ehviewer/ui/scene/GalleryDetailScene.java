/*
 * Inflates the gallery detail layout and keeps its header, tags and toolbar title views. A scroll
 * listener given this scene can then show or hide the title through setScrolledPastHeader. The
 * add-tag dialog passes its OK button to a GalleryDetailClickListener, and handleTextInput appends
 * a non-empty tag to the tags text. The view fields stay null until onCreateView has run, so the
 * other methods need it to have run first. This class extends Fragment directly, so its view
 * carries none of BaseScene's tags.
 */
package com.hippo.ehviewer.ui.scene;

import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.DialogHolder;
import unnamed.GalleryDetailClickListener;
import unnamed.GalleryDetailScrollListener;
import unnamed.R;
import unnamed.TextInputDialog;

/**
 * A gallery's details: a header, then its tags, in a scroll view.
 */
public class GalleryDetailScene extends Fragment {

    public static int classInit;

    public View mainView;
    public ViewGroup headerView;
    public TextView tagsView;
    public TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mainView = inflater.inflate(R.layout.scene_gallery_detail, container, false);
        headerView = mainView.findViewById(R.id.header);
        tagsView = mainView.findViewById(R.id.tags);
        titleView = mainView.findViewById(R.id.toolbar_title);
        mainView.findViewById(R.id.scroll_view)
                .setOnScrollChangeListener(new GalleryDetailScrollListener(this));
        return mainView;
    }

    /** Shows the gallery title in the toolbar once the header is scrolled out of sight. */
    public void setScrolledPastHeader(boolean passed) {
        // INVISIBLE, unlike GONE, keeps the title's space in the toolbar, so the layout does not
        // shift when the title appears.
        titleView.setVisibility(passed ? View.VISIBLE : View.INVISIBLE);
    }

    /** Asks for a tag to add to the gallery. */
    public TextInputDialog showAddTagDialog() {
        TextInputDialog builder = new TextInputDialog(getActivity(), "",
                getString(R.string.add_tag_hint));
        builder.setTitle(R.string.add_tag);
        builder.setPositiveButton(android.R.string.ok, null);
        DialogHolder dialog = builder.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                new GalleryDetailClickListener(this, builder, builder));
        return builder;
    }

    /** Handles text the user entered; kind 1 is a tag to add. */
    public void handleTextInput(String text, int kind) {
        // Any other kind, and empty text, change nothing.
        if (kind == 1 && !text.isEmpty()) {
            CharSequence tags = tagsView.getText();
            // Example: tags "a" and input "b" give "a, b". With no tags yet the input is used
            // alone, so the text never starts with a comma.
            tagsView.setText(tags.length() == 0 ? text : tags + ", " + text);
        }
    }
}
