/*
 * Click handler for a text input dialog: it trims the entered text, passes it to the scene's
 * handleTextInput with the argument 1, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.hippo.ehviewer.ui.scene.GalleryDetailScene;

import java.util.Objects;

public final class GalleryDetailClickListener implements View.OnClickListener {
    public final GalleryDetailScene scene;
    public final TextInputDialog inputDialog;
    public final DialogBuilder dialog;

    public GalleryDetailClickListener(GalleryDetailScene scene, TextInputDialog inputDialog, DialogBuilder dialog) {
        this.scene = scene;
        this.inputDialog = inputDialog;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Throws NullPointerException if no scene was given, before the input is read or the
        // dialog is dismissed.
        Objects.requireNonNull(scene);
        // "  tag " arrives as "tag", and input of only spaces becomes an empty string.
        final String tag = inputDialog.getText().trim();
        scene.handleTextInput(tag, 1);
        dialog.dismiss();
    }
}
