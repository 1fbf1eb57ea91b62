package unnamed;

import android.view.View;

import com.hippo.ehviewer.ui.scene.GalleryDetailScene;

import java.util.Objects;

public final class GalleryDetailClickListener implements View.OnClickListener {
    public final GalleryDetailScene scene;
    public final TextInputDialog item;
    public final DialogBuilder dialog;

    public GalleryDetailClickListener(GalleryDetailScene scene, TextInputDialog item, DialogBuilder dialog) {
        this.scene = scene;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        GalleryDetailScene scene = this.scene;
        TextInputDialog item = this.item;
        DialogHandle dialog = this.dialog;
        int classInit = GalleryDetailScene.classInit;
        // Throws NullPointerException before any input is read if the scene is null.
        Objects.requireNonNull(scene);
        // Only the outer whitespace is trimmed; an empty tag is still passed on.
        final String tag = item.getText().trim();
        scene.handleTextInput(tag, 1);
        // The dialog is closed only after the input has been handled.
        dialog.dismiss();
    }
}
