/*
 * Handles the confirm click of a go-to-page dialog. It parses the typed text as a 1-based page
 * number and shows an error on the input layout for a non-numeric or out-of-range entry. Otherwise
 * it moves the scene's helper to that page and dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.hippo.ehviewer.ui.scene.FavoritesScene;

public final class FavoritesIndexClickListener implements View.OnClickListener {

    public final FavoritesScene scene;
    public final DialogHolder dialog;
    public final TextInputDialog input;
    public final int pageCount;

    public FavoritesIndexClickListener(FavoritesScene scene, DialogHolder dialog,
                                       TextInputDialog input, int pageCount) {
        this.scene = scene;
        this.dialog = dialog;
        this.input = input;
        this.pageCount = pageCount;
    }

    @Override
    public final void onClick(View view) {
        // With no helper there is no page to move to, so the dialog simply closes.
        if (scene.helper == null) {
            dialog.dismiss();
            return;
        }
        String text = input.getText().trim();
        int pageNumber;
        try {
            pageNumber = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // Text that parses neither as an int nor with surrounding spaces trimmed, such as an
            // empty field, keeps the dialog open and shows this error.
            String message = scene.getString(2131755218);
            input.inputLayout.setError(message);
            return;
        }
        // Input is 1-based, so valid entries run from 1 to pageCount; "1" maps to index 0.
        int index = pageNumber - 1;
        if (index < 0 || index >= pageCount) {
            String message = scene.getString(2131755224);
            input.inputLayout.setError(message);
            return;
        }
        // Clears any error left by an earlier bad entry before navigating.
        input.inputLayout.setError(null);
        scene.helper.goTo(index);
        dialog.dismiss();
    }
}
