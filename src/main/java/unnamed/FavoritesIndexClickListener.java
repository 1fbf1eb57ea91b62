package unnamed;

import android.view.View;

import com.hippo.ehviewer.ui.scene.FavoritesScene;

/**
 * Closes the page-jump dialog after a valid page number; on bad input it stays open and shows the
 * error on the input field.
 */
public final class FavoritesIndexClickListener implements View.OnClickListener {

    public final FavoritesScene scene;
    public final DialogHolder dialog;
    public final TextInputDialog inputHolder;
    public final int itemCount;

    public FavoritesIndexClickListener(FavoritesScene scene, DialogHolder dialog,
                                       TextInputDialog inputHolder, int itemCount) {
        this.scene = scene;
        this.dialog = dialog;
        this.inputHolder = inputHolder;
        this.itemCount = itemCount;
    }

    @Override
    public final void onClick(View view) {
        FavoritesScene scene = this.scene;
        DialogHandle dialog = this.dialog;
        TextInputDialog inputHolder = this.inputHolder;
        int itemCount = this.itemCount;
        // With no helper there is nothing to move, so the dialog simply closes.
        if (scene.helper == null) {
            dialog.dismiss();
            return;
        }
        String text = inputHolder.getText().trim();
        int parseInt;
        try {
            parseInt = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            String message = scene.getString(2131755218);
            inputHolder.inputLayout.setError(message);
            return;
        }
        // Input is 1-based, so valid entries run from 1 to itemCount; "1" maps to index 0.
        int index = parseInt - 1;
        if (index < 0 || index >= itemCount) {
            String message = scene.getString(2131755224);
            inputHolder.inputLayout.setError(message);
            return;
        }
        // Clears an error left by an earlier bad entry.
        inputHolder.inputLayout.setError(null);
        scene.helper.goTo(index);
        dialog.dismiss();
    }
}
